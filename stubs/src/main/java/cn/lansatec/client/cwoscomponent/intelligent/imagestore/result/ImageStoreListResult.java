// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.result;

import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库列表项
 */
@Data
public class ImageStoreListResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 图库id
    private String name;    // 图库名称
    private Integer personNum;    // 人员数量
    private List<OrganizationResult> includeOrganizations;    // 包含单位
    private List<LabelResult> includeLabels;    // 包含标签
    private List<LabelResult> excludeLabels;    // 排除标签
}
