/*
 * Describes a passable floor tagged with the label that granted it. Equality also covers the
 * inherited zone fields.
 */
package cn.lansatec.elevator.passrule.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 标签绑定的楼层
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsPassRuleLabelResultDto extends AcsPassRuleImageResultDto {

    private static final long serialVersionUID = 1L;

    private String labelId;    // 标签id
}
