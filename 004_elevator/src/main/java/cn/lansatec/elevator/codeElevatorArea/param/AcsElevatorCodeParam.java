/*
 * Serializable holder for a zone, its parent, a floor-management flag and an elevator code; Lombok
 * @Data generates accessors, equals, hashCode and toString.
 */
package cn.lansatec.elevator.codeElevatorArea.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域电梯编码参数
 */
@Data
public class AcsElevatorCodeParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 区域id
     */
    private String zoneId;

    /**
     * 父级区域id
     */
    private String parentId;

    /**
     * 是否管理楼层：1 是
     */
    private Integer isFirst;

    /**
     * 电梯编码
     */
    private String code;
}
