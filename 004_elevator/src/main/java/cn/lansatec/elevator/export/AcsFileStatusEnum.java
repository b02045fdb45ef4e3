/*
 * Lists the states of an export file, each pairing a numeric code from 0 to 5 with a Chinese
 * display message; getEnumByCode turns a stored code back into its constant.
 */
package cn.lansatec.elevator.export;

/**
 * 导出文件状态枚举
 */
public enum AcsFileStatusEnum {

    FINISH(0, "已完成"),
    PRODUCING(1, "生成中"),
    DELETED(2, "已删除"),
    CANCELED(3, "已取消"),
    EXPIRED(4, "已过期"),
    FAIL(5, "失败");

    private Integer code;

    private String message;

    AcsFileStatusEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }


    /**
     * Returns null when no constant has the code; a null code throws NullPointerException, since
     * equals is called on it.
     */
    public static AcsFileStatusEnum getEnumByCode(Integer code) {
        for (AcsFileStatusEnum item : AcsFileStatusEnum.values()) {
            if (code.equals(item.getCode())) {
                return item;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
