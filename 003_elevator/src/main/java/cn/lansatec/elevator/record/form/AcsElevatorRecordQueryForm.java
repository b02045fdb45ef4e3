package cn.lansatec.elevator.record.form;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯记录分页查询入参form类，分页字段来自LansatecBasePageForm
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsElevatorRecordQueryForm extends LansatecBasePageForm implements Serializable {
    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;

    /**
     * 组织id（为1时表示陌生人/访客）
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
