// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceAreaQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceAreaResult;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 设备区域服务
 */
public interface DeviceAreaService {

    /** 查询区域 */
    LansatecResult<List<DeviceAreaResult>> list(DeviceAreaQueryParam param);
}
