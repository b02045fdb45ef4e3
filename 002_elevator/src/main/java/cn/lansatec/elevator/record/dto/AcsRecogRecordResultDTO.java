/*
 * Adds nothing to the add DTO, so reads mirror inserts.
 */
package cn.lansatec.elevator.record.dto;

/**
 * 识别记录查询结果：字段即识别记录表的全部列，与 AcsRecogRecordAddDTO 相同
 */
public class AcsRecogRecordResultDTO extends AcsRecogRecordAddDTO {

    private static final long serialVersionUID = 1L;
}
