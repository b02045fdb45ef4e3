/*
 * Adds no fields, so inserts and query results share one column set.
 */
package cn.lansatec.elevator.record.dto;

/**
 * 派梯记录新增：字段即派梯记录表的全部列，与 AcsElevatorRecordQueryResultDTO 相同
 */
public class AcsElevatorRecordAddDTO extends AcsElevatorRecordQueryResultDTO {

    private static final long serialVersionUID = 1L;
}
