/*
 * Implements the elevator-dispatch record data access as a Spring repository that hands each call
 * to the MyBatis mapper and returns the mapper's result. Every method follows one pattern: on any
 * exception it logs the error and rethrows it as a DataAccessException that keeps the original
 * cause. The detail method adds PageHelper paging around its query. pageRequestInfo fills one
 * result object from three separate mapper queries for the same business id.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.elevator.record.dao.AcsElevatorRecordDao;
import cn.lansatec.elevator.record.dto.AcsElevatorAnalyseCycleBusinessResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorPageRequestInfoResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorQueryCountDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordEditDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordQueryDTO;
import cn.lansatec.elevator.record.dto.AcsRecordThreeSendQueryDTO;
import cn.lansatec.elevator.record.mapper.AcsElevatorRecordMapper;

import com.github.pagehelper.Page;
import com.github.pagehelper.page.PageMethod;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description: 派梯记录数据层实现类
 */
@Repository
public class AcsElevatorRecordDaoImpl implements AcsElevatorRecordDao {

	/**
	 * Injected by Spring as a bean; all queries in this class go through it.
	 */
	@Resource
	private AcsElevatorRecordMapper acsElevatorRecordMapper;
	
	/**
	 * 日志
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	
	/**
	 * Returns one page of records plus the total count of matching rows. For example, current page
	 * 2 with page size 10 yields rows 11 to 20, while the total counts all matches.
	 */
	@Override
	public LansatecPageAble<AcsElevatorRecordDetailQueryResultDTO> detail(AcsElevatorRecordDetailQueryDTO queryDTO,LansatecPageInfo pageInfo)
			throws DataAccessException {
		try {
			// PageHelper keeps this paging setting in a thread-local and applies it only to the
			// next mapper query. Any other query placed between this line and the next would take
			// the paging instead.
			PageMethod.startPage(pageInfo.getCurrentPage(), pageInfo.getPageSize());
			// The cast holds because an active startPage makes the intercepted query return a
			// Page, not a plain list.
			Page<AcsElevatorRecordDetailQueryResultDTO> result=(Page<AcsElevatorRecordDetailQueryResultDTO>) acsElevatorRecordMapper.page(queryDTO);
			// The total comes from PageHelper's separate count query, not from the size of this
			// page's list.
			return new LansatecPageAble<AcsElevatorRecordDetailQueryResultDTO>(result.getResult(), pageInfo, result.getTotal());
		} catch (Exception e) {//保存刷脸派梯记录失败，原因：
			logger.error("保存刷脸派梯记录失败，原因：", e);
			// Wrapping keeps the cause, so callers see one checked exception type for any mapper
			// or database failure.
			throw new DataAccessException(e);
		}
	}

	/**
	 * Passes on the mapper's int insert result, boxed to Integer.
	 */
	@Override
	public Integer add(AcsElevatorRecordAddDTO addDTO) throws DataAccessException {
		try {
			return acsElevatorRecordMapper.add(addDTO);
		} catch (Exception e) {
			//保存刷脸派梯记录失败，原因：
			logger.error("保存刷脸派梯记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * Returns the number of affected rows; 0 means no row matched the edit criteria.
	 */
	@Override
	public int update(AcsOpenDoorRecordEditDTO editDTO) throws DataAccessException {
		try {
			return acsElevatorRecordMapper.update(editDTO);
		} catch (Exception e) {
			// 保存刷脸派梯记录失败，原因：
			logger.error("保存刷脸派梯记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * Runs without paging, so it returns every row that matches the filter.
	 */
	@Override
	public List<AcsElevatorRecordQueryResultDTO> query(AcsOpenDoorRecordQueryDTO queryDTO) throws DataAccessException {
		try {
			return acsElevatorRecordMapper.query(queryDTO);
		}catch (Exception e) {
			// 保存刷脸派梯记录失败，原因：
			logger.error("保存刷脸派梯记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	@Override
	public List<AcsElevatorRecordQueryResultDTO> listByRecognitionTime(AcsRecordThreeSendQueryDTO queryDTO)
			throws DataAccessException {
		try {
			return acsElevatorRecordMapper.listByRecognitionTime(queryDTO);
		}catch (Exception e) {
			// 根据识别时间查询派梯记录失败，原因：
			logger.error("根据识别时间查询派梯记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * Makes three queries in turn for the same businessId. If any one of them fails, the partly
	 * filled DTO is dropped and only the wrapped exception reaches the caller.
	 */
	@Override
	public AcsElevatorPageRequestInfoResultDTO pageRequestInfo(String businessId) throws DataAccessException {
		try {
			AcsElevatorPageRequestInfoResultDTO infoResultDTO = new AcsElevatorPageRequestInfoResultDTO();
			
			infoResultDTO.setSrcFloorList(acsElevatorRecordMapper.srcFloor(businessId));
			infoResultDTO.setDestFloorList(acsElevatorRecordMapper.destFloor(businessId));
			infoResultDTO.setDispatchElevatorNoList(acsElevatorRecordMapper.dispatchElevatorNo(businessId));
			
			return infoResultDTO;
		} catch (Exception e) {
			// 开门记录分页请求数据查询失败，原因：
			logger.error("开门记录分页请求数据查询失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * Returns the mapper's Integer unchanged; callers get that value, or a DataAccessException if
	 * the query fails.
	 */
	@Override
	public Integer analyseCount(AcsElevatorQueryCountDTO acsElevatorQueryCountDTO) throws DataAccessException {
		try {
			return acsElevatorRecordMapper.analyseCount(acsElevatorQueryCountDTO);
		}catch (Exception e) {
			// 开门记录统计分析查询失败，原因：
			logger.error("开门记录统计分析查询失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * Returns the mapper's grouped rows, built from the same query DTO that analyseCount takes.
	 */
	@Override
	public List<AcsElevatorAnalyseCycleBusinessResultDTO> analyseGroup(
			AcsElevatorQueryCountDTO acsElevatorQueryCountDTO) throws DataAccessException {
		try {
			return acsElevatorRecordMapper.analyseGroup(acsElevatorQueryCountDTO);
		}catch (Exception e) {
			// 开门记录统计分析分组查询失败，原因：
			logger.error("开门记录统计分析分组查询失败，原因：", e);
			throw new DataAccessException(e);
		}
	}
}
