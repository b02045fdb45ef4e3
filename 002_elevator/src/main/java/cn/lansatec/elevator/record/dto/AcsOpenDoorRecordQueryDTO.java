/*
 * Declares no fields of its own and reuses the edit DTO's fields for lookups.
 */
package cn.lansatec.elevator.record.dto;

/**
 * 开门记录查询条件（按设备id与识别时间查询）：由开门记录修改参数复制而来，字段与 AcsOpenDoorRecordEditDTO 相同
 */
public class AcsOpenDoorRecordQueryDTO extends AcsOpenDoorRecordEditDTO {

    private static final long serialVersionUID = 1L;
}
