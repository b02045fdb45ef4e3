// Stand-in for the platform's SysettingAreaService: the tenant's area tree built from the areas of stub-data.json.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceAreaResult;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.param.DeviceAreaTreeParam;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.result.AreaTreeResult;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.service.SysettingAreaService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 区域树：根为没有父区域的区域；其他租户得到空树
 */
public class StubSysettingAreaService implements SysettingAreaService {

    private final StubStore store;

    public StubSysettingAreaService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<AreaTreeResult>> tree(DeviceAreaTreeParam param, LansatecCallContext context) {
        String businessId = param != null && StringUtils.hasText(param.getBusinessId()) ? param.getBusinessId() : StubStore.companyOf(context);
        if (!store.sameTenant(businessId)) {
            return LansatecResult.success(new ArrayList<AreaTreeResult>());
        }
        return LansatecResult.success(children(null));
    }

    private List<AreaTreeResult> children(String parentId) {
        List<AreaTreeResult> nodes = new ArrayList<>();
        for (DeviceAreaResult area : store.getData().getAreas()) {
            boolean child = parentId == null ? !StringUtils.hasText(area.getParentId()) : parentId.equals(area.getParentId());
            if (child) {
                AreaTreeResult node = new AreaTreeResult();
                node.setId(area.getId());
                node.setName(area.getName());
                node.setChildren(children(area.getId()));
                nodes.add(node);
            }
        }
        return nodes;
    }
}
