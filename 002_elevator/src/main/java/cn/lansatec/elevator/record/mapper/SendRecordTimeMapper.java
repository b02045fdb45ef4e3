package cn.lansatec.elevator.record.mapper;

import cn.lansatec.elevator.record.dto.SendRecordTimeAddDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeEditDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeResultDTO;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 派梯记录时间戳Mapper类
 */
public interface SendRecordTimeMapper {

	/**
	 * @Description: 根据类型获取时间戳
	 * @param type
	 * @return SendRecordTimeResultDTO
	 */
	SendRecordTimeResultDTO getByType(@Param("type") Integer type);
	
	/**
	 * @Description: 新增时间戳
	 * @param addDTO
	 * @return Integer
	 */
	Integer add(SendRecordTimeAddDTO addDTO);
	
	/**
	 * @Description: 根据类型修改时间戳
	 * @param editDTO
	 * @return Integer
	 */
	Integer update(SendRecordTimeEditDTO editDTO);
}
