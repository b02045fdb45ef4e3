package cn.lansatec.elevator.codeElevatorArea.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域树楼层的电梯编码
 */
@Data
public class AcsElevatorCodeQueryDTO implements Serializable {
    /**
     * id（即区域id）
     */
    private String id;

    /**
     * 区域id
     */
    private String zoneId;

    /**
     * 区域名称
     */
    private String zoneName;

    /**
     * 区域类型
     */
    private String zoneType;

    /**
     * 电梯编码
     */
    private String code;

    /**
     * 是否首层（管理楼层）
     */
    private Integer isFirst;
}
