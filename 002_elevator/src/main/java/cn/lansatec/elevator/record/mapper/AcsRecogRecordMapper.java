package cn.lansatec.elevator.record.mapper;

import cn.lansatec.elevator.record.dto.AcsRecogRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordPageDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordResultDTO;

import java.util.List;

/**
 * 识别记录Mapper类
 */
public interface AcsRecogRecordMapper {
	
	/**
	 * @Description: 添加识别记录
	 * @param addDTO
	 * @return int
	 */
	int add(AcsRecogRecordAddDTO addDTO);
	
	/**
	 * @Description: 分页查询识别记录
	 * @param queryDTO
	 * @return List<AcsRecogRecordResultDTO>
	 */
	List<AcsRecogRecordResultDTO> page(AcsRecogRecordPageDTO queryDTO);
	
	/**
	 * @Description: 根据人员id查询识别记录
	 * @param personId
	 * @return AcsRecogRecordResultDTO
	 */
	AcsRecogRecordResultDTO getByPersonId(String personId);
}
