/*
 * Maps door-opening method codes to Chinese remarks, with lookups that accept the exact code or
 * one that matches after upper-casing.
 */
package cn.lansatec.elevator.em;

public enum OpenDoorTypeEnum {
    FACE("FACE", "人脸开门"),
    APP("APP", "远程开门"),
    GUARD_CARD("GUARD_CARD", "门禁卡开门"),
    PASSWORD("PASSWORD", "密码开门"),
    ID_CARD("ID_CARD", "身份证开门"),
    FACE_GUARD_CARD("FACE_GUARD_CARD", "人脸门禁卡开门"),
    INTERCOM("INTERCOM", "室内机开门"),

    /**
     * The numeric codes repeat remarks of the named ones, so "01" and "FACE" both give the same
     * face-opening remark.
     */
    ONE("01", "人脸开门"),
    TWO("02", "门禁卡开门"),
    THREE("03", "二维码开门");

    private String code;
    private String remark;

    public String getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    OpenDoorTypeEnum(String code, String remark) {
        this.code = code;
        this.remark = remark;
    }

    // 根据code获取备注，未匹配时返回code本身
    public static String getEnumByCode(String code) {
        for (OpenDoorTypeEnum typeEnum : OpenDoorTypeEnum.values()) {
            // Tries the code as given, then upper-cased, so "face" matches FACE. A null code
            // throws NullPointerException at the first call to equals.
            if (code.equals(typeEnum.code) || code.toUpperCase().equals(typeEnum.code)) {
                return typeEnum.remark;
            }
        }
        return code;
    }

    // 根据code获取枚举
    public static OpenDoorTypeEnum getOpenDoorTypeEnumByCode(String code) {
        for (OpenDoorTypeEnum typeEnum : OpenDoorTypeEnum.values()) {
            if (code.equals(typeEnum.code) || code.toUpperCase().equals(typeEnum.code)) {
                return typeEnum;
            }
        }
        // Unlike getEnumByCode, an unmatched code gives null here instead of the input, so callers
        // must check the result.
        return null;
    }

}
