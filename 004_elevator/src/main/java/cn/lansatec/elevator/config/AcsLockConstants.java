/*
 * Holds lock-name prefixes; appending a cache key or organisation id after the colon gives one
 * lock per key.
 */
package cn.lansatec.elevator.config;

/**
 * 分布式锁名称前缀，在 @RequiredLock 的 SpEL 中引用
 */
public final class AcsLockConstants {

    /**
     * 派梯统计缓存创建锁，后接缓存key
     */
    public static final String LOCK_RECORD_STATISTICS_BUSINESSID_PREFIX = "elevator:lock:recordStatistics:";

    /**
     * 导出任务锁，后接组织id
     */
    public static final String LOCK_EXPORT_BUSINESSID_PREFIX = "elevator:lock:export:";

    private AcsLockConstants() {
    }
}
