// Stand-in for the platform's ImageStoreService (face libraries): image stores kept in memory, seeded from stub-data.json.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreEditParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreListResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.stub.StubData;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 图库：新增返回新id；详情中的列表从不为空对象；列表带人员数，按ids 查询时不重复
 */
public class StubImageStoreService implements ImageStoreService {

    private final StubStore store;

    public StubImageStoreService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<String> add(ImageStoreAddParam param, LansatecCallContext context) {
        if (!StringUtils.hasText(param.getName())) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "图库名称不能为空");
        }
        StubData.ImageStore imageStore = new StubData.ImageStore();
        imageStore.setId(LansatecDateUtils.getUUID());
        imageStore.setName(param.getName());
        imageStore.setType(param.getType());
        imageStore.setBusinessId(StringUtils.hasText(param.getBusinessId()) ? param.getBusinessId() : StubStore.companyOf(context));
        imageStore.setSourceApplicationId(param.getSourceApplicationId());
        imageStore.setExpiryBeginDate(param.getExpiryBeginDate());
        imageStore.setExpiryEndDate(param.getExpiryEndDate());
        synchronized (store) {
            store.getImageStores().put(imageStore.getId(), imageStore);
        }
        return LansatecResult.success(imageStore.getId());
    }

    @Override
    public LansatecResult<Boolean> delete(ImageStoreDelParam param, LansatecCallContext context) {
        synchronized (store) {
            if (find(param.getId(), param.getBusinessId()) == null) {
                return notFound(param.getId());
            }
            store.removeImageStore(param.getId());
            return LansatecResult.success(true);
        }
    }

    /**
     * 为空的字段不改，有效期与 cron 总按参数改（为空即长期）。
     */
    @Override
    public LansatecResult<Boolean> edit(ImageStoreEditParam param, LansatecCallContext context) {
        synchronized (store) {
            StubData.ImageStore imageStore = find(param.getImageStoreId(), param.getBusinessId());
            if (imageStore == null) {
                return notFound(param.getImageStoreId());
            }
            if (StringUtils.hasText(param.getName())) {
                imageStore.setName(param.getName());
            }
            imageStore.setExpiryBeginDate(param.getExpiryBeginDate());
            imageStore.setExpiryEndDate(param.getExpiryEndDate());
            imageStore.setValidDateCron(param.getValidDateCron());
            if (param.getIncludeLabels() != null) {
                imageStore.setIncludeLabels(StubStore.ids(param.getIncludeLabels()));
            }
            if (param.getIncludeOrganizations() != null) {
                imageStore.setIncludeOrganizations(StubStore.ids(param.getIncludeOrganizations()));
            }
            if (param.getIncludePersons() != null) {
                imageStore.setIncludePersons(StubStore.ids(param.getIncludePersons()));
            }
            if (param.getExcludeLabels() != null) {
                imageStore.setExcludeLabels(StubStore.ids(param.getExcludeLabels()));
            }
            if (param.getExcludePersons() != null) {
                imageStore.setExcludePersons(StubStore.ids(param.getExcludePersons()));
            }
            return LansatecResult.success(true);
        }
    }

    @Override
    public LansatecResult<ImageStoreDetailResult> detail(ImageStoreQueryParam param, LansatecCallContext context) {
        synchronized (store) {
            StubData.ImageStore imageStore = find(param.getId(), param.getBusinessId());
            if (imageStore == null) {
                return notFound(param.getId());
            }
            ImageStoreDetailResult detail = new ImageStoreDetailResult();
            detail.setId(imageStore.getId());
            detail.setName(imageStore.getName());
            detail.setExpiryBeginDate(imageStore.getExpiryBeginDate());
            detail.setExpiryEndDate(imageStore.getExpiryEndDate());
            detail.setValidDateCron(imageStore.getValidDateCron());
            detail.setIncludeOrganizations(organizations(imageStore.getIncludeOrganizations()));
            detail.setIncludeLabels(labels(imageStore.getIncludeLabels()));
            detail.setIncludePersons(persons(imageStore.getIncludePersons()));
            detail.setExcludeLabels(labels(imageStore.getExcludeLabels()));
            detail.setExcludePersons(persons(imageStore.getExcludePersons()));
            return LansatecResult.success(detail);
        }
    }

    /**
     * 按 id、ids、租户与应用（应用绑定的或由应用创建的图库）过滤，每个图库一条。
     */
    @Override
    public LansatecResult<List<ImageStoreListResult>> list(ImageStoreQueryParam param, LansatecCallContext context) {
        synchronized (store) {
            List<ImageStoreListResult> result = new ArrayList<>();
            for (StubData.ImageStore imageStore : store.getImageStores().values()) {
                if ((StringUtils.hasText(param.getId()) && !param.getId().equals(imageStore.getId()))
                        || (param.getIds() != null && !param.getIds().contains(imageStore.getId()))
                        || (StringUtils.hasText(param.getBusinessId()) && !param.getBusinessId().equals(imageStore.getBusinessId()))
                        || (StringUtils.hasText(param.getApplicationId()) && !ofApplication(imageStore, param.getApplicationId()))) {
                    continue;
                }
                ImageStoreListResult item = new ImageStoreListResult();
                item.setId(imageStore.getId());
                item.setName(imageStore.getName());
                item.setPersonNum(store.members(imageStore).size());
                item.setIncludeOrganizations(organizations(imageStore.getIncludeOrganizations()));
                item.setIncludeLabels(labels(imageStore.getIncludeLabels()));
                item.setExcludeLabels(labels(imageStore.getExcludeLabels()));
                result.add(item);
            }
            return LansatecResult.success(result);
        }
    }

    private StubData.ImageStore find(String id, String businessId) {
        StubData.ImageStore imageStore = id == null ? null : store.getImageStores().get(id);
        if (imageStore == null || (StringUtils.hasText(businessId) && !businessId.equals(imageStore.getBusinessId()))) {
            return null;
        }
        return imageStore;
    }

    private boolean ofApplication(StubData.ImageStore imageStore, String applicationId) {
        if (applicationId.equals(imageStore.getSourceApplicationId())) {
            return true;
        }
        for (ApplicationImageStoreAddParam pair : store.getApplicationImageStores()) {
            if (pair.getApplicationId().equals(applicationId) && pair.getImageStoreId().equals(imageStore.getId())) {
                return true;
            }
        }
        return false;
    }

    private List<LabelResult> labels(List<String> ids) {
        List<LabelResult> result = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            LabelResult label = new LabelResult();
            label.setId(id);
            for (LabelResult known : store.getData().getLabels()) {
                if (known.getId().equals(id)) {
                    label.setName(known.getName());
                }
            }
            result.add(label);
        }
        return result;
    }

    private List<OrganizationResult> organizations(List<String> ids) {
        List<OrganizationResult> result = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            OrganizationResult organization = new OrganizationResult();
            organization.setId(id);
            for (OrganizationResult known : store.getData().getOrganizations()) {
                if (known.getId().equals(id)) {
                    organization.setName(known.getName());
                }
            }
            result.add(organization);
        }
        return result;
    }

    private List<ImgStorePersonResult> persons(List<String> ids) {
        List<ImgStorePersonResult> result = new ArrayList<>();
        for (String id : ids == null ? new ArrayList<String>() : ids) {
            ImgStorePersonResult person = new ImgStorePersonResult();
            person.setId(id);
            PersonResult known = store.person(id);
            person.setName(known == null ? null : known.getName());
            result.add(person);
        }
        return result;
    }

    private static <T> LansatecResult<T> notFound(String id) {
        return LansatecResult.fail(StubStore.NOT_FOUND, "图库不存在：" + id);
    }
}
