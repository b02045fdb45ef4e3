/*
 * Identifies where a recognition record came from, by integer code. Recognition comparison, code
 * 1, is the only value.
 */
package cn.lansatec.elevator.em;

/**
 * 比对类型（识别记录来源）
 */
public enum CompareTypeEnum {
    RECOG(1, "识别比对");

    private Integer code;
    private String remark;

    public Integer getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    CompareTypeEnum(Integer code, String remark) {
        this.code = code;
        this.remark = remark;
    }
}
