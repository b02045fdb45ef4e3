// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.result;

import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库详情
 */
@Data
public class ImageStoreDetailResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 图库id
    private String name;    // 图库名称
    private Long expiryBeginDate;    // 有效期开始
    private Long expiryEndDate;    // 有效期结束
    private List<String> validDateCron;    // 有效时间cron
    private List<OrganizationResult> includeOrganizations;    // 包含单位
    private List<LabelResult> includeLabels;    // 包含标签
    private List<ImgStorePersonResult> includePersons;    // 包含人员
    private List<LabelResult> excludeLabels;    // 排除标签
    private List<ImgStorePersonResult> excludePersons;    // 排除人员
}
