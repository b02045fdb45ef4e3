package cn.lansatec.elevator.mqtt.param;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/**
 * mqtt消息发送数据
 */
@Builder
@Getter
@Setter
public class MqttSendMessageParam {

    /**
     * topic 名称
     */
    private String topic;

    /**
     * 数据
     */
    private String data;

}
