/*
 * Repository that passes each device-task operation straight to AcsDeviceTaskMapper: inserting a
 * task, updating its bound devices or its stop flag, and fetching one task by id. Each method
 * returns the mapper's result unchanged, with no logging or exception wrapping here.
 */
package cn.lansatec.elevator.device.impl;

import cn.lansatec.elevator.device.dao.AcsDeviceTaskDao;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskAddDto;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;
import cn.lansatec.elevator.device.mapper.AcsDeviceTaskMapper;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AcsDeviceTaskDaoImpl implements AcsDeviceTaskDao {

    @Autowired
    private AcsDeviceTaskMapper acsDeviceTaskMapper;

    @Override
    public Integer insert(AcsDeviceTaskAddDto dto) {
        return  acsDeviceTaskMapper.insert(dto);
    }

    @Override
    public Integer updateBindDevices(AcsDeviceTaskAddDto dto) {
        return acsDeviceTaskMapper.updateBindDevices(dto);
    }

    @Override
    public Integer updateIsStop(AcsDeviceTaskAddDto dto) {
        return acsDeviceTaskMapper.updateIsStop(dto);
    }

    @Override
    public AcsDeviceTaskDTO getById(String taskId) {
        return acsDeviceTaskMapper.getById(taskId);
    }
}
