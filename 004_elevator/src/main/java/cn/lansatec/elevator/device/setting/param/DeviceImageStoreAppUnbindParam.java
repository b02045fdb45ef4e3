/*
 * Adds a device code to the inherited bind parameters through hand-written accessors. Without
 * Lombok, this class does not override equals or hashCode.
 */
package cn.lansatec.elevator.device.setting.param;

/**
 * 设备、应用与图库解绑参数
 */
public class DeviceImageStoreAppUnbindParam extends DeviceImageStoreAppBindParam {

    private static final long serialVersionUID = 1L;

    private String deviceCode;

    public String getDeviceCode() {

        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {

        this.deviceCode = deviceCode;
    }
}
