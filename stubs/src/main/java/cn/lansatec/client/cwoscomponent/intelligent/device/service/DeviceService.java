// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 设备服务
 */
public interface DeviceService {

    /** 查询设备列表 */
    LansatecResult<List<DeviceResult>> list(DeviceQueryParam param, LansatecCallContext context);
}
