/*
 * Holds paged filters for dispatch records: business, recognition time window, unit, visitor flag,
 * source and destination floors, and the dispatched elevator number.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录分页查询条件
 */
@Data
public class AcsElevatorRecordDetailQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;          //业务主键ID
    private Long startTime;             //识别时间开始
    private Long endTime;               //识别时间结束
    private String orgId;               //单位ID
    private Integer isVisitor;          //是否访客 1：是
    private String srcFloor;            //起始楼层
    private String destFloor;           //目标楼层
    private String dispatchElevatorNo;  //派梯电梯编号
}
