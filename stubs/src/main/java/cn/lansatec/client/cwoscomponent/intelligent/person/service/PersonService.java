// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.person.service;

import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 人员服务
 */
public interface PersonService {

    /** 人员详情 */
    LansatecResult<PersonResult> detail(PersonDetailParam param, LansatecCallContext context);

    /** 人员列表 */
    LansatecResult<List<PersonResult>> list(PersonQueryParam param, LansatecCallContext context);

    /** 新增人员，返回人员id */
    LansatecResult<String> add(PersonAddParam param, LansatecCallContext context);
}
