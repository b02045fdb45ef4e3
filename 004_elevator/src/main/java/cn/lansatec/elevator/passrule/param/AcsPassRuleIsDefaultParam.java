/*
 * Serializable carrier for the floor zoneId whose default pass rule is looked up.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 楼层默认规则查询参数
 */
@Data
public class AcsPassRuleIsDefaultParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String zoneId;
}
