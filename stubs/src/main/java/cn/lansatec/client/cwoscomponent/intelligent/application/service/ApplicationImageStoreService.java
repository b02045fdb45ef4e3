// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.application.service;

import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreDelParam;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;

/**
 * 应用与图库关联服务
 */
public interface ApplicationImageStoreService {

    /** 绑定 */
    LansatecResult<Boolean> add(ApplicationImageStoreAddParam param, LansatecCallContext context);

    /** 解绑 */
    LansatecResult<Boolean> delete(ApplicationImageStoreDelParam param, LansatecCallContext context);
}
