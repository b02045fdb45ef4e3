// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 更新图库分组人员关联参数
 */
@Data
public class UpdateGroupPersonRefParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageStoreId;    // 图库id
    private String businessId;    // 业务id
    private List<String> labelIds;    // 标签ids
    private List<String> organizationIds;    // 单位ids
    private List<String> personIds;    // 人员ids
}
