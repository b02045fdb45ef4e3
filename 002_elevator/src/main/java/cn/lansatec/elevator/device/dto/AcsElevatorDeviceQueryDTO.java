/*
 * Holds the filters for listing elevator dispatch devices: business id, device code and device
 * name.
 */
package cn.lansatec.elevator.device.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯设备查询条件
 */
@Data
public class AcsElevatorDeviceQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**业务-产品下发产品id*/
    private String businessId;
    /**设备编号*/
    private String deviceCode;
    /**设备名称*/
    private String deviceName;
}
