/*
 * Reads one device's settings from DeviceSettingService, flattens the nested setting tree into a
 * list, and returns only the temperature entries. getTemperatureSetting queries by the single
 * device id and takes the first returned record. It passes that record's settings to
 * recursionSettingAttr, which fills a shared list depth-first, with each node before its children.
 * The list is then filtered by three setting codes. A failed query is returned as a fail result
 * with the remote code and message. Empty data or empty settings still give success, with only the
 * device id set.
 */
package cn.lansatec.elevator.device.setting.impl;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceSettingQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceSettingResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceSettingService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.common.AbstractAcsDeviceService;
import cn.lansatec.elevator.device.setting.param.AcsDeviceTemperatureSettingParam;
import cn.lansatec.elevator.device.setting.result.AcsDeviceSettingResult;
import cn.lansatec.elevator.device.setting.result.AcsSettingAttr;
import cn.lansatec.elevator.device.setting.service.AcsDeviceSettingService;
import cn.lansatec.elevator.em.AcsDeviceSettingEnum;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 设备参数设置查询
 */
@Service
public class AcsDeviceSettingServiceImpl extends AbstractAcsDeviceService implements AcsDeviceSettingService {


    @Autowired
    private DeviceSettingService deviceSettingService;


    @Override
    public LansatecResult<AcsDeviceSettingResult> getTemperatureSetting(AcsDeviceTemperatureSettingParam temperatureSettingParam, LansatecCallContext context) throws ServiceException {
        AcsDeviceSettingResult result = new AcsDeviceSettingResult();
        result.setDeviceId(temperatureSettingParam.getDeviceId());
        DeviceSettingQueryParam deviceSettingQueryParam = new DeviceSettingQueryParam();
        // The query holds only this device id, so at most one record is expected and only the
        // first is read below.
        deviceSettingQueryParam.setDeviceIds(Lists.newArrayList(temperatureSettingParam.getDeviceId()));
        deviceSettingQueryParam.setHasDefault((short) 0);
        LansatecResult<List<DeviceSettingResult>> deviceSettingQueryResult = deviceSettingService.query(deviceSettingQueryParam);
        if (deviceSettingQueryResult.isSuccess()) {
            if(CollectionUtils.isNotEmpty(deviceSettingQueryResult.getData())){
                DeviceSettingResult deviceSettingResult = deviceSettingQueryResult.getData().get(0);
                List<DeviceSettingResult.DeviceSettings> settingResult =  deviceSettingResult.getSettings();
                if(CollectionUtils.isNotEmpty(settingResult)){
                    List<AcsSettingAttr> acsSettingAttrs = new ArrayList<>();
                    recursionSettingAttr(acsSettingAttrs,settingResult);
                    // Keeps only entries whose code matches TEMP_MIN, TEMP_STATE or
                    // TEMP_THRESHOLD, in flattened order; a matching entry deep in the tree is
                    // kept just like a top-level one.
                    List<AcsSettingAttr> attrs = acsSettingAttrs.stream().filter(s-> {
                        if(AcsDeviceSettingEnum.TEMP_MIN.getCode().equals(s.getCode()) || AcsDeviceSettingEnum.TEMP_STATE.getCode().equals(s.getCode())
                                || AcsDeviceSettingEnum.TEMP_THRESHOLD.getCode().equals(s.getCode())){
                            return true;
                        }
                        return false;
                    }).collect(Collectors.toList());
                    result.setAttrs(attrs);
                }
            }

            // When the data or the settings list is empty, attrs is never set, so the success
            // result carries only the device id.
            return LansatecResult.success(result);
        } else {
            return LansatecResult.fail(deviceSettingQueryResult.getCode(), deviceSettingQueryResult.getMessage());
        }
    }


    /**
     * Appends to the caller's list rather than returning a new one. Example: parent A with
     * children B and C, where B has child D, yields A, B, D, C. A null or empty child list ends
     * that branch.
     */
    private void recursionSettingAttr(List<AcsSettingAttr> acsSettingAttrs, List<DeviceSettingResult.DeviceSettings> deviceSettings){
        if(CollectionUtils.isNotEmpty(deviceSettings)){
            for(DeviceSettingResult.DeviceSettings deviceSetting : deviceSettings){
                AcsSettingAttr acsSettingAttr = new AcsSettingAttr();
                acsSettingAttr.setName(deviceSetting.getSettingAttrName());
                acsSettingAttr.setValue(deviceSetting.getSettingAttrValue());
                acsSettingAttr.setRemark(deviceSetting.getSettingAttrRemark());
                acsSettingAttr.setCode(deviceSetting.getSettingAttrCode());
                acsSettingAttr.setId(deviceSetting.getId());
                acsSettingAttr.setParentId(deviceSetting.getSettingParentId());
                acsSettingAttrs.add(acsSettingAttr);
                // The recursion follows child lists only. A setting that appears twice in the tree
                // is added twice, because nothing removes duplicates.
                recursionSettingAttr(acsSettingAttrs, deviceSetting.getChild());
            }

        }
    }


}
