/*
 * Holds one header map per thread for outgoing calls. set and setRequestHeader replace it, get
 * reads it only on the same thread, and remove discards it.
 */
package cn.lansatec.elevator.config;

import cn.lansatec.cloud.context.LansatecCallContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Feign调用的请求头线程变量，AcsFeignConfiguration 优先使用这里的值；用完须调用 remove()
 */
public final class FeignThreadLocalUtil {

    private static final ThreadLocal<Map<String, String>> HEADERS = new ThreadLocal<>();

    private FeignThreadLocalUtil() {
    }

    public static void set(Map<String, String> headers) {
        HEADERS.set(headers);
    }

    public static Map<String, String> get() {
        return HEADERS.get();
    }

    public static void remove() {
        HEADERS.remove();
    }

    /**
     * 按调用上下文设置请求头（businessid、platformuserid、username、applicationid）
     */
    public static void setRequestHeader(LansatecCallContext context) {
        // Company and user are each optional, so their headers are simply absent when missing;
        // applicationid is always put, even when it is null.
        Map<String, String> headers = new HashMap<>(4);
        if (context.getCompany() != null) {
            headers.put("businessid", context.getCompany().getCompanyId());
        }
        if (context.getUser() != null) {
            headers.put("platformuserid", context.getUser().getCaller());
            headers.put("username", context.getUser().getCallerName());
        }
        headers.put("applicationid", context.getApplicationId());
        set(headers);
    }
}
