package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 根据id查询派梯设备入参form类
 */
@Data
public class AcsElevatorDeviceQueryByIdForm implements Serializable {
    /**
     * 派梯设备id
     */
    private String id;
}
