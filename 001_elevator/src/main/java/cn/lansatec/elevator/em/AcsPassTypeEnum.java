/*
 * Maps the three pass types to integer codes 1 to 3: long-term, within the validity period, and by
 * pass time slots.
 */
package cn.lansatec.elevator.em;

/**
 * 通行类型
 */
public enum AcsPassTypeEnum {
    LONG_TIME(1, "长期通行"),
    AUTO_PASS(2, "有效期内通行"),
    PASS_TIME(3, "按通行时段通行");

    private Integer code;
    private String remark;

    public Integer getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    AcsPassTypeEnum(Integer code, String remark) {
        this.code = code;
        this.remark = remark;
    }
}
