/*
 * Carries the input for adding an elevator device: identity, code, name, type name, reachable
 * floors, current floor and building, area and a delete flag, each held as a plain field behind a
 * getter and setter. Bean Validation annotations mark the fields a validator rejects when missing.
 * deviceId and deviceCode must be non-null and non-empty, while deviceName and currentFloorId need
 * only be non-null, so an empty string passes for those two. The form does no parsing or checking
 * of its own; callers fill it, run validation when they need it, and read the values back.
 */
package cn.lansatec.elevator.handler.device.form;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * Inherits its base state from LansatecBaseTimes; no member here reads or writes any inherited
 * field.
 */
public class AcsElevatorDeviceAddForm extends LansatecBaseTimes implements Serializable {
    /**
     * Has no annotation, so a validator accepts null here, unlike deviceId and deviceCode.
     */
    private String businessId;
    /**
     * 设备id
     */
    @NotEmpty
    private String deviceId;
    /**
     * 设备编码
     */
    @NotEmpty
    private String deviceCode;
    /**
     * 设备名称
     */
    @NotNull
    private String deviceName;
    /**
     * 设备类型名称
     */
    private String deviceTypeName;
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
     * Id that pairs with the currentBuilding name; nothing ties the two together, so either may be
     * null while the other is set.
     */
    private String currentBuildingId;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 删除标记
     */
    private Integer deleteFlag;
    /**
     * Area id stored alongside areaName; both are optional and are set independently of each
     * other.
     */
    private String areaId;
    /**
     * Floor ids are held as one string, like elevatorFloorList; any list format is up to the
     * caller, since nothing here splits or checks the contents.
     */
    private String elevatorFloorIdList;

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

    public String getCurrentBuildingId() {
        return currentBuildingId;
    }

    public void setCurrentBuildingId(String currentBuildingId) {
        this.currentBuildingId = currentBuildingId;
    }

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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * Joins the fields as name='value' pairs by string concatenation, so a null field appears as
     * the text null; currentBuildingId, areaId and elevatorFloorIdList are not included in the
     * output.
     */
    @Override
    public String toString() {
        return "AcsElevatorDeviceAddDTO{" +
                "businessId='" + businessId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                ", elevatorFloorList='" + elevatorFloorList + '\'' +
                ", currentFloorId='" + currentFloorId + '\'' +
                ", currentFloor='" + currentFloor + '\'' +
                ", currentBuilding='" + currentBuilding + '\'' +
                ", areaName='" + areaName + '\'' +
                ", deleteFlag=" + deleteFlag +
                '}';
    }
}
