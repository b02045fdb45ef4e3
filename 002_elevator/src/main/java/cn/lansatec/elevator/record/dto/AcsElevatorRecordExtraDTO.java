/*
 * Holds just the four elevator dispatch fields, source floor, destination floor, dispatched
 * elevator number and dispatch time, with the same names and types as in both elevator record
 * result DTOs. Unlike those, it does not implement Serializable.
 */
package cn.lansatec.elevator.record.dto;

public class AcsElevatorRecordExtraDTO {

    private String srcFloor;

    private String destFloor;

    private String dispatchElevatorNo;

    /**
     * A boxed Long, so it stays null until set.
     */
    private Long dispatchElevatorTime;

    public String getSrcFloor() {
        return srcFloor;
    }

    public void setSrcFloor(String srcFloor) {
        this.srcFloor = srcFloor;
    }

    public String getDestFloor() {
        return destFloor;
    }

    public void setDestFloor(String destFloor) {
        this.destFloor = destFloor;
    }

    public String getDispatchElevatorNo() {
        return dispatchElevatorNo;
    }

    public void setDispatchElevatorNo(String dispatchElevatorNo) {
        this.dispatchElevatorNo = dispatchElevatorNo;
    }

    public Long getDispatchElevatorTime() {
        return dispatchElevatorTime;
    }

    public void setDispatchElevatorTime(Long dispatchElevatorTime) {
        this.dispatchElevatorTime = dispatchElevatorTime;
    }

    @Override
    public String toString() {
        // Includes all four fields; strings are quoted, so an unset srcFloor prints as
        // srcFloor='null'.
        return "AcsElevatorRecordExtraDTO{" + "srcFloor='" + srcFloor + '\'' + ", destFloor='" + destFloor + '\''
            + ", dispatchElevatorNo='" + dispatchElevatorNo + '\'' + ", dispatchElevatorTime=" + dispatchElevatorTime
            + '}';
    }
}
