/*
 * Lists the device identification modes, each with a string code and a remark. Backend recognition
 * is the only mode defined.
 */
package cn.lansatec.elevator.em;

/**
 * 设备识别方式
 */
public enum AcsDeviceIdentifyTypeEnum {
    BACKEND_REG("BACKEND_REG", "后端识别");

    private String code;
    private String remark;

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    AcsDeviceIdentifyTypeEnum(String code, String remark) {
        this.code = code;
        this.remark = remark;
    }
}
