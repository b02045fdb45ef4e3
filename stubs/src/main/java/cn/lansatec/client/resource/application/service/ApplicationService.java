// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.resource.application.service;

import cn.lansatec.client.resource.application.param.ApplicationQueryParam;
import cn.lansatec.client.resource.application.result.ApplicationResult;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 应用服务
 */
public interface ApplicationService {

    /** 查询应用 */
    LansatecResult<List<ApplicationResult>> query(ApplicationQueryParam param);
}
