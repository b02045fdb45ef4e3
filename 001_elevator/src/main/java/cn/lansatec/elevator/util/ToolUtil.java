/*
 * Generates random identifiers by removing the four hyphens from a random UUID, which leaves 32
 * hex characters.
 */
package cn.lansatec.elevator.util;

import java.util.UUID;

/**
 * 通用工具类
 */
public class ToolUtil {

    private ToolUtil() {
    }

    /**
     * 生成 32 位不带横线的 UUID
     */
    public static String generateUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
