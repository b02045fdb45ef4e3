// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.organization.service;

import cn.lansatec.client.cwoscomponent.intelligent.organization.param.OrganizationListParam;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 单位服务
 */
public interface OrganizationService {

    /** 单位列表 */
    LansatecResult<List<OrganizationResult>> list(OrganizationListParam param, LansatecCallContext context);
}
