/*
 * Stores and reads recognition records as a Spring repository that passes each call to its MyBatis
 * mapper. Each method logs any exception and rethrows it as a DataAccessException that keeps the
 * cause, so callers deal with one checked exception type.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.elevator.record.dao.AcsRecogRecordDao;
import cn.lansatec.elevator.record.dto.AcsRecogRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordPageDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordResultDTO;
import cn.lansatec.elevator.record.mapper.AcsRecogRecordMapper;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AcsRecogRecordDaoImpl implements AcsRecogRecordDao {

	/**
	 * Injected by Spring; it is the only data source this class uses.
	 */
	@Resource
	private AcsRecogRecordMapper acsRecogRecordMapper;

	/**
	 * 日志
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());
	
	@Override
	public Integer add(AcsRecogRecordAddDTO addDTO) throws DataAccessException {
		try {
			return acsRecogRecordMapper.add(addDTO);
		} catch (Exception e) {
			// 保存识别记录失败，原因：
			logger.error("保存识别记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * No PageHelper call is made here, so the mapper's list is returned exactly as the query
	 * produces it.
	 */
	@Override
	public List<AcsRecogRecordResultDTO> page(AcsRecogRecordPageDTO queryDTO) throws DataAccessException {
		try {
			return acsRecogRecordMapper.page(queryDTO);
		} catch (Exception e) {
			// 分页查询识别记录失败，原因：
			logger.error("分页查询识别记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * As a single-object MyBatis query, this yields null when no row matches. If more than one row
	 * matches, MyBatis throws, and the catch below wraps that error.
	 */
	@Override
	public AcsRecogRecordResultDTO getByPersonId(String personId) throws DataAccessException {
		try {
			return acsRecogRecordMapper.getByPersonId(personId);
		} catch (Exception e) {
			// 根据人员id查询识别记录失败，原因：
			logger.error("根据人员id查询识别记录失败，原因：", e);
			throw new DataAccessException(e);
		}
	}
}
