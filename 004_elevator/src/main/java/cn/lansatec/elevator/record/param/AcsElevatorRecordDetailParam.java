/*
 * Filters paged dispatch records by a time range, an organization, the floors and the dispatched
 * elevator number. startTime and endTime carry @NotNull, so a validated call rejects a request
 * that lacks either bound, while the other filters may be null.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 派梯记录分页查询参数
 */
@Data
public class AcsElevatorRecordDetailParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 开始时间
     */
    @NotNull
    private Long startTime;

    /**
     * 结束时间
     */
    @NotNull
    private Long endTime;

    /**
     * 组织机构id，"1" 表示访客
     */
    private String orgId;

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
}
