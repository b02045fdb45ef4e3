/*
 * Declares a lookup of one device's body-temperature settings: callers pass an
 * AcsDeviceTemperatureSettingParam and a call context.
 */
package cn.lansatec.elevator.device.setting.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.device.setting.param.AcsDeviceTemperatureSettingParam;
import cn.lansatec.elevator.device.setting.result.AcsDeviceSettingResult;

/**
 * The result comes back as an AcsDeviceSettingResult inside LansatecResult, or the call fails with
 * a ServiceException.
 */
public interface AcsDeviceSettingService {

    /**
     * 获取设备的体温设置
     *
     * @param temperatureSettingParam 请求参数
     * @param context 上下文
     * @return 返回结果
     */
    LansatecResult<AcsDeviceSettingResult> getTemperatureSetting(AcsDeviceTemperatureSettingParam temperatureSettingParam, LansatecCallContext context) throws ServiceException;
}
