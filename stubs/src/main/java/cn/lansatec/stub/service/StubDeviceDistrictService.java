// Stand-in for the device platform's DeviceDistrictService: the districts of stub-data.json by code.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceDistrictQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceDistrictResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceDistrictService;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 行政区划：按区划编码查询全称；未给出编码时返回全部
 */
public class StubDeviceDistrictService implements DeviceDistrictService {

    private final StubStore store;

    public StubDeviceDistrictService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<DeviceDistrictResult>> list(DeviceDistrictQueryParam param) {
        List<DeviceDistrictResult> result = new ArrayList<>();
        for (DeviceDistrictResult district : store.getData().getDistricts()) {
            if (param == null || param.getIds() == null || param.getIds().contains(district.getDistrictCode())) {
                result.add(StubStore.copy(district));
            }
        }
        return LansatecResult.success(result);
    }
}
