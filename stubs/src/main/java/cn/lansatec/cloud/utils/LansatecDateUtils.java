// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 日期与id工具
 */
public final class LansatecDateUtils {

    private LansatecDateUtils() {
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    /**
     * 当前日期，格式 yyyyMMdd
     */
    public static String getDate8YMD() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * 32位无横线UUID
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
