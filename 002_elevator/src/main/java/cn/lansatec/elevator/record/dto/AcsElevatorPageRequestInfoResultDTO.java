/*
 * Groups three string lists, for source floors, destination floors and dispatched elevator
 * numbers, into the single object that AcsElevatorRecordDao.pageRequestInfo returns. Each list is
 * null until set.
 */
package cn.lansatec.elevator.record.dto;

import java.util.List;

public class AcsElevatorPageRequestInfoResultDTO {

    private List<String> srcFloorList;

    private List<String> destFloorList;

    private List<String> dispatchElevatorNoList;

    public List<String> getSrcFloorList() {
        return srcFloorList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getSrcFloorList; the other two setters behave the same way.
     */
    public void setSrcFloorList(List<String> srcFloorList) {
        this.srcFloorList = srcFloorList;
    }

    public List<String> getDestFloorList() {
        return destFloorList;
    }

    public void setDestFloorList(List<String> destFloorList) {
        this.destFloorList = destFloorList;
    }

    public List<String> getDispatchElevatorNoList() {
        return dispatchElevatorNoList;
    }

    public void setDispatchElevatorNoList(List<String> dispatchElevatorNoList) {
        this.dispatchElevatorNoList = dispatchElevatorNoList;
    }
}
