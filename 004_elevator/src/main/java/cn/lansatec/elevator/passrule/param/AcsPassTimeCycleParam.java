/*
 * Serializable element type for the passableCycle lists in the rule and person timing results.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 通行时段，由规则的 validDateJson 解析得到
 */
@Data
public class AcsPassTimeCycleParam implements Serializable {

    private static final long serialVersionUID = 1L;
}
