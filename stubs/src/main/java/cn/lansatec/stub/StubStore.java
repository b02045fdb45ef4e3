// Stand-in for the platform's storage: the records of stub-data.json, loaded once, plus every change the stand-in services make.
package cn.lansatec.stub;

import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceAreaResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceDistrictResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.UpdateGroupPersonRefParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.utils.BeanCopyUtils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.core.io.Resource;
import org.springframework.util.StringUtils;

/**
 * 模拟平台的数据：启动时从 JSON（允许注释）读入一次，之后由各模拟服务增删改。读写数据时对本对象加锁（synchronized (store)）。
 */
public class StubStore {

    /** 失败结果的编码：找不到 */
    public static final String NOT_FOUND = "40400000";
    /** 失败结果的编码：参数不全 */
    public static final String BAD_PARAM = "40000000";

    private final StubData data;
    private final Map<String, StubData.ImageStore> imageStores = new LinkedHashMap<>();
    /** 图库id -> 人员id -> 直接绑定 */
    private final Map<String, Map<String, StubData.Membership>> memberships = new LinkedHashMap<>();
    /** 图库id -> 最近一次 updateGroupPersonRef 的引用 */
    private final Map<String, UpdateGroupPersonRefParam> groupRefs = new LinkedHashMap<>();
    private final Set<DeviceImageStoreParam> deviceImageStores = new LinkedHashSet<>();
    private final Set<ApplicationImageStoreAddParam> applicationImageStores = new LinkedHashSet<>();

    public StubStore(Resource resource) throws IOException {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .configure(JsonParser.Feature.ALLOW_COMMENTS, true);
        try (InputStream in = resource.getInputStream()) {
            data = mapper.readValue(in, StubData.class);
        }
        for (StubData.ImageStore store : data.getImageStores()) {
            imageStores.put(store.getId(), store);
        }
        for (StubData.Membership membership : data.getImageStorePersons()) {
            membershipsOf(membership.getImageStoreId()).put(membership.getPersonId(), membership);
        }
        deviceImageStores.addAll(data.getDeviceImageStores());
        applicationImageStores.addAll(data.getApplicationImageStores());
        // 设备的区域名称与行政区划全称由区域、区划数据补齐
        for (DeviceResult device : data.getDevices()) {
            for (DeviceAreaResult area : data.getAreas()) {
                if (area.getId().equals(device.getAreaId()) && device.getAreaName() == null) {
                    device.setAreaName(area.getName());
                }
            }
            for (DeviceDistrictResult district : data.getDistricts()) {
                if (district.getDistrictCode().equals(device.getDistrictId()) && device.getDistrictMergeName() == null) {
                    device.setDistrictMergeName(district.getMergeName());
                }
            }
        }
    }

    public StubData getData() {
        return data;
    }

    public Map<String, StubData.ImageStore> getImageStores() {
        return imageStores;
    }

    public Map<String, UpdateGroupPersonRefParam> getGroupRefs() {
        return groupRefs;
    }

    public Set<DeviceImageStoreParam> getDeviceImageStores() {
        return deviceImageStores;
    }

    public Set<ApplicationImageStoreAddParam> getApplicationImageStores() {
        return applicationImageStores;
    }

    public Map<String, StubData.Membership> membershipsOf(String imageStoreId) {
        Map<String, StubData.Membership> map = memberships.get(imageStoreId);
        if (map == null) {
            map = new LinkedHashMap<>();
            memberships.put(imageStoreId, map);
        }
        return map;
    }

    public void removeImageStore(String imageStoreId) {
        imageStores.remove(imageStoreId);
        memberships.remove(imageStoreId);
        groupRefs.remove(imageStoreId);
        deviceImageStores.removeIf(pair -> imageStoreId.equals(pair.getImageStoreId()));
        applicationImageStores.removeIf(pair -> imageStoreId.equals(pair.getImageStoreId()));
    }

    /** 人员：按人员id，或按人脸图片id */
    public PersonResult person(String id) {
        for (PersonResult person : data.getPersons()) {
            if (person.getId().equals(id) || (person.getImageIds() != null && person.getImageIds().contains(id))) {
                return person;
            }
        }
        return null;
    }

    /** 租户是否相符：未给出租户时不过滤 */
    public boolean sameTenant(String businessId) {
        return !StringUtils.hasText(businessId) || businessId.equals(data.getBusinessId());
    }

