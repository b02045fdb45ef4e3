/*
 * Lists the choices for the paged record filters: source floors, destination floors and dispatched
 * elevator numbers. These match the filter fields of AcsElevatorRecordDetailParam.
 */
package cn.lansatec.elevator.record.result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 派梯记录分页查询的筛选项
 */
@Data
public class AcsElevatorPageRequestInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 源楼层
     */
    private List<String> srcFloorList;

    /**
     * 目标楼层
     */
    private List<String> destFloorList;

    /**
     * 调度电梯编号
     */
    private List<String> dispatchElevatorNoList;
}
