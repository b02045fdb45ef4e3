// Stand-in for the platform's LabelService: the labels of stub-data.json.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.label.param.LabelDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.label.service.LabelService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.stub.StubStore;

/**
 * 标签详情：按 id
 */
public class StubLabelService implements LabelService {

    private final StubStore store;

    public StubLabelService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<LabelDetailResult> detail(LabelDetailParam param, LansatecCallContext context) {
        for (LabelResult label : store.getData().getLabels()) {
            if (label.getId().equals(param.getId())) {
                return LansatecResult.success(BeanCopyUtils.copyProperties(label, LabelDetailResult.class));
            }
        }
        return LansatecResult.fail(StubStore.NOT_FOUND, "标签不存在：" + param.getId());
    }
}
