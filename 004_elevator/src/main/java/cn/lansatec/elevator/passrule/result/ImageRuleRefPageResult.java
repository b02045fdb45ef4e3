/*
 * Page row that adds a pass type and a person count to the inherited rule detail. equals and
 * hashCode include the inherited fields.
 */
package cn.lansatec.elevator.passrule.result;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯通行规则分页结果
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImageRuleRefPageResult extends ImageRuleRefDetailResult {

    private static final long serialVersionUID = 1L;

    /**
     * 通行方式
     */
    private Integer passType;

    /**
     * 人员数量
     */
    private Integer personSum;
}
