/*
 * Carries the input for editing an elevator device, with the same device, floor, building and area
 * fields as the add form but almost no validation. Only currentFloorId is annotated, with
 * @NotNull, so a validator rejects a null value there but accepts an empty string. Every other
 * field, including deviceId, may be null. Values go in and out through plain getters and setters
 * with no conversion.
 */
package cn.lansatec.elevator.handler.device.form;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

/**
 * Inherits base state from LansatecBaseTimes; no member here reads or writes it.
 */
public class AcsElevatorDeviceEditForm extends LansatecBaseTimes implements Serializable {
    /**
     * 电梯可达楼层（楼层名称以及 id 值）
     */
    private String elevatorFloorList;
    /**
     * 当前楼层Id
     */
    @NotNull
    private String currentFloorId;
    /**
     * 当前楼层
     */
    private String currentFloor;
    /**
     *  当前建筑物
     */
    private String currentBuilding;

    /**
     * Building id kept apart from the currentBuilding name; nothing here keeps the two in step.
     */
    private String currentBuildingId;

    //区域id
    private String areaId;

    /**
     * Floor ids travel as a single string, as elevatorFloorList does; this form never splits or
     * checks that string.
     */
    private String elevatorFloorIdList;


    /**
     * Has no annotation, so a null business id passes validation.
     */
    private String businessId;


    /**
     * Has no constraint here, so a validator accepts an edit whose device id is null.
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
     * 设备类型名称
     */
    private String deviceTypeName;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getElevatorFloorIdList() {
        return elevatorFloorIdList;
    }

    public void setElevatorFloorIdList(String elevatorFloorIdList) {
        this.elevatorFloorIdList = elevatorFloorIdList;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getElevatorFloorList() {
        return elevatorFloorList;
    }

    public void setElevatorFloorList(String elevatorFloorList) {
        this.elevatorFloorList = elevatorFloorList;
    }

    public String getCurrentFloorId() {
        return currentFloorId;
    }

    public void setCurrentFloorId(String currentFloorId) {
        this.currentFloorId = currentFloorId;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public String getCurrentBuilding() {
        return currentBuilding;
    }

    public void setCurrentBuilding(String currentBuilding) {
        this.currentBuilding = currentBuilding;
    }

    public String getCurrentBuildingId() {
        return currentBuildingId;
    }

    public void setCurrentBuildingId(String currentBuildingId) {
        this.currentBuildingId = currentBuildingId;
    }

    /**
     * Renders only elevatorFloorList, currentFloorId, currentFloor and currentBuilding as
     * name='value' pairs. The device, business, area and building ids are left out of the text,
     * and a null field shows as null.
     */
    @Override
    public String toString() {
        return "AcsElevatorDeviceAddDTO{" +
                ", elevatorFloorList='" + elevatorFloorList + '\'' +
                ", currentFloorId='" + currentFloorId + '\'' +
                ", currentFloor='" + currentFloor + '\'' +
                ", currentBuilding='" + currentBuilding + '\'' +
                '}';
    }
}
