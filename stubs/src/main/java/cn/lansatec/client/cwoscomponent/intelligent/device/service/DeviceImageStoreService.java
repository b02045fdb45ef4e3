// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceImageStoreResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 设备与图库关联服务
 */
public interface DeviceImageStoreService {

    /** 绑定 */
    LansatecResult<Boolean> add(DeviceImageStoreParam param, LansatecCallContext context);

    /** 解绑 */
    LansatecResult<Boolean> delete(DeviceImageStoreParam param, LansatecCallContext context);

    /** 查询设备绑定的图库 */
    LansatecResult<List<DeviceImageStoreResult>> list(DeviceImageStoreQueryParam param, LansatecCallContext context);
}
