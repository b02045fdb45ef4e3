/*
 * Sets the criteria for counting dispatch records by business, recognition time window, starting
 * floor and open-door result code, as in AcsOpenDoorStatusEnum.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录统计条件
 */
@Data
public class AcsElevatorQueryCountDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;      //业务主键ID
    private Long startTime;         //识别时间开始
    private Long endTime;           //识别时间结束
    private String srcFloor;        //起始楼层
    private Integer recordResult;   //开门结果
}
