/*
 * Per-label device summary whose getters, setters, equals, hashCode and toString come from Lombok
 * @Data.
 */
package cn.lansatec.elevator.device.result;

import lombok.Data;

@Data
public class AcsDeviceRestructureResult {

    /**
     * 直接父级类型Id（数据标签Id）
     */
    private String parentId;

    /**
     * 父级类型zoneId（数据标签对应的区域Id）
     */
    private String zoneId;

    /**
     * Display name of the zone identified by zoneId.
     */
    private String zoneName;

    /**
     * 在线设备
     */
    private String onlineDevices;

    /**
     * 离线设备
     */
    private String offlineDevices;
}
