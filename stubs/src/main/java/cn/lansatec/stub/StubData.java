// Stand-in for the platform's records: the shape of stub-data.json.
package cn.lansatec.stub;

import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceAreaResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceDistrictResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceSettingResult;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.record.result.AcsRecordThreeSendResult;
import cn.lansatec.client.resource.application.result.ApplicationResult;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 模拟平台数据：一个租户的应用、区域、设备、人员、图库与记录
 */
@Data
public class StubData {

    private String businessId;
    private List<ApplicationResult> applications = new ArrayList<>();
    private List<Zone> zones = new ArrayList<>();
    private List<DeviceAreaResult> areas = new ArrayList<>();
    private List<DeviceDistrictResult> districts = new ArrayList<>();
    private List<DeviceResult> devices = new ArrayList<>();
    private List<DeviceSettingResult> deviceSettings = new ArrayList<>();
    private List<LabelResult> labels = new ArrayList<>();
    private List<OrganizationResult> organizations = new ArrayList<>();
    private List<PersonResult> persons = new ArrayList<>();
    private List<ImageStore> imageStores = new ArrayList<>();
    private List<Membership> imageStorePersons = new ArrayList<>();
    private List<DeviceImageStoreParam> deviceImageStores = new ArrayList<>();
    private List<ApplicationImageStoreAddParam> applicationImageStores = new ArrayList<>();
    private List<AcsRecordThreeSendResult> accessRecords = new ArrayList<>();
    private List<Map<String, Object>> visitorRecords = new ArrayList<>();

    /**
     * 区域（园区、楼栋、楼层），children 仅在输出树时填充
     */
    @Data
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Zone {
        private String id;
        private String name;
        private String type;
        private String parentId;
        private Integer unitCount;
        private List<Zone> children;
    }

    /**
     * 图库：包含/排除的标签、单位、人员均为id
     */
    @Data
    public static class ImageStore {
        private String id;
        private String name;
        private Short type;
        private String businessId;
        private String sourceApplicationId;
        private Long expiryBeginDate;
        private Long expiryEndDate;
        private List<String> validDateCron;
        private List<String> includeLabels = new ArrayList<>();
        private List<String> includeOrganizations = new ArrayList<>();
        private List<String> includePersons = new ArrayList<>();
        private List<String> excludeLabels = new ArrayList<>();
        private List<String> excludePersons = new ArrayList<>();
    }

    /**
     * 人员直接绑定到图库，带有效期（均为空即长期）
     */
    @Data
    public static class Membership {
        private String imageStoreId;
        private String personId;
        private Long expiryBeginDate;
        private Long expiryEndDate;
    }
}
