/*
 * Extends the add fields with pass time slots given both as a cron string and as JSON. Equality
 * also compares the parent's fields.
 */
package cn.lansatec.elevator.passrule.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 业务区域升梯规则（acs_pass_rule）编辑
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsPassRuleEditDto extends AcsPassRuleAddDto {

    private static final long serialVersionUID = 1L;

    private String validDateCron;    // 通行时段cron

    private String validDateJson;    // 通行时段json
}
