/*
 * Defines open-door record result values as integer codes with remarks. The initial state, code 0,
 * is the only value so far.
 */
package cn.lansatec.elevator.em;

/**
 * 开门记录状态（开门结果 recordResult）
 */
public enum AcsOpenDoorStatusEnum {
    INIT(0, "初始状态");

    private Integer code;
    private String remark;

    public Integer getCode() {
        return code;
    }

    public String getRemark() {
        return remark;
    }

    AcsOpenDoorStatusEnum(Integer code, String remark) {
        this.code = code;
        this.remark = remark;
    }
}
