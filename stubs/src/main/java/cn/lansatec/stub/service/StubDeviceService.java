// Stand-in for the device platform's DeviceService: lists the devices of stub-data.json by the query's filters.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 设备服务：按 id、ids、编号、名称（包含）、区域ids、类型分类、租户过滤；租户未给出时取调用上下文的公司
 */
public class StubDeviceService implements DeviceService {

    private final StubStore store;

    public StubDeviceService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<DeviceResult>> list(DeviceQueryParam param, LansatecCallContext context) {
        DeviceQueryParam query = param == null ? new DeviceQueryParam() : param;
        String businessId = StringUtils.hasText(query.getBusinessId()) ? query.getBusinessId() : StubStore.companyOf(context);
        List<DeviceResult> result = new ArrayList<>();
        for (DeviceResult device : store.getData().getDevices()) {
            if ((!StringUtils.hasText(query.getId()) || query.getId().equals(device.getId()))
                    && (query.getIds() == null || query.getIds().contains(device.getId()))
                    && (!StringUtils.hasText(query.getDeviceCode()) || query.getDeviceCode().equals(device.getDeviceCode()))
                    && (!StringUtils.hasText(query.getDeviceName()) || device.getDeviceName().contains(query.getDeviceName()))
                    && (query.getAreaIds() == null || query.getAreaIds().contains(device.getAreaId()))
                    && (!StringUtils.hasText(query.getDeviceTypeCategoryId()) || query.getDeviceTypeCategoryId().equals(device.getDeviceTypeCategoryId()))
                    && store.sameTenant(businessId)) {
                result.add(StubStore.copy(device));
            }
        }
        return LansatecResult.success(result);
    }
}
