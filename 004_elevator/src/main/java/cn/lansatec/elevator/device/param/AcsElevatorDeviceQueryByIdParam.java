/*
 * Serializable Lombok carrier for the single id used to look up one dispatch device.
 */
package cn.lansatec.elevator.device.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯设备按id查询参数
 */
@Data
public class AcsElevatorDeviceQueryByIdParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
}
