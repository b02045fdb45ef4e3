/*
 * Returns a queried rule with exactly the edit DTO's fields, including the cron and JSON time
 * slots.
 */
package cn.lansatec.elevator.passrule.dto;

/**
 * 业务区域升梯规则（acs_pass_rule）查询结果，列与编辑一致
 */
public class AcsPassRuleResultDto extends AcsPassRuleEditDto {

    private static final long serialVersionUID = 1L;
}
