package cn.lansatec.elevator.device.mapper;

import cn.lansatec.elevator.device.dto.AcsElevatorDeviceAddDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceEditDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListByBuildingIdDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryByIdDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;

import java.util.List;

/**
 * @description闸机设备接口
 */
public interface AcsElevatorDeviceMapper {

    /**
     * @description新增闸机设备
     * @param device
     * @return int
     */
    int add(AcsElevatorDeviceAddDTO device);
  
    /**
     * @description根据id编辑闸机设备
     * @param device
     * @return int
     */
    int edit(AcsElevatorDeviceEditDTO device);
  
    /**
     * @description根据id删除闸机设备
     * @param idList
     * @return int
     */
    int delete(List<String> idList);
  
    /**
     * @description根据业务区域ID查询列表
     * @param queryDTO
     * @return List<AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> listByZoneId(AcsElevatorDeviceListDto queryDTO);
  
    /**
     * @description根据业务区域ID，批量查询
     * @param queryDTO
     * @return List<AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> listByZoneIds(AcsElevatorDeviceListDto queryDTO);
  
    /**
     * @description分页查询设备信息（区域Id、名称、设备厂家、设备编号、启用状态、设备组Id、设备品牌）
     * @param query
     * @return List<AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> page(AcsElevatorDeviceQueryDTO query);
    
    /**
     * 根据buildingId批量查询
     * @param query
     * @return List<AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> listByBuildingId(AcsElevatorDeviceListByBuildingIdDto query);
    
    /**
     * @description通用查询
     * @param query
     * @return List<AcsElevatorDeviceResultDTO>
     */
    List<AcsElevatorDeviceResultDTO> get(AcsElevatorDeviceQueryDTO query);
  
    /**
     * @descriptionid查询
     * @param queryByIdDTO
     * @return AcsElevatorDeviceResultDTO
     */
    AcsElevatorDeviceResultDTO getById(AcsElevatorDeviceQueryByIdDTO queryByIdDTO);
  
    /**
     * @description根据设备编号查询
     * @param query
     * @return AcsElevatorDeviceResultDTO
     */
    AcsElevatorDeviceResultDTO getByDeviceCode(AcsElevatorDeviceQueryDTO query);
  
    /**
     * @description根据业务号查询楼栋id
     * @param query
     * @return String 楼栋id
     */
    String getBuildingId(AcsElevatorDeviceQueryDTO query);
    
    /**
     * @description根据组合条件查询业务id
     * @param query
     * @return String 业务id
     */
    String getBusinessId(AcsElevatorDeviceQueryDTO query);
}
