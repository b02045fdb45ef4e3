// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 编辑图库参数
 */
@Data
public class ImageStoreEditParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageStoreId;    // 图库id
    private String name;    // 图库名称
    private String businessId;    // 业务id
    private Long expiryBeginDate;    // 有效期开始
    private Long expiryEndDate;    // 有效期结束
    private List<String> validDateCron;    // 有效时间cron
    private List<String> includeLabels;    // 包含标签ids
    private List<String> includeOrganizations;    // 包含单位ids
    private List<ImageStorePersonData> includePersons;    // 包含人员
    private List<String> excludeLabels;    // 排除标签ids
    private List<String> excludePersons;    // 排除人员ids
}
