package cn.lansatec.elevator.record.service;

/**
 * 记录推送时间服务
 */
public interface SendRecordTimeService {
}
