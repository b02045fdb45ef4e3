/*
 * Holds the key prefixes for two caches; the organisation id is appended after the trailing colon.
 */
package cn.lansatec.elevator.cache;

/**
 * 缓存key前缀，在 @Cacheable 的 SpEL 中引用
 */
public final class CacheOverrideConfig {

    /**
     * 区域树缓存，后接组织id
     */
    public static final String CACHE_KEY_ACS_AREA_TREE_PREFIX = "elevator:areaTree:";

    /**
     * 应用id缓存，后接组织id
     */
    public static final String CACHE_KEY_APPLICATION_IDS_PREFIX = "elevator:applicationIds:";

    private CacheOverrideConfig() {
    }
}
