/*
 * Serializable Lombok carrier for the device id whose temperature-measurement settings are
 * queried.
 */
package cn.lansatec.elevator.device.setting.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 设备测温配置查询参数
 */
@Data
public class AcsDeviceTemperatureSettingParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceId;
}
