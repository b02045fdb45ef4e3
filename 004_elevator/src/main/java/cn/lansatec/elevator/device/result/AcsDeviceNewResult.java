/*
 * Extends the platform DeviceResult with a device id, enabled and online status codes, and a
 * display address. equals and hashCode include the inherited DeviceResult fields, and the status
 * values are plain Integers with no mapping here.
 */
package cn.lansatec.elevator.device.result;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 平台设备加上启用、在线状态和安装地址
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsDeviceNewResult extends DeviceResult {

    private static final long serialVersionUID = 1L;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 启用状态
     */
    private Integer deviceStatus;

    /**
     * 在线状态
     */
    private Integer deviceOnlineStatus;

    /**
     * 地址：行政区划 区域
     */
    private String address;
}
