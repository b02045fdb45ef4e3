/*
 * Input for listing the floor devices of an elevator device: the device record's business id plus
 * the current floor id, which bean validation requires to be non-null.
 */
package cn.lansatec.elevator.device.param;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * @Description 电梯设备查楼层设备入参
 */
public class AcsElevatorDeviceListParam extends LansatecBaseTimes implements Serializable{

    private String businessId;

    /**
     * 当前楼层
     */
    @NotNull
    private String currentFloorId;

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
