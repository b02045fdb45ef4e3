// Stand-in for the platform's PersonService: the persons of stub-data.json plus those added.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 人员：详情按人员id 或人脸图片id；列表按 ids、名称（包含）、人脸图片ids、标签、单位（isElevator 见 StubStore.matches）
 */
public class StubPersonService implements PersonService {

    private final StubStore store;

    public StubPersonService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<PersonResult> detail(PersonDetailParam param, LansatecCallContext context) {
        synchronized (store) {
            PersonResult person = store.sameTenant(param.getBusinessId()) ? store.person(param.getId()) : null;
            if (person == null) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "人员不存在：" + param.getId());
            }
            return LansatecResult.success(StubStore.copy(person));
        }
    }

    @Override
    public LansatecResult<List<PersonResult>> list(PersonQueryParam param, LansatecCallContext context) {
        List<PersonResult> result = new ArrayList<>();
        synchronized (store) {
            for (PersonResult person : store.getData().getPersons()) {
                if ((!StringUtils.hasText(param.getName()) || (person.getName() != null && person.getName().contains(param.getName())))
                        && (StubStore.isEmpty(param.getImageIds()) || StubStore.intersects(person.getImageIds(), param.getImageIds()))
                        && StubStore.matches(person, param.getIds(), param.getLabelIds(), param.getOrganizationIds(), param.getIsElevator())) {
                    result.add(StubStore.copy(person));
                }
            }
        }
        return LansatecResult.success(result);
    }

    @Override
    public LansatecResult<String> add(PersonAddParam param, LansatecCallContext context) {
        if (!StringUtils.hasText(param.getName())) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "人员名称不能为空");
        }
        PersonResult person = BeanCopyUtils.copyProperties(param, PersonResult.class);
        person.setId(LansatecDateUtils.getUUID());
        synchronized (store) {
            store.getData().getPersons().add(person);
        }
        return LansatecResult.success(person.getId());
    }
}
