/*
 * Holds one row of a grouped count: the number of elevator dispatch records for a single business
 * id.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录按业务分组的统计结果
 */
@Data
public class AcsElevatorAnalyseCycleBusinessResultDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;      //业务主键ID
    private Integer count;          //记录数
}
