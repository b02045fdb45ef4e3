/*
 * Counts the dispatch records of one organization between startTime and endTime. Nothing here
 * checks that endTime comes after startTime.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录数量统计参数
 */
@Data
public class AcsElevatorRecordAnalyseCountParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;

    /**
     * 组织id
     */
    private String businessId;
}
