package cn.lansatec.elevator.mqtt.service;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;

/**
 * mqtt消息通知业务接口
 */
public interface MqttService {

    /**
     * 发送消息
     *
     * @param addDTO
     */
    void sendInfoToOne(AcsElevatorRecordAddDTO addDTO) throws ServiceException;

}
