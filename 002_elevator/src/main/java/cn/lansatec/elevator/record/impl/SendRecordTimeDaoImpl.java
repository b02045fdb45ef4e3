/*
 * Reads and writes dispatch-record timestamps that are keyed by an Integer type, through a MyBatis
 * mapper inside a Spring repository. getByType looks up the row for one type, add inserts a new
 * row, and update changes a row from an edit DTO. Each method logs a failure and rethrows it as a
 * DataAccessException.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.elevator.record.dao.SendRecordTimeDao;
import cn.lansatec.elevator.record.dto.SendRecordTimeAddDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeEditDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeResultDTO;
import cn.lansatec.elevator.record.mapper.SendRecordTimeMapper;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * @Description: 派梯记录时间戳DAO层实现类
 */
@Repository
public class SendRecordTimeDaoImpl implements SendRecordTimeDao {

	/**
	 * Injected by Spring; every timestamp read and write in this class goes through it.
	 */
	@Resource
	private SendRecordTimeMapper sendRecordTimeMapper;
	
	/** 日志 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * Returns null when no row exists for the given type, because this is a single-object MyBatis
	 * query.
	 */
	@Override
	public SendRecordTimeResultDTO getByType(Integer type) throws DataAccessException {
		try {
			return sendRecordTimeMapper.getByType(type);
		} catch (Exception e) {//根据类型获取时间戳失败，原因
			logger.error("根据类型获取时间戳失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * Returns the mapper's Integer insert result unchanged.
	 */
	@Override
	public Integer add(SendRecordTimeAddDTO timeAddDTO) throws DataAccessException {
		try {
			return sendRecordTimeMapper.add(timeAddDTO);
		} catch (Exception e) {//新增时间戳失败，原因
			logger.error("新增时间戳失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * The result is the affected-row count, so 0 means no timestamp row matched the edit.
	 */
	@Override
	public Integer update(SendRecordTimeEditDTO editDTO) throws DataAccessException {
		try {
			return sendRecordTimeMapper.update(editDTO);
		} catch (Exception e) {//根据类型修改时间戳失败，原因
			logger.error("根据类型修改时间戳失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

}
