/*
 * Filter bean for listing elevator devices by business and floor, taken by the DAO's listByZoneId
 * and listByZoneIds. It offers one floor id and a list of floor ids, and inherits timestamp
 * fields.
 */
package cn.lansatec.elevator.device.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：梯控设备列表
 *
 */
public class AcsElevatorDeviceListDto extends LansatecBaseTimes implements Serializable {

    /**
     * 描述：所属场所
     */
    private String businessId;

    /**
     * 描述：楼层ID
     */
    private String currentFloorId;

    /**
     * Starts as null. With no serialVersionUID declared, Java computes one from the class shape.
     */
    private List<String> currentFloorIds;

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this DTO.
     */
    public List<String> getCurrentFloorIds() {
        return currentFloorIds;
    }

    public void setCurrentFloorIds(List<String> currentFloorIds) {
        this.currentFloorIds = currentFloorIds;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getCurrentFloorId() {
        return currentFloorId;
    }

    public void setCurrentFloorId(String currentFloorId) {
        this.currentFloorId = currentFloorId;
    }
}
