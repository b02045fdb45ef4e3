/*
 * Stores one recognition record. The incoming parameters are merged with device, sub-device and
 * matched-person data, then stamped with the device's temperature threshold, an id, times and
 * users, and written through AcsRecogRecordDao in one transaction. The person is found through
 * PersonService by face image id, and the threshold through AcsDeviceSettingService by device id
 * in getTempThreshold. Missing person or threshold data leaves those fields empty rather than
 * failing the insert.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecService;
import cn.lansatec.elevator.device.setting.param.AcsDeviceTemperatureSettingParam;
import cn.lansatec.elevator.device.setting.result.AcsDeviceSettingResult;
import cn.lansatec.elevator.device.setting.result.AcsSettingAttr;
import cn.lansatec.elevator.device.setting.service.AcsDeviceSettingService;
import cn.lansatec.elevator.em.AcsDeviceSettingEnum;
import cn.lansatec.elevator.em.CompareTypeEnum;
import cn.lansatec.elevator.record.dao.AcsRecogRecordDao;
import cn.lansatec.elevator.record.dto.AcsRecogRecordAddDTO;
import cn.lansatec.elevator.record.param.AcsRecogRecordAddParam;
import cn.lansatec.elevator.record.service.AcsRecogRecordService;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AcsRecogRecordServiceImpl extends AbstractLansatecService implements AcsRecogRecordService {
	@Resource
	private AcsRecogRecordDao acsRecogRecordDao;
	@Resource
	private PersonService personService;
    @Resource
    private AcsDeviceSettingService acsDeviceSettingService;
	
	/**
	 * Any Exception, checked or not, rolls the transaction back. Only DataAccessException is
	 * caught, logged and rethrown as ServiceException, so other failures, such as a bad threshold
	 * number, reach the caller unchanged.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	@LansatecParamsValidate
	public LansatecResult<Boolean> add(AcsRecogRecordAddParam param, LansatecCallContext context) throws ServiceException {
		try {
			AcsRecogRecordAddDTO addDTO = new AcsRecogRecordAddDTO();
			BeanCopyUtils.copyProperties(param, addDTO);
			
			if (param.getDeviceResult() != null) {
				DeviceResult deviceResult = param.getDeviceResult();
				// Runs after the copy from param, so device properties with matching names
				// overwrite those taken from param; deviceId is then set explicitly from the
				// device's own id.
				BeanCopyUtils.copyProperties(deviceResult, addDTO);
				addDTO.setDeviceId(deviceResult.getId());
			}
			if (param.getSubDeviceResult() != null) {
				DeviceResult subDeviceResult = param.getSubDeviceResult();
				addDTO.setSubDeviceId(subDeviceResult.getId());
				addDTO.setSubDeviceCode(subDeviceResult.getDeviceCode());
				addDTO.setSubDeviceName(subDeviceResult.getDeviceName());
				addDTO.setSubDeviceTypeId(subDeviceResult.getDeviceTypeId());
				addDTO.setSubDeviceTypeName(subDeviceResult.getDeviceTypeName());
			}
			
			// 按人脸图片ID查询人员信息
			PersonQueryParam personQueryParam = new PersonQueryParam();
			// Looks persons up by the single face image id. When several match, only the first is
			// used, and a failed or empty lookup leaves the person fields as copied from param.
			personQueryParam.setImageIds(Collections.singletonList(param.getFaceId()));
			LansatecResult<List<PersonResult>> personListResult = personService.list(personQueryParam,context);

			if(personListResult.isSuccess() && CollectionUtils.isNotEmpty(personListResult.getData())) {
				PersonResult personResult = personListResult.getData().get(0);
				addDTO.setPersonId(personResult.getId());
				addDTO.setPersonName(personResult.getName());
				addDTO.setRegisterImagePath(personResult.getComparePicture());
				if(!CollectionUtils.isEmpty(personResult.getLabelIds())) {
					// Label ids are stored as one comma-joined string, so [a, b] becomes "a,b"; a
					// null or empty list leaves the field as copied.
					addDTO.setPersonLabelIds(StringUtils.join(personResult.getLabelIds(), ","));
				}
			}
			// 从配置参数模块获取设备温度阈值
			BigDecimal tempThreshold= getTempThreshold(addDTO.getDeviceId(),context);
			addDTO.setTempThreshold(tempThreshold);
			addDTO.setId(genUUID());
			addDTO.setCreateTime(System.currentTimeMillis());
			addDTO.setLastUpdateTime(System.currentTimeMillis());
			addDTO.setCreateUserId(context.getUser().getCaller());
			addDTO.setLastUpdateUserId(context.getUser().getCaller());
			// A null compare type falls back to the RECOG code, so every record gets a source.
			addDTO.setSource(param.getCompareType()==null? CompareTypeEnum.RECOG.getCode():param.getCompareType());
			acsRecogRecordDao.add(addDTO);
			return LansatecResult.success(true);
		} catch (DataAccessException e) {
			logger.error("\u4fdd\u5b58\u8bc6\u522b\u8bb0\u5f55\u5931\u8d25\uff0c\u539f\u56e0\uff1a",e);
			throw new ServiceException(e);
		}
		
	}

	/**
	 * Fetches the device's temperature settings, keeps attributes whose code equals TEMP_THRESHOLD
	 * and parses the first one's value, so "37.3" becomes BigDecimal 37.3. Returns null when the
	 * call fails, there is no data or no attributes, nothing matches, or the value is null; a
	 * non-numeric value makes the BigDecimal constructor throw NumberFormatException.
	 */
	private BigDecimal getTempThreshold(String deviceId,LansatecCallContext context) throws ServiceException {
		AcsDeviceTemperatureSettingParam settingParam=new AcsDeviceTemperatureSettingParam();
		settingParam.setDeviceId(deviceId);
		LansatecResult<AcsDeviceSettingResult> settingLansatecResult= acsDeviceSettingService.getTemperatureSetting(settingParam,context);
		if(settingLansatecResult.isSuccess()&&settingLansatecResult.getData()!=null) {
			List<AcsSettingAttr> temperatureSetting=settingLansatecResult.getData().getAttrs();
			if(CollectionUtils.isNotEmpty(temperatureSetting)){
				List<AcsSettingAttr> settingsList = temperatureSetting.stream().filter(s -> AcsDeviceSettingEnum.TEMP_THRESHOLD.getCode().equals(s.getCode()))
						.collect(Collectors.toList());
				String temp;
				if(CollectionUtils.isNotEmpty(settingsList) && (temp = settingsList.get(0).getValue()) != null){
					return new BigDecimal(temp);
				}
			}
		}
		return null;
	}
}
