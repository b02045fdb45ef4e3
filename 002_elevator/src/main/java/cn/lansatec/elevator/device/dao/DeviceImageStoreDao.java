package cn.lansatec.elevator.device.dao;

import cn.lansatec.cloud.exception.ServiceException;

/**
 * @Description: 按楼栋存取视频图片内容
 */
public interface DeviceImageStoreDao {

    /**
     * @param [buildingId, imageContent]
     * @return java.lang.Boolean
     * @description 保存视频图片内容，以便调用
     */
    Boolean save(String buildingId, String imageContent) throws ServiceException;

    /**
     * @param businessId
     * @return java.lang.String
     * @description 获取视频图片内容
     */
    String getByBuildingId(String businessId) throws ServiceException;

}
