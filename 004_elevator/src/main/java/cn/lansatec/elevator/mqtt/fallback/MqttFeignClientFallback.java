/*
 * Feign fallback for the MQTT publish client; publish never returns a result and always throws a
 * RuntimeException, so a fallback reaches callers as an exception.
 */
package cn.lansatec.elevator.mqtt.fallback;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.mqtt.client.MqttFeignClient;
import cn.lansatec.elevator.mqtt.param.MqttSendMessageParam;

import org.springframework.stereotype.Component;

@Component
public class MqttFeignClientFallback implements MqttFeignClient {

    @Override
    public LansatecResult<Boolean> publish(MqttSendMessageParam param) throws ServiceException {
        throw new RuntimeException("mqtt发送数据失败");
    }

}
