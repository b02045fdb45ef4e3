// Stand-in for the platform's OrganizationService: the organisations of stub-data.json.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.organization.param.OrganizationListParam;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.service.OrganizationService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位列表：按 ids；未给出 ids 时返回全部
 */
public class StubOrganizationService implements OrganizationService {

    private final StubStore store;

    public StubOrganizationService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<OrganizationResult>> list(OrganizationListParam param, LansatecCallContext context) {
        List<OrganizationResult> result = new ArrayList<>();
        for (OrganizationResult organization : store.getData().getOrganizations()) {
            if (param.getIds() == null || param.getIds().contains(organization.getId())) {
                result.add(StubStore.copy(organization));
            }
        }
        return LansatecResult.success(result);
    }
}
