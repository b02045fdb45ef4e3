/*
 * Trend analysis request for one organization, in which timeType picks the period length.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录趋势分析参数
 */
@Data
public class AcsElevatorRecordAnalyseCycleParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 周期类型：1 天，2 周，3 月
     */
    private Integer timeType;

    /**
     * 组织id
     */
    private String businessId;
}
