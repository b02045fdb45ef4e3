package cn.lansatec.elevator.mqtt.client;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.mqtt.fallback.MqttFeignClientFallback;
import cn.lansatec.elevator.mqtt.param.MqttSendMessageParam;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * mqtt消息发送feign接口
 */
@FeignClient(name = "${feign.mqtt.name:lansatec-device-thirdparty}", path = "/mqtt", fallback = MqttFeignClientFallback.class)
public interface MqttFeignClient {

    /**
     * 消息发送
     *
     * @param param
     * @return
     * @throws ServiceException
     */
    @RequestMapping(value = "/publish", method = RequestMethod.POST)
    LansatecResult<Boolean> publish(MqttSendMessageParam param) throws ServiceException;

}
