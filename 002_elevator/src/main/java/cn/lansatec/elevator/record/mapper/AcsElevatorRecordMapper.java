package cn.lansatec.elevator.record.mapper;

import cn.lansatec.elevator.record.dto.AcsElevatorAnalyseCycleBusinessResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorQueryCountDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordEditDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordQueryDTO;
import cn.lansatec.elevator.record.dto.AcsRecordThreeSendQueryDTO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description: 派梯Mapper类
 */
public interface AcsElevatorRecordMapper {

	/**
	 * @Description: 派梯记录查询
	 * @param queryDTO
	 * @return: List<AcsElevatorRecordDetailQueryResultDTO>
	 */
	List<AcsElevatorRecordDetailQueryResultDTO> detail(AcsElevatorRecordDetailQueryDTO queryDTO);

	/**
	 * @Description: 派梯记录分页查询
	 * @param queryDTO
	 * @return: List<AcsElevatorRecordDetailQueryResultDTO>
	 */
	List<AcsElevatorRecordDetailQueryResultDTO> page(AcsElevatorRecordDetailQueryDTO queryDTO);

	/**
	 * @Description: 新增派梯识别数据
	 * @param addDTO
	 * @return: int
	 */
	int add(AcsElevatorRecordAddDTO addDTO);
	
	/**
	 * @Description: 修改派梯识别记录
	 * @param editDTO
	 * @return: int
	 */
	int update(AcsOpenDoorRecordEditDTO editDTO);

	/**
	 * @Description: 查询开门记录
	 * @param queryDTO
	 * @return
	 */
	List<AcsElevatorRecordQueryResultDTO> query(AcsOpenDoorRecordQueryDTO queryDTO);
	
	/**
	 * @Description: 查询全量起始位置
	 * @param businessId
	 * @return List<String>
	 */
	List<String> srcFloor(@Param("businessId") String businessId);
	
	/**
	 * @Description: 查询全量目标位置
	 * @param businessId
	 * @return List<String>
	 */
	List<String> destFloor(@Param("businessId") String businessId);
	
	/**
	 * @Description: 查询全量调度电梯号
	 * @param businessId
	 * @return List<String>
	 */
	List<String> dispatchElevatorNo(@Param("businessId") String businessId);

	/**
	 * @Description: 统计分析查询
	 * @param acsElevatorQueryCountDTO
	 * @return Integer
	 */
	Integer analyseCount(AcsElevatorQueryCountDTO acsElevatorQueryCountDTO);

	/**
	 * @Description: 统计分析分组查询
	 * @param acsElevatorQueryCountDTO
	 * @return List<AcsElevatorAnalyseCycleBusinessResultDTO>
	 */
	List<AcsElevatorAnalyseCycleBusinessResultDTO> analyseGroup(AcsElevatorQueryCountDTO acsElevatorQueryCountDTO);
	
	/**
	 * @Description: 根据识别时间查询派梯记录
	 * @param queryDTO
	 * @return
	 */
	List<AcsElevatorRecordQueryResultDTO> listByRecognitionTime(AcsRecordThreeSendQueryDTO queryDTO);
}
