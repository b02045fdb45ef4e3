/*
 * One floor row with its id, its name, and counts of units, devices and persons. personNumber is a
 * Long, while the other two counts are Integers.
 */
package cn.lansatec.elevator.passrule.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 建筑物楼层及其设备、人员数量
 */
@Data
public class AcsPassRuleFloorResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 楼层id
     */
    private String id;

    /**
     * 楼层名称
     */
    private String name;

    /**
     * 单元数量
     */
    private Integer unitNumber;

    /**
     * 设备数量
     */
    private Integer deviceNumber;

    /**
     * 人员数量
     */
    private Long personNumber;
}
