/*
 * Implements the decoding elevator-area DAO by handing each call, with its argument unchanged, to
 * the injected AcsElevatorCodeMapper and returning the mapper's result. No checks, defaults or
 * transformations are added here, so null results and exceptions from the mapper reach the caller
 * as they are.
 */
package cn.lansatec.elevator.codeElevatorArea.impl;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.codeElevatorArea.dao.AcsElevatorCodeDao;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeDTO;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;
import cn.lansatec.elevator.codeElevatorArea.mapper.AcsElevatorCodeMapper;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

/**
 * @Description: 解码梯控区域操作dao实现层
 */
@Repository
public class AcsElevatorCodeDaoImpl implements AcsElevatorCodeDao {

    @Resource
    private AcsElevatorCodeMapper acsElevatorCodeMapper;
    /**
     * @param acsElevatorCodeDTO
     * @return java.lang.Integer
     * @description 新增解码梯控区域信息
     */
    @Override
    public Integer insertNew(AcsElevatorCodeDTO acsElevatorCodeDTO) throws ServiceException{
        // The mapper's int result is autoboxed to Integer. Nothing in this method itself throws
        // ServiceException.
        return acsElevatorCodeMapper.insertNew(acsElevatorCodeDTO);
    }

    /**
     * @param acsElevatorCodeDTO
     * @return java.lang.Integer
     * @description 修改解码梯控区域信息
     */
    @Override
    public Integer updateOld(AcsElevatorCodeDTO acsElevatorCodeDTO) throws ServiceException{
        // Same forwarding as insertNew: the int result is boxed, and the record to change is
        // whatever the DTO identifies.
        return acsElevatorCodeMapper.updateOld(acsElevatorCodeDTO);
    }

    /**
     * @param acsElevatorCodeDTO
     * @return cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO
     * @description 获取单一区域信息
     */
    @Override
    public AcsElevatorCodeResultDTO get(AcsElevatorCodeDTO acsElevatorCodeDTO) {
        // Returns the mapper's lookup for the DTO's criteria directly.
        return acsElevatorCodeMapper.get(acsElevatorCodeDTO);
    }

    /**
     * @param parentId
     * @return cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO
     * @description 根据父ID获取第一条
     */
    @Override
    public AcsElevatorCodeResultDTO getFirstByParentId(String parentId) {
        // Passes parentId straight through, and the mapper alone decides which row counts as
        // first.
        return acsElevatorCodeMapper.getFirstByParentId(parentId);
    }
}
