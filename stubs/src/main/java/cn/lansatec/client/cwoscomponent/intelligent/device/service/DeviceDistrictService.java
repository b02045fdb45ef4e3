// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceDistrictQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceDistrictResult;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 行政区划服务
 */
public interface DeviceDistrictService {

    /** 查询区划 */
    LansatecResult<List<DeviceDistrictResult>> list(DeviceDistrictQueryParam param);
}
