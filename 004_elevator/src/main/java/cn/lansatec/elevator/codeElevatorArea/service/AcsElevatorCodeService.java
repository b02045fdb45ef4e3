package cn.lansatec.elevator.codeElevatorArea.service;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;
import cn.lansatec.elevator.codeElevatorArea.param.AcsElevatorCodeParam;

/**
 * Code records for elevator areas; each write stamps its own timestamps in milliseconds.
 */
public interface AcsElevatorCodeService {
    /**
     * 入库(单个)
     *
     * @param param
     * @return
     * @throws ServiceException
     */
    Integer insertNew(AcsElevatorCodeParam param) throws ServiceException;
    /**
     * 修改
     *
     * @param param
     * @return
     * @throws ServiceException
     */
    Integer updateOld(AcsElevatorCodeParam param) throws ServiceException;

    /**
     * 获取单个
     *
     * @param param
     * @return
     * @throws ServiceException
     */
    AcsElevatorCodeResultDTO get(AcsElevatorCodeParam param) throws ServiceException;

    /**
     * 根据父节点ID获取其下任意一项
     *
     * @param parentId
     * @return
     * @throws ServiceException
     */
    AcsElevatorCodeResultDTO getFirstByParentId(String parentId) throws ServiceException;
}
