package cn.lansatec.elevator.codeElevatorArea.dao;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeDTO;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;

/**
 * @Description: 解码梯控区域操作dao层接口
 */
public interface AcsElevatorCodeDao {

    /**
     * @param [acsElevatorCodeDTO]
     * @return java.lang.Integer
     * @description 新增解码梯控区域信息
     */
    Integer insertNew(AcsElevatorCodeDTO acsElevatorCodeDTO) throws ServiceException;

    /**
     * @param [acsElevatorCodeDTO]
     * @return java.lang.Integer
     * @description 修改解码梯控区域信息
     */
    Integer  updateOld(AcsElevatorCodeDTO acsElevatorCodeDTO) throws ServiceException;

    /**
     * @param [acsElevatorCodeDTO]
     * @return cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO
     * @description 获取单一区域信息
     */
    AcsElevatorCodeResultDTO get(AcsElevatorCodeDTO acsElevatorCodeDTO);

    /**
     * @param [parentId]
     * @return cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO
     * @description 根据父ID获取第一条
     */
    AcsElevatorCodeResultDTO getFirstByParentId(String parentId);
}
