// Stand-in for the framework's event bus (LansatecEventManager and the EventHandler consumer) over Redis pub/sub.
package cn.lansatec.stub.event;

import cn.lansatec.event.LansatecEventManager;
import cn.lansatec.event.handler.EventHandler;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.framework.AopProxyUtils;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.ResolvableType;
import org.springframework.data.redis.connection.MessageListener;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * 每种事件一个频道，名为事件类的简单类名（如 OpenDoorRecordEvent），消息为事件的 JSON。
 * publish 发到事件类的频道；每个 EventHandler&lt;T&gt; bean 订阅 T 的频道，收到的消息解成 T 后交给 onEvent。
 */
public class RedisEventBus implements LansatecEventManager, ApplicationContextAware, SmartInitializingSingleton, DisposableBean {

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisEventBus.class);

    private final RedisConnectionFactory connectionFactory;
    private final StringRedisTemplate template;
    private final ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private ApplicationContext applicationContext;
    private RedisMessageListenerContainer container;

    public RedisEventBus(RedisConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
        this.template = new StringRedisTemplate(connectionFactory);
    }

    public static String channelOf(Class<?> eventType) {
        return eventType.getSimpleName();
    }

    /**
     * 发布失败只记日志，不影响调用方。
     */
    @Override
    public void publish(Object event) {
        if (event == null) {
            return;
        }
        String channel = channelOf(event.getClass());
        try {
            template.convertAndSend(channel, mapper.writeValueAsString(event));
        } catch (Exception e) {
            LOGGER.error("事件发布失败，channel={}", channel, e);
        }
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void afterSingletonsInstantiated() {
        container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        Map<String, EventHandler> handlers = applicationContext.getBeansOfType(EventHandler.class);
        for (Map.Entry<String, EventHandler> entry : handlers.entrySet()) {
            EventHandler handler = entry.getValue();
            Class<?> eventType = ResolvableType.forClass(AopProxyUtils.ultimateTargetClass(handler))
                    .as(EventHandler.class).getGeneric(0).resolve();
            if (eventType == null) {
                LOGGER.warn("无法确定事件处理器 {} 的事件类型，未订阅", entry.getKey());
                continue;
            }
            String channel = channelOf(eventType);
            MessageListener listener = (message, pattern) -> {
                try {
                    handler.onEvent(mapper.readValue(message.getBody(), eventType));
                } catch (Exception e) {
                    LOGGER.error("事件处理失败，channel={}, handler={}", channel, entry.getKey(), e);
                }
            };
            container.addMessageListener(listener, new ChannelTopic(channel));
            LOGGER.info("事件处理器 {} 订阅频道 {}", entry.getKey(), channel);
        }
        container.afterPropertiesSet();
        container.start();
    }

    @Override
    public void destroy() throws Exception {
        if (container != null) {
            container.destroy();
        }
    }
}
