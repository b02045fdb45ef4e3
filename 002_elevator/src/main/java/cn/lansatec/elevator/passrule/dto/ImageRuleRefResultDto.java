/*
 * Reads image_rule_ref rows back using the add DTO's fields unchanged.
 */
package cn.lansatec.elevator.passrule.dto;

/**
 * 楼层通行规则（image_rule_ref）查询结果，列与新增一致
 */
public class ImageRuleRefResultDto extends ImageRuleRefAddDto {

    private static final long serialVersionUID = 1L;
}
