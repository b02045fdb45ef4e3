/*
 * Flat row describing one elevator device for list views: its id, code, name and type, the linked
 * business id, reachable floors kept as one JSON string, current floor and building each as an id
 * and name pair, the area name and the linked device's status code.
 */
package cn.lansatec.elevator.device.result;

import cn.lansatec.cloud.entity.LansatecBaseTimes;
import lombok.Data;

import java.io.Serializable;

@Data
public class AcsElevatorDeviceListResult extends LansatecBaseTimes implements Serializable {

    /**
     * 关联设备id
     */
    private String businessId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备编码
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备类型
     */
    private String deviceTypeName;

    /**
     * 可达楼层json
     */
    private String elevatorFloorList;

    /**
     * 当前楼层id
     */
    private String currentFloorId;

    /**
     * 当前楼层名称
     */
    private String currentFloor;

    /**
     * 当前楼栋名称
     */
    private String currentBuilding;

    /**
     * 当前楼栋id
     */
    private String currentBuildingId;

    /**
     * 所属区域名称
     */
    private String areaName;

    /**
     * 设备状态-关联设备状态
     */
    private Integer status;
}
