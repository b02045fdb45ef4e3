/*
 * Returns an area elevator code row from a query. It has the same four fields as the write DTO but
 * no inherited base fields.
 */
package cn.lansatec.elevator.codeElevatorArea.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域电梯编码查询结果
 */
@Data
public class AcsElevatorCodeResultDTO implements Serializable {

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
