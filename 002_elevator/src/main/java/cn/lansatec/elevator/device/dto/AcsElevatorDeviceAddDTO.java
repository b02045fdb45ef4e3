/*
 * Holds the columns of a new elevator dispatch device. These are its ids, code, name and type, its
 * bound floor names and ids (each kept as one string), its current floor and building, its area,
 * and a delete flag. Lombok equality skips the inherited LansatecBaseTimes fields.
 */
package cn.lansatec.elevator.device.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯设备新增（acs_elevator_device）
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsElevatorDeviceAddDTO extends LansatecBaseTimes implements Serializable {

    private static final long serialVersionUID = 1L;

    /**业务-产品下发产品id*/
    private String businessId;
    /**设备唯一标识*/
    private String deviceId;
    /**设备编号*/
    private String deviceCode;
    /**设备名称*/
    private String deviceName;
    /**设备类型*/
    private String deviceTypeName;
    /**绑定楼层列表*/
    private String elevatorFloorList;
    /**绑定楼层Id列表*/
    private String elevatorFloorIdList;
    /**当前楼层ID*/
    private String currentFloorId;
    /**当前楼层*/
    private String currentFloor;
    /**当前楼栋*/
    private String currentBuilding;
    /**当前楼栋Id*/
    private String currentBuildingId;
    /**区域Id*/
    private String areaId;
    /**区域名称*/
    private String areaName;
    /**删除标记，新增时默认 1*/
    private Integer deleteFlag;
}
