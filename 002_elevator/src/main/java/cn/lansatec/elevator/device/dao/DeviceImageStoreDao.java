package cn.lansatec.elevator.device.dao;

import cn.lansatec.cloud.exception.ServiceException;

/**
 * @Description: 按楼栋存取图库id
 */
public interface DeviceImageStoreDao {

    /**
     * @param [buildingId, imageStoreId]
     * @return java.lang.Boolean
     * @description 保存楼栋的图库id，以便调用
     */
    Boolean save(String buildingId, String imageStoreId) throws ServiceException;

    /**
     * @param buildingId
     * @return java.lang.String
     * @description 获取楼栋的图库id
     */
    String getByBuildingId(String buildingId) throws ServiceException;

}
