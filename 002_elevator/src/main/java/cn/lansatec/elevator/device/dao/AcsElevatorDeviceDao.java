package cn.lansatec.elevator.device.dao;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceAddDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceEditDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListByBuildingIdDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryByIdDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;

import java.util.List;

/**
 * @Description: 梯控设备基本操作
 */
public interface AcsElevatorDeviceDao {

    /**
     * @description 添加梯控设备
     * @param [acsElevatorDeviceAddDto]
     * @return java.lang.Integer
     */
    Integer add(AcsElevatorDeviceAddDTO acsElevatorDeviceAddDto) throws DataAccessException;

    /**
     * @description 编辑已经存在的梯控设备
     * @param [acsElevatorDeviceEditDto]
     * @return java.lang.Integer
     */
    Integer edit(AcsElevatorDeviceEditDTO acsElevatorDeviceEditDto) throws DataAccessException;

    /**
     * @description 删除已存在的梯控设备
     * @param [ids]
     * @return java.lang.Integer
     */
    Integer delete(List<String> ids) throws DataAccessException;

    /**
     * @description 分页查询梯控设备
     * @param [acsElevatorDeviceQueryDTO, lansatecPageInfo]
     * @return cn.lansatec.cloud.page.LansatecPageAble<cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO>
     */
    LansatecPageAble<AcsElevatorDeviceResultDTO> page(AcsElevatorDeviceQueryDTO acsElevatorDeviceQueryDTO, LansatecPageInfo lansatecPageInfo) throws DataAccessException;

    /**
     * @description 根据区域查询梯控设备
     * @param [listDto]
     * @return java.util.List<cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> listByZoneId(AcsElevatorDeviceListDto listDto) throws DataAccessException;

    /**
     * This is the list form of listByZoneId. It takes the same DTO, whose currentFloorIds list
     * holds several floor IDs, and returns the matching devices for all of them in one call.
     */
    List<AcsElevatorDeviceResultDTO> listByZoneIds(AcsElevatorDeviceListDto listDto) throws DataAccessException;
    /**
     * @description 根据楼栋ID查询梯控设备
     * @param [queryDto]
     * @return java.util.List<cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> listByBuildingId(AcsElevatorDeviceListByBuildingIdDto queryDto) throws DataAccessException;

    /**
     * @param [acsElevatorDeviceQueryDTO]
     * @return java.util.List<cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO>
     * @description 查询梯控设备
     */
    List<AcsElevatorDeviceResultDTO> get(AcsElevatorDeviceQueryDTO acsElevatorDeviceQueryDTO) throws ServiceException;

    /**
     * @param [acsElevatorDeviceQueryDTO]
     * @return cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO
     * @description 根据ID查询梯控设备
     */
    AcsElevatorDeviceResultDTO getById(AcsElevatorDeviceQueryByIdDTO acsElevatorDeviceQueryDTO) throws ServiceException;


    /**
     * @param [deviceCode]
     * @return cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO
     * @description 根据设备编码查询梯控设备
     */
    AcsElevatorDeviceResultDTO getByDeviceCode(String deviceCode) throws ServiceException;


    /**
     * @param [acsElevatorDeviceQueryDTO]
     * @return java.lang.String
     * @description 查询设备所属楼栋ID
     */
    String getBuildingId(AcsElevatorDeviceQueryDTO acsElevatorDeviceQueryDTO) throws ServiceException;

    /**
     * @param acsElevatorDeviceQueryDTO
     * @return java.lang.String
     * @description 查询设备所属场所ID
     */
    String getBusinessId(AcsElevatorDeviceQueryDTO acsElevatorDeviceQueryDTO) throws ServiceException;
}
