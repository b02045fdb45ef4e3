package cn.lansatec.elevator.common;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 楼层更新异步线程池配置
 */
@Data
@Component
@ConfigurationProperties(prefix = "update-floors.pool")
public class UpdateFloorsPoolProperties {

    /**
     * 核心线程数
     */
    private int corePoolSize = 5;

    /**
     * 核心线程是否允许超时回收
     */
    private boolean allowCoreThreadTimeOut = false;

    /**
     * 最大线程数
     */
    private int maxPoolSize = 10;

    /**
     * 队列容量
     */
    private int queueCapacity = 100;
}
