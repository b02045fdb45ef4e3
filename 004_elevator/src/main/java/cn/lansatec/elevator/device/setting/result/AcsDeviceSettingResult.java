/*
 * Holds a device number together with its list of AcsSettingAttr entries, and is returned inside a
 * LansatecResult by AcsDeviceSettingService.getTemperatureSetting. The setter keeps the given list
 * reference as it is, and the getter returns that same reference.
 */
package cn.lansatec.elevator.device.setting.result;

import java.io.Serializable;
import java.util.List;

public class AcsDeviceSettingResult implements Serializable {
    private static final long serialVersionUID = -6934487366934322212L;

    /**
     *设备编号
     */
    private String deviceId;

    /**
     * 属性列表
     */
    private List<AcsSettingAttr> attrs;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<AcsSettingAttr> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<AcsSettingAttr> attrs) {
        this.attrs = attrs;
    }
}
