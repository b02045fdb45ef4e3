// Stand-in for the platform's ImageStorePersonService: persons of image stores, by direct binding or by the store's labels and organisations.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonBindParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.UpdateGroupPersonRefParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStoreBatchBindPersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStorePersonService;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubData;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 图库人员：分页按图库、人员、名称、标签、单位过滤（isElevator 的含义见 StubStore.matches），去掉 delPersonIds；
 * 绑定带有效期：两个日期都为空且 nullDateIsLongTerm 时为长期
 */
public class StubImageStorePersonService implements ImageStorePersonService {

    private final StubStore store;

    public StubImageStorePersonService(StubStore store) {
        this.store = store;
    }

    /**
     * 每个(图库, 人员)一行，图库按创建顺序、人员按人员数据顺序；页码、每页条数为空时返回全部。
     */
    @Override
    public LansatecResult<LansatecPageAble<ImageStorePersonResult>> page(ImageStorePersonQueryParam param, LansatecCallContext context) {
        String businessId = StubStore.companyOf(context);
        List<ImageStorePersonResult> rows = new ArrayList<>();
        synchronized (store) {
            for (StubData.ImageStore imageStore : store.getImageStores().values()) {
                boolean inScope = StringUtils.hasText(param.getImageStoreId())
                        ? param.getImageStoreId().equals(imageStore.getId())
                        : param.getImageStoreIds() == null || param.getImageStoreIds().contains(imageStore.getId());
                if (!inScope || (StringUtils.hasText(businessId) && !businessId.equals(imageStore.getBusinessId()))) {
                    continue;
                }
                for (ImageStorePersonResult row : store.members(imageStore)) {
                    PersonResult person = store.person(row.getPersonId());
                    if ((!StringUtils.hasText(param.getPersonId()) || param.getPersonId().equals(row.getPersonId()))
                            && (!StringUtils.hasText(param.getName()) || (row.getName() != null && row.getName().contains(param.getName())))
                            && !StubStore.contains(param.getDelPersonIds(), row.getPersonId())
                            && StubStore.matches(person, param.getPersonIds(), param.getLabelIds(), param.getOrganizationIds(), param.getIsElevator())) {
                        rows.add(row);
                    }
                }
            }
        }
        List<ImageStorePersonResult> datas = StubStore.page(rows, param.getCurrentPage(), param.getRowsOfPage());
        LansatecPageInfo pageInfo = param.getCurrentPage() == null || param.getRowsOfPage() == null
                ? new LansatecPageInfo(1, Math.max(1, rows.size()))
                : new LansatecPageInfo(param.getCurrentPage(), param.getRowsOfPage());
        return LansatecResult.success(new LansatecPageAble<>(datas, pageInfo, rows.size()));
    }

    /**
     * 绑定 personIds（及 personId）；不存在的人员记入 failPersonIds。
     */
    @Override
    public LansatecResult<ImgStoreBatchBindPersonResult> batchBind(ImageStorePersonBindParam param, LansatecCallContext context) {
        List<String> personIds = new ArrayList<>();
        if (param.getPersonIds() != null) {
            personIds.addAll(param.getPersonIds());
        }
        if (StringUtils.hasText(param.getPersonId()) && !personIds.contains(param.getPersonId())) {
            personIds.add(param.getPersonId());
        }
        if (personIds.isEmpty()) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "personIds 不能为空");
        }
        ImgStoreBatchBindPersonResult result = new ImgStoreBatchBindPersonResult();
        result.setFailPersonIds(new ArrayList<String>());
        synchronized (store) {
            if (!store.getImageStores().containsKey(param.getImageStoreId())) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "图库不存在：" + param.getImageStoreId());
            }
            for (String personId : personIds) {
                if (store.person(personId) == null) {
                    result.getFailPersonIds().add(personId);
                } else {
                    bindOne(param, personId);
                }
            }
        }
        return LansatecResult.success(result);
    }

    @Override
    public LansatecResult<Boolean> bind(ImageStorePersonBindParam param, LansatecCallContext context) {
        synchronized (store) {
            if (!store.getImageStores().containsKey(param.getImageStoreId())) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "图库不存在：" + param.getImageStoreId());
            }
            if (store.person(param.getPersonId()) == null) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "人员不存在：" + param.getPersonId());
            }
            bindOne(param, param.getPersonId());
            return LansatecResult.success(true);
        }
    }

    /**
     * 解除直接绑定；data 为是否确有绑定被解除。
     */
    @Override
    public LansatecResult<Boolean> delete(ImageStorePersonDelParam param, LansatecCallContext context) {
        synchronized (store) {
            if (!store.getImageStores().containsKey(param.getImageStoreId())) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "图库不存在：" + param.getImageStoreId());
            }
            return LansatecResult.success(store.membershipsOf(param.getImageStoreId()).remove(param.getPersonId()) != null);
        }
    }

    /**
     * 记下图库最近一次提交的标签、单位、人员引用（图库人员本身由绑定与图库的包含、排除算出）。
     */
    @Override
    public LansatecResult<Boolean> updateGroupPersonRef(UpdateGroupPersonRefParam param, LansatecCallContext context) {
        synchronized (store) {
            if (!StringUtils.hasText(param.getImageStoreId()) || !store.getImageStores().containsKey(param.getImageStoreId())) {
                return LansatecResult.fail(StubStore.NOT_FOUND, "图库不存在：" + param.getImageStoreId());
            }
            store.getGroupRefs().put(param.getImageStoreId(), StubStore.copy(param));
            return LansatecResult.success(true);
        }
    }

    private void bindOne(ImageStorePersonBindParam param, String personId) {
        StubData.Membership membership = new StubData.Membership();
        membership.setImageStoreId(param.getImageStoreId());
        membership.setPersonId(personId);
        membership.setExpiryBeginDate(param.getExpiryBeginDate());
        membership.setExpiryEndDate(param.getExpiryEndDate());
        // 两个日期都为空：nullDateIsLongTerm 时长期，否则取图库的有效期
        if (param.getExpiryBeginDate() == null && param.getExpiryEndDate() == null && !Boolean.TRUE.equals(param.getNullDateIsLongTerm())) {
            StubData.ImageStore imageStore = store.getImageStores().get(param.getImageStoreId());
            membership.setExpiryBeginDate(imageStore.getExpiryBeginDate());
            membership.setExpiryEndDate(imageStore.getExpiryEndDate());
        }
        store.membershipsOf(param.getImageStoreId()).put(personId, membership);
    }
}
