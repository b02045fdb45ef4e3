package cn.lansatec.elevator.record.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录数量统计入参form类
 */
@Data
public class AcsElevatorRecordAnalyseCountForm implements Serializable {
    /**
     * 组织id
     */
    private String businessId;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;
}
