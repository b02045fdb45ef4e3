package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 电梯编码设置入参form类
 */
@Data
public class AcsElevatorCodeForm implements Serializable {
    /**
     * 区域id
     */
    private String zoneId;

    /**
     * 上级区域id
     */
    private String parentId;

    /**
     * 是否管理楼层（1：是）
     */
    private Integer isFirst;

    /**
     * 电梯编码
     */
    private String code;
}
