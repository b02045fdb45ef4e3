/*
 * Carries the edit request for an elevator-control device. It holds which device is edited, the
 * floor and building it sits on, its area, and its linked floor-device ids. Timestamp fields are
 * inherited from LansatecBaseTimes. Only currentFloorId carries @NotNull, so a validated request
 * with a null floor id is rejected while every other field may be absent.
 */
package cn.lansatec.elevator.device.param;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class AcsElevatorDeviceEditParam extends LansatecBaseTimes implements Serializable{

    /**
     * 1，选中设备中，梯控类型为分梯设备id 集合
     */
    private String elevatorFloorList;

    /**
     * 当前楼层-id
     */
    @NotNull
    private String currentFloorId;

    /**
     * 当前楼层
     */
    private String currentFloor;

    /**
     * 当前楼栋
     */
    private String currentBuilding;

    /**
     * Id counterpart of currentBuilding, with no validation constraint.
     */
    private String currentBuildingId;
    /**
     * 区域id
     */
    private String areaId;

    /**
     * 梯控设备关联的id
     */
    private String  elevatorFloorIdList;

    /**
     * 关联自身id
     */
    private String businessId;

    /**
     *  设备id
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

    /**
     * Both elevatorFloorIdList and elevatorFloorList are single Strings despite their names, and
     * this class does no splitting or parsing of them.
     */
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
     * Reports only the four floor and building fields, so output from it does not show the device,
     * area, business id or building id of the request.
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
