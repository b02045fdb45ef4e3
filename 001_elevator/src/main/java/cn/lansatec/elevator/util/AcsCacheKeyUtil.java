/*
 * Builds cache key strings by joining a fixed prefix with the caller's values, and each key uses
 * its own separators. For example, date "d" and businessId "b" give "elevator:passCount:d:b". A
 * null argument is concatenated as the text "null".
 */
package cn.lansatec.elevator.util;

public class AcsCacheKeyUtil {
    /**
     * 生成用于统计通行数相关的key
     * @param date
     * @param businessId
     * @return
     */
    public static String getOpenDoorCountKey(String date, String businessId) {
        return "elevator:passCount" + ":" + date + ":" + businessId;
    }

    /**
     * 生成用于统计识别通行数相关的key
     * @param date
     * @param businessId
     * @return
     */
    public static String getRecogCountKey(String date, String businessId) {
        return "acs_recogCount" + "_" + date + "_" + businessId;
    }

    public static String getBackendRegLogIdKey(String deviceCode, String businessId, String captureId) {
        // The prefix ends in ':' but the three values after it are joined with '_'.
        return "acs:backendRegLogId" + ":" + deviceCode + "_" + businessId + "_" + captureId;
    }

    public static String getBackendRegExpireKey(String businessId, String openDoorLogId) {
        return "acs:backendRegExpire:#" + businessId + "#" + openDoorLogId;
    }

}
