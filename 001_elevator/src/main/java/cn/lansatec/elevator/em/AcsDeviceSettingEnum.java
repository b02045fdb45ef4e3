/*
 * Lists the temperature-measurement setting item codes for a device: minimum temperature, on/off
 * switch and threshold. Each constant pairs a code equal to its own name with a readable remark.
 */
package cn.lansatec.elevator.em;

/**
 * 设备参数项编码（测温相关）
 */
public enum AcsDeviceSettingEnum {
    TEMP_MIN("TEMP_MIN", "最低温度"),
    TEMP_STATE("TEMP_STATE", "测温开关"),
    TEMP_THRESHOLD("TEMP_THRESHOLD", "温度阈值");

    private String code;
    private String remark;

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    AcsDeviceSettingEnum(String code, String remark) {
        this.code = code;
        this.remark = remark;
    }
}
