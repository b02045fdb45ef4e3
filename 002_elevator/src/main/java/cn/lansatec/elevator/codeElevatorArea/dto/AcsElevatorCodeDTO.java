/*
 * Carries one area elevator code row, used both to write a record and as query criteria. Lombok
 * equality ignores the fields inherited from LansatecBaseTimes.
 */
package cn.lansatec.elevator.codeElevatorArea.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 区域电梯编码（acs_elevator_code）新增、修改与查询条件
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsElevatorCodeDTO extends LansatecBaseTimes implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 区域id */
    private String zoneId;

    /** 上级区域id（楼栋） */
    private String parentId;

    /** 电梯编码 */
    private String code;

    /** 是否管理楼层（首层） 1：是 0：否 */
    private Integer isFirst;
}
