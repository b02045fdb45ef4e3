/*
 * Repository that stores and reads the image store id linked to a building. Both calls go straight
 * to DeviceImageStoreMapper and return its Boolean or String result without any error handling.
 */
package cn.lansatec.elevator.device.impl;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.device.dao.DeviceImageStoreDao;
import cn.lansatec.elevator.device.mapper.DeviceImageStoreMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class DeviceImageStoreDaoImpl implements DeviceImageStoreDao {

    @Resource
    private DeviceImageStoreMapper deviceImageStoreMapper;

    @Override
    public Boolean save(String buildingId, String imageStoreId) throws ServiceException {
        return this.deviceImageStoreMapper.save(buildingId, imageStoreId);
    }

    @Override
    public String getByBuildingId(String buildingId) throws ServiceException {
        return this.deviceImageStoreMapper.getByBuildingId(buildingId);
    }
}
