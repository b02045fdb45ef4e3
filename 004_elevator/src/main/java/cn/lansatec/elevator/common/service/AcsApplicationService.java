/*
 * Looks up the application id that belongs to a given organization id.
 */
package cn.lansatec.elevator.common.service;

import cn.lansatec.cloud.exception.ServiceException;

/**
 * @Description 查询应用ID
 */
public interface AcsApplicationService {

    String getApplicationId(String orgId) throws ServiceException;
}
