package cn.lansatec.elevator.codeElevatorArea.mapper;

import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeDTO;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;

/**
 * @Description: 解码梯控区域操作mapper
 */
public interface AcsElevatorCodeMapper {

    /**
     * @param [acsElevatorCodeDTO]
     * @return cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO
     * @description 获取具体信息
     */
    AcsElevatorCodeResultDTO get(AcsElevatorCodeDTO acsElevatorCodeDTO);

    /**
     * @param [acsElevatorCodeDTO]
     * @return int
     * @description 新增区域信息
     */
    int insertNew(AcsElevatorCodeDTO acsElevatorCodeDTO);

    /**
     * @param [acsElevatorCodeDTO]
     * @return int
     * @description 修改区域信息
     */
    int updateOld(AcsElevatorCodeDTO acsElevatorCodeDTO);

    /**
     * @param [parentId]
     * @return cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO
     * @description 根据父ID获取第一条
     */
    AcsElevatorCodeResultDTO getFirstByParentId(String parentId);
}
