package cn.lansatec.elevator.device.dao;

import cn.lansatec.elevator.device.dto.AcsDeviceTaskAddDto;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;

/**
 * 梯控授权任务相关操作dao
 *
 */
public interface AcsDeviceTaskDao {

    /**
     * 描述：新增任务数据
     */
    Integer insert(AcsDeviceTaskAddDto acsDeviceTaskAddDto);

    /**
     * 描述：修改绑定成功的设备数量
     */
    Integer updateBindDevices(AcsDeviceTaskAddDto acsDeviceTaskAddDto);

    /**
     * 描述：修改是否终止状态
     */
    Integer updateIsStop(AcsDeviceTaskAddDto acsDeviceTaskAddDto);

    /**
     * 描述：根据id获取任务数据
     */
    AcsDeviceTaskDTO getById(String id);

}
