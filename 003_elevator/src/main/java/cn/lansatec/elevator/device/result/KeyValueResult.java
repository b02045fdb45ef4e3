package cn.lansatec.elevator.device.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 电梯的Key值和时间配置
 */
@Data
public class KeyValueResult implements Serializable {
    /**
     * key值
     */
    private String key;

    /**
     * 时间配置
     */
    private Long time;

    /**
     * keyA值
     */
    private String keyA;
}
