// Stand-in for the resource platform's ApplicationService: the applications of stub-data.json by tenant and service code.
package cn.lansatec.stub.service;

import cn.lansatec.client.resource.application.param.ApplicationQueryParam;
import cn.lansatec.client.resource.application.result.ApplicationResult;
import cn.lansatec.client.resource.application.service.ApplicationService;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 应用查询：按租户与服务编码过滤
 */
public class StubApplicationService implements ApplicationService {

    private final StubStore store;

    public StubApplicationService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<ApplicationResult>> query(ApplicationQueryParam param) {
        List<ApplicationResult> result = new ArrayList<>();
        for (ApplicationResult application : store.getData().getApplications()) {
            if ((!StringUtils.hasText(param.getBusinessId()) || param.getBusinessId().equals(application.getBusinessId()))
                    && (!StringUtils.hasText(param.getServiceCode()) || param.getServiceCode().equals(application.getServiceCode()))) {
                result.add(StubStore.copy(application));
            }
        }
        return LansatecResult.success(result);
    }
}
