/*
 * Defines the updateFloorsExecutor thread pool for asynchronous floor updates, with its sizes read
 * from UpdateFloorsPoolProperties.
 */
package cn.lansatec.elevator.common;

import java.util.concurrent.ThreadPoolExecutor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

@Configuration
public class UpdateFloorsTaskExecutor {

    @Autowired
    private UpdateFloorsPoolProperties updateFloorsPoolProperties;

    /**
     * 楼层更新异步线程池
     */
    @Bean(name = "updateFloorsExecutor")
    public ThreadPoolTaskExecutor updateFloorsExecutor() {
        ThreadPoolTaskExecutor threadPoolTaskExecutor = new ThreadPoolTaskExecutor();

        threadPoolTaskExecutor.setCorePoolSize(updateFloorsPoolProperties.getCorePoolSize());

        threadPoolTaskExecutor.setAllowCoreThreadTimeOut(updateFloorsPoolProperties.isAllowCoreThreadTimeOut());

        // Threads beyond the core size are created only after the queue, which holds up to the
        // configured capacity, is full.
        threadPoolTaskExecutor.setMaxPoolSize(updateFloorsPoolProperties.getMaxPoolSize());

        threadPoolTaskExecutor.setQueueCapacity(updateFloorsPoolProperties.getQueueCapacity());

        threadPoolTaskExecutor.setThreadNamePrefix("update-floors-pool-");

        // When all maximum threads are busy and the queue is full, submitting a task throws
        // RejectedExecutionException instead of running it on the caller's thread.
        threadPoolTaskExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());

        // Initialising here builds the underlying executor, so the bean can be used as soon as it
        // is returned.
        threadPoolTaskExecutor.initialize();
        return threadPoolTaskExecutor;
    }
}
