package cn.lansatec.elevator.device.mapper;

import cn.lansatec.elevator.device.dto.AcsDeviceTaskAddDto;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;

/**
 * @description外接设备升级任务数据操作接口
 */
public interface AcsDeviceTaskMapper {
    
    /**
     * 新增外接设备升级任务
     * @param task 升级任务数据实体对象
     * @return 影响行数
     */
    Integer insert(AcsDeviceTaskAddDto task);
    
    /**
     * 更新升级进度数据
     * @param task 升级进度数据实体对象
     * @return 影响行数
     */
    Integer updateBindDevices(AcsDeviceTaskAddDto task);
    
    /**
     * 更新升级任务状态
     * @param task 升级任务状态数据实体对象
     * @return int 影响行数
     */
    Integer updateIsStop(AcsDeviceTaskAddDto task);
    
    /**
     * 查询任务数据对象
     * @param taskId 升级任务ID
     * @return AcsDeviceTaskDTO 升级任务数据对象
     */
    AcsDeviceTaskDTO getById(String taskId);
}
