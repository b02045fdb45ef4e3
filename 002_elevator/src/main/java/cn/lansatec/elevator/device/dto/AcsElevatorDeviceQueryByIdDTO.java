/*
 * Wraps a single primary key string for looking up one elevator dispatch device.
 */
package cn.lansatec.elevator.device.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 按主键查询派梯设备
 */
@Data
public class AcsElevatorDeviceQueryByIdDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**主键*/
    private String id;
}
