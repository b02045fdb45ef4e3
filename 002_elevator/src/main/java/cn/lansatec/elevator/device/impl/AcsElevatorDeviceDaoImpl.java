/*
 * Repository for elevator-dispatch device records that hands every operation to
 * AcsElevatorDeviceMapper. The write methods, the paged query and the three list lookups catch any
 * exception, log it and rethrow it wrapped in DataAccessException. The lookups at the end call the
 * mapper directly without that wrapping. Paging depends on PageHelper's per-thread page setting
 * being picked up by the mapper query that runs right after it.
 */
package cn.lansatec.elevator.device.impl;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.device.dao.AcsElevatorDeviceDao;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceAddDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceEditDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListByBuildingIdDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryByIdDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.mapper.AcsElevatorDeviceMapper;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AcsElevatorDeviceDaoImpl implements AcsElevatorDeviceDao {

	@Resource
	private AcsElevatorDeviceMapper acsElevatorDeviceMapper;

	/**
	 * Created from getClass(), so a subclass would log under its own class name.
	 */
	protected final Logger logger = LoggerFactory.getLogger(this.getClass());
	@Override
	public Integer add(AcsElevatorDeviceAddDTO addDto) throws DataAccessException {
		// Any exception from the insert, not only SQL ones, is logged with its stack trace and
		// converted to DataAccessException, so callers deal with one checked type.
		try {
			return this.acsElevatorDeviceMapper.add(addDto);
		} catch(Exception e) {
			logger.error("保存派梯设备信息失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	@Override
	public Integer edit(AcsElevatorDeviceEditDTO editDto) throws DataAccessException {
		try {
			return this.acsElevatorDeviceMapper.edit(editDto);
		} catch(Exception e) {
			logger.error("保存派梯设备信息失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	@Override
	public Integer delete(List<String> ids) throws DataAccessException {
		try {
			return acsElevatorDeviceMapper.delete(ids);
		} catch(Exception e) {
			logger.error("删除派梯设备信息失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	/**
	 * PageHelper.startPage stores the page number and size on the current thread. The next mapper
	 * query is limited to that page and returns a Page that also carries the total row count,
	 * which is what the unchecked cast relies on. Nothing may run between startPage and the mapper
	 * call. For example, currentPage 2 with pageSize 10 fetches rows 11 to 20, while getTotal
	 * still counts every matching row.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public LansatecPageAble<AcsElevatorDeviceResultDTO> page(AcsElevatorDeviceQueryDTO query, LansatecPageInfo page)
			throws DataAccessException {
		try {
			PageHelper.startPage(page.getCurrentPage(), page.getPageSize());
			Page<AcsElevatorDeviceResultDTO> result = (Page<AcsElevatorDeviceResultDTO>) this.acsElevatorDeviceMapper.page(query);
			// The page rows go through BeanCopyUtils.copy into AcsElevatorDeviceResultDTO and are
			// wrapped with the request's page info and the total.
			return new LansatecPageAble<AcsElevatorDeviceResultDTO>(BeanCopyUtils.copy(result.getResult(), AcsElevatorDeviceResultDTO.class), page, result.getTotal());
		} catch(Exception e) {
			logger.error("设备分页查询失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	@Override
	public List<AcsElevatorDeviceResultDTO> listByZoneId(AcsElevatorDeviceListDto listDto) throws DataAccessException {
		try {
			return acsElevatorDeviceMapper.listByZoneId(listDto);
		} catch(Exception e){
			logger.error("根据楼层id获取设备信息失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	@Override
	public List<AcsElevatorDeviceResultDTO> listByZoneIds(AcsElevatorDeviceListDto listDto) throws DataAccessException {
		try {
			return acsElevatorDeviceMapper.listByZoneIds(listDto);
		} catch(Exception e){
			logger.error("根据楼层id集合获取设备信息失败，原因：", e);
			throw new DataAccessException(e);
		}
	}

	@Override
	public List<AcsElevatorDeviceResultDTO> listByBuildingId(AcsElevatorDeviceListByBuildingIdDto queryDto) throws DataAccessException {
		try {
			return acsElevatorDeviceMapper.listByBuildingId(queryDto);
		} catch(Exception e){
			logger.error("根据楼栋id获取设备信息失败，原因：", e);
			throw new DataAccessException(e);
		}
	}
	/**
	 * From here on there is no try/catch, so mapper exceptions reach the caller as thrown, neither
	 * logged nor wrapped.
	 */
	@Override
	public List<AcsElevatorDeviceResultDTO> get(AcsElevatorDeviceQueryDTO query) throws ServiceException {
		return this.acsElevatorDeviceMapper.get(query);
	}

	@Override
	public AcsElevatorDeviceResultDTO getById(AcsElevatorDeviceQueryByIdDTO query) throws ServiceException {
		return this.acsElevatorDeviceMapper.getById(query);
	}

	@Override
	public AcsElevatorDeviceResultDTO getByDeviceCode(String deviceCode) throws ServiceException {
		// Builds a query DTO holding only the device code, so the mapper's DTO-based lookup serves
		// a single string.
		AcsElevatorDeviceQueryDTO acsElevatorDeviceQueryDTO = new AcsElevatorDeviceQueryDTO();
		acsElevatorDeviceQueryDTO.setDeviceCode(deviceCode);
		return this.acsElevatorDeviceMapper.getByDeviceCode(acsElevatorDeviceQueryDTO);
	}

	@Override
	public String getBuildingId(AcsElevatorDeviceQueryDTO query) throws ServiceException {
		return acsElevatorDeviceMapper.getBuildingId(query);
	}

	@Override
	public String getBusinessId(AcsElevatorDeviceQueryDTO query) throws ServiceException {
		return acsElevatorDeviceMapper.getBusinessId(query);
	}

}
