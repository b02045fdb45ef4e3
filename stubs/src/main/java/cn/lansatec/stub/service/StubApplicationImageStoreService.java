// Stand-in for the platform's ApplicationImageStoreService: keeps (application, image store) pairs.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.application.service.ApplicationImageStoreService;
import cn.lansatec.client.resource.application.result.ApplicationResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

/**
 * 应用与图库的绑定：绑定时应用与图库须已存在
 */
public class StubApplicationImageStoreService implements ApplicationImageStoreService {

    private final StubStore store;

    public StubApplicationImageStoreService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<Boolean> add(ApplicationImageStoreAddParam param, LansatecCallContext context) {
        synchronized (store) {
            if (!applicationExists(param.getApplicationId()) || !store.getImageStores().containsKey(param.getImageStoreId())) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "应用或图库不存在：" + param.getApplicationId() + "/" + param.getImageStoreId());
            }
            store.getApplicationImageStores().add(pair(param.getApplicationId(), param.getImageStoreId()));
            return LansatecResult.success(true);
        }
    }

    @Override
    public LansatecResult<Boolean> delete(ApplicationImageStoreDelParam param, LansatecCallContext context) {
        synchronized (store) {
            return LansatecResult.success(store.getApplicationImageStores().remove(pair(param.getApplicationId(), param.getImageStoreId())));
        }
    }

    private boolean applicationExists(String applicationId) {
        for (ApplicationResult application : store.getData().getApplications()) {
            if (application.getId().equals(applicationId)) {
                return true;
            }
        }
        return false;
    }

    private static ApplicationImageStoreAddParam pair(String applicationId, String imageStoreId) {
        ApplicationImageStoreAddParam pair = new ApplicationImageStoreAddParam();
        pair.setApplicationId(applicationId);
        pair.setImageStoreId(imageStoreId);
        return pair;
    }
}
