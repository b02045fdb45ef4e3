/*
 * Plain bean for editing a device's location. Floors are held as single Strings, not as lists, and
 * the current floor and building each appear as an id plus a display value.
 */
package cn.lansatec.elevator.device.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

/**
 * This DTO carries the editable fields of an elevator device; the timestamp fields are inherited
 * from LansatecBaseTimes.
 */
public class AcsElevatorDeviceEditDTO extends LansatecBaseTimes implements Serializable {

    private static final long serialVersionUID = 885170301572808321L;

    /**
     * The floor list is kept as one String, and its internal format is not defined in this class.
     */
    private String elevatorFloorList;

    /**
     * currentFloorId and currentFloor are set separately, and nothing here keeps the id and the
     * display value in step.
     */
    private String currentFloorId;

    private String currentFloor;

    private String currentBuilding;

    /**
     * Like the floor pair, the building id and currentBuilding are independent setters with no
     * cross-check.
     */
    private String currentBuildingId;

    /**
     * 描述：所属区域
     */
    private String areaId;

    /**
     * A String counterpart to elevatorFloorList holding ids, and also free of any format rule
     * here.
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
     * Only five fields are printed. areaId, elevatorFloorIdList and the inherited timestamp fields
     * do not appear, so log lines built from toString will not show them.
     */
    @Override
    public String toString() {
        return "AcsElevatorDeciveEditDTO{" +
                "elevatorFloorList='" + elevatorFloorList + '\'' +
                ", currentFloorId='" + currentFloorId + '\'' +
                ", currentFloor='" + currentFloor + '\'' +
                ", currentBuilding='" + currentBuilding + '\'' +
                ", currentBuildingId='" + currentBuildingId + '\'' +
                '}';
    }
}
