/*
 * Carries one dispatch device's organization, identity, floors, building and area, and inherits
 * more fields from LansatecBaseTimes. The dispatchable floors and their ids are each held in a
 * single String, not a List. equals and hashCode call the superclass, so two params with equal own
 * fields but different inherited values are unequal.
 */
package cn.lansatec.elevator.device.param;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯设备新增参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsElevatorDeviceAddParam extends LansatecBaseTimes implements Serializable {

    /**
     * Fixed at 1L so serialized instances stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 组织id
     */
    private String businessId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备类型名称
     */
    private String deviceTypeName;

    /**
     * 可派梯楼层
     */
    private String elevatorFloorList;

    /**
     * 可派梯楼层id
     */
    private String elevatorFloorIdList;

    /**
     * 所在楼层id
     */
    private String currentFloorId;

    /**
     * 所在楼层
     */
    private String currentFloor;

    /**
     * 所属建筑物
     */
    private String currentBuilding;

    /**
     * 所属建筑物id
     */
    private String currentBuildingId;

    /**
     * 区域id
     */
    private String areaId;

    /**
     * 区域名称
     */
    private String areaName;

    /**
     * 删除标识
     */
    private Integer deleteFlag;
}
