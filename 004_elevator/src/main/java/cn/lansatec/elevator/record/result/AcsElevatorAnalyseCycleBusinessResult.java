/*
 * One organization's record count within a trend period. Lists of these make up the ranking in
 * AcsElevatorAnalyseCycleResult.
 */
package cn.lansatec.elevator.record.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录趋势分析：按组织统计的记录数
 */
@Data
public class AcsElevatorAnalyseCycleBusinessResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 组织id
     */
    private String businessId;

    /**
     * 记录数
     */
    private Integer count;
}
