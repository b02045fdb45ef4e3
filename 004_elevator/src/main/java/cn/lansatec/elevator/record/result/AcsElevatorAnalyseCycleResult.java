/*
 * One trend period, labelled by the currentTime string, with its record counts per organization in
 * ranking.
 */
package cn.lansatec.elevator.record.result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 派梯记录趋势分析：一个周期的统计
 */
@Data
public class AcsElevatorAnalyseCycleResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 周期名称
     */
    private String currentTime;

    /**
     * 分组统计，按数量倒序
     */
    private List<AcsElevatorAnalyseCycleBusinessResult> ranking;
}
