// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.sysetting.service;

import cn.lansatec.client.cwoscomponent.intelligent.sysetting.param.DeviceAreaTreeParam;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.result.AreaTreeResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 系统区域服务
 */
public interface SysettingAreaService {

    /** 区域树 */
    LansatecResult<List<AreaTreeResult>> tree(DeviceAreaTreeParam param, LansatecCallContext context);
}
