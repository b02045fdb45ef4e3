package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域树电梯编码查询入参form类
 */
@Data
public class AcsElevatorCodeQueryForm implements Serializable {
    /**
     * 设备编码
     */
    private String deviceCode;
}
