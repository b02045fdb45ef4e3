// Stand-in for the device platform's DeviceImageStoreService: keeps (device, image store) pairs.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceImageStoreResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceImageStoreService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备与图库的绑定：绑定时设备与图库须已存在
 */
public class StubDeviceImageStoreService implements DeviceImageStoreService {

    private final StubStore store;

    public StubDeviceImageStoreService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<Boolean> add(DeviceImageStoreParam param, LansatecCallContext context) {
        synchronized (store) {
            if (!deviceExists(param.getDeviceId()) || !store.getImageStores().containsKey(param.getImageStoreId())) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "设备或图库不存在：" + param.getDeviceId() + "/" + param.getImageStoreId());
            }
            store.getDeviceImageStores().add(pair(param.getDeviceId(), param.getImageStoreId()));
            return LansatecResult.success(true);
        }
    }

    @Override
    public LansatecResult<Boolean> delete(DeviceImageStoreParam param, LansatecCallContext context) {
        synchronized (store) {
            return LansatecResult.success(store.getDeviceImageStores().remove(pair(param.getDeviceId(), param.getImageStoreId())));
        }
    }

    @Override
    public LansatecResult<List<DeviceImageStoreResult>> list(DeviceImageStoreQueryParam param, LansatecCallContext context) {
        synchronized (store) {
            List<DeviceImageStoreResult> result = new ArrayList<>();
            for (DeviceImageStoreParam pair : store.getDeviceImageStores()) {
                if (pair.getDeviceId().equals(param.getDeviceId())) {
                    DeviceImageStoreResult item = new DeviceImageStoreResult();
                    item.setImageStoreId(pair.getImageStoreId());
                    result.add(item);
                }
            }
            return LansatecResult.success(result);
        }
    }

    private boolean deviceExists(String deviceId) {
        for (DeviceResult device : store.getData().getDevices()) {
            if (device.getId().equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    private static DeviceImageStoreParam pair(String deviceId, String imageStoreId) {
        DeviceImageStoreParam pair = new DeviceImageStoreParam();
        pair.setDeviceId(deviceId);
        pair.setImageStoreId(imageStoreId);
        return pair;
    }
}
