// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceSettingQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceSettingResult;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 设备配置服务
 */
public interface DeviceSettingService {

    /** 查询设备配置 */
    LansatecResult<List<DeviceSettingResult>> query(DeviceSettingQueryParam param);
}
