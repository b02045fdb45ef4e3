/*
 * Extends the open-door record fields with the device name, the source and destination floors, and
 * the number and time of the dispatched elevator. The floors are free-text Strings, and equals and
 * hashCode include the inherited record fields.
 */
package cn.lansatec.elevator.record.param;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯记录新增参数：开门记录字段加设备名称与派梯楼层
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsElevatorRecordAddParam extends AcsOpenDoorRecordAddParam {

    private static final long serialVersionUID = 1L;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 源楼层
     */
    private String srcFloor;

    /**
     * 目标楼层
     */
    private String destFloor;

    /**
     * 调度电梯编号
     */
    private String dispatchElevatorNo;

    /**
     * 调度电梯时间
     */
    private Long dispatchElevatorTime;
}
