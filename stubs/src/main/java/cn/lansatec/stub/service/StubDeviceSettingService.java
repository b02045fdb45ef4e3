// Stand-in for the device platform's DeviceSettingService: the per-device settings trees of stub-data.json.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceSettingQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceSettingResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceSettingService;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备配置：按设备ids 返回各自的配置树（hasDefault 不影响结果：数据中只有设备自己的配置）
 */
public class StubDeviceSettingService implements DeviceSettingService {

    private final StubStore store;

    public StubDeviceSettingService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<DeviceSettingResult>> query(DeviceSettingQueryParam param) {
        if (param == null || StubStore.isEmpty(param.getDeviceIds())) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "deviceIds 不能为空");
        }
        List<DeviceSettingResult> result = new ArrayList<>();
        for (DeviceSettingResult setting : store.getData().getDeviceSettings()) {
            if (param.getDeviceIds().contains(setting.getDeviceId())) {
                result.add(StubStore.copy(setting));
            }
        }
        return LansatecResult.success(result);
    }
}
