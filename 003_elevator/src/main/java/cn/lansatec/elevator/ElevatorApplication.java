/*
 * Starts the elevator access service with Spring Boot, enabling Feign clients, scheduled tasks,
 * async methods and caching. It registers as MyBatis mappers the interfaces in every mapper
 * package below cn.lansatec.elevator.
 */
package cn.lansatec.elevator;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 派梯门禁服务启动类
 */
@SpringBootApplication
@EnableFeignClients
@MapperScan("cn.lansatec.elevator.**.mapper")
@EnableScheduling
@EnableAsync
@EnableCaching
public class ElevatorApplication {

    public static void main(String[] args) {
        SpringApplication.run(ElevatorApplication.class, args);
    }
}
