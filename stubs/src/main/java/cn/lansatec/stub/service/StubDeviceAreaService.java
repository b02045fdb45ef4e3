// Stand-in for the device platform's DeviceAreaService: the areas of stub-data.json whose parent is asked for.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceAreaQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceAreaResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceAreaService;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备区域：按父区域ids 查询子区域；未给出父区域时返回全部
 */
public class StubDeviceAreaService implements DeviceAreaService {

    private final StubStore store;

    public StubDeviceAreaService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<DeviceAreaResult>> list(DeviceAreaQueryParam param) {
        List<DeviceAreaResult> result = new ArrayList<>();
        for (DeviceAreaResult area : store.getData().getAreas()) {
            if (param == null || param.getParentIds() == null || param.getParentIds().contains(area.getParentId())) {
                result.add(StubStore.copy(area));
            }
        }
        return LansatecResult.success(result);
    }
}