    /**
     * 图库的人员：直接绑定的（有效期取绑定的），或经图库包含的标签、单位、人员得到的（有效期取图库的），
     * 均去掉图库排除的标签与人员。按人员数据的顺序。
     */
    public List<ImageStorePersonResult> members(StubData.ImageStore store) {
        List<ImageStorePersonResult> rows = new ArrayList<>();
        Map<String, StubData.Membership> direct = membershipsOf(store.getId());
        for (PersonResult person : data.getPersons()) {
            if (intersects(person.getLabelIds(), store.getExcludeLabels()) || contains(store.getExcludePersons(), person.getId())) {
                continue;
            }
            StubData.Membership membership = direct.get(person.getId());
            if (membership != null) {
                rows.add(row(store, person, membership.getExpiryBeginDate(), membership.getExpiryEndDate(), null));
            } else if (intersects(person.getLabelIds(), store.getIncludeLabels())
                    || intersects(person.getOrganizationIds(), store.getIncludeOrganizations())
                    || contains(store.getIncludePersons(), person.getId())) {
                rows.add(row(store, person, store.getExpiryBeginDate(), store.getExpiryEndDate(), store.getValidDateCron()));
            }
        }
        return rows;
    }

    private static ImageStorePersonResult row(StubData.ImageStore store, PersonResult person, Long begin, Long end, List<String> cron) {
        ImageStorePersonResult row = new ImageStorePersonResult();
        row.setImageStoreId(store.getId());
        row.setPersonId(person.getId());
        row.setName(person.getName());
        row.setComparePicture(person.getComparePicture());
        row.setExpiryBeginDate(begin);
        row.setExpiryEndDate(end);
        row.setValidDateCron(cron == null ? null : new ArrayList<>(cron));
        return row;
    }

    /**
     * 人员过滤（图库人员分页与人员列表共用）。isElevator 为空：给出的人员ids、标签、单位同时满足；
     * 4：只按人员ids；0 到 3：人员ids、标签（1 时不看）、单位（2 时不看）满足其一即可。
     */
    public static boolean matches(PersonResult person, List<String> personIds, List<String> labelIds,
                                  List<String> organizationIds, Integer isElevator) {
        if (isElevator == null) {
            return (isEmpty(personIds) || personIds.contains(person.getId()))
                    && (isEmpty(labelIds) || intersects(person.getLabelIds(), labelIds))
                    && (isEmpty(organizationIds) || intersects(person.getOrganizationIds(), organizationIds));
        }
        if (isElevator == 4) {
            return contains(personIds, person.getId());
        }
        return contains(personIds, person.getId())
                || (isElevator != 1 && intersects(person.getLabelIds(), labelIds))
                || (isElevator != 2 && intersects(person.getOrganizationIds(), organizationIds));
    }

    public static String companyOf(LansatecCallContext context) {
        return context == null || context.getCompany() == null ? null : context.getCompany().getCompanyId();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean contains(Collection<String> collection, String value) {
        return collection != null && collection.contains(value);
    }

    public static boolean intersects(Collection<String> left, Collection<String> right) {
        if (isEmpty(left) || isEmpty(right)) {
            return false;
        }
        for (String value : left) {
            if (right.contains(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 列表元素的id：字符串本身，或对象的 objectId / id 属性（按属性名复制会把结果对象放进 List&lt;String&gt;）。
     */
    public static List<String> ids(List<?> values) {
        if (values == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (Object value : values) {
            String id = null;
            if (value instanceof String) {
                id = (String) value;
            } else if (value != null) {
                BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(value);
                Object read = wrapper.isReadableProperty("objectId") ? wrapper.getPropertyValue("objectId") : null;
                if (read == null && wrapper.isReadableProperty("id")) {
                    read = wrapper.getPropertyValue("id");
                }
                id = read == null ? null : read.toString();
            }
            if (id != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** 浅拷贝，调用方改动结果不影响数据 */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T source) {
        return source == null ? null : (T) BeanCopyUtils.copyProperties(source, source.getClass());
    }

    /** 1 起的页码与每页条数；为空时返回全部 */
    public static <T> List<T> page(List<T> rows, Integer currentPage, Integer rowsOfPage) {
        if (currentPage == null || rowsOfPage == null || rowsOfPage <= 0) {
            return rows;
        }
        int from = Math.max(0, (currentPage - 1) * rowsOfPage);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + rowsOfPage)));
    }
}
