package cn.lansatec.elevator.record.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录趋势分析入参form类
 */
@Data
public class AcsElevatorRecordAnalyseCycleForm implements Serializable {
    /**
     * 组织id
     */
    private String businessId;

    /**
     * 统计周期类型
     */
    private Integer timeType;
}
