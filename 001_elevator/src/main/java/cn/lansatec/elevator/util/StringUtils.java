/*
 * Holds null-safe string checks. isEmpty counts only null or zero length as empty, so " " is not
 * empty, while isNotBlank also rejects strings made only of whitespace.
 */
package cn.lansatec.elevator.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * null 或长度为 0 时为 true
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    /**
     * 非 null 且含有非空白字符时为 true
     */
    public static boolean isNotBlank(CharSequence cs) {
        if (cs == null) {
            return false;
        }
        for (int i = 0; i < cs.length(); i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
