// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库人员分页查询参数
 */
@Data
public class ImageStorePersonQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageStoreId;    // 图库id
    private List<String> imageStoreIds;    // 图库ids
    private String personId;    // 人员id
    private List<String> personIds;    // 人员ids
    private String name;    // 人员名称
    private List<String> labelIds;    // 标签ids
    private List<String> organizationIds;    // 单位ids
    private List<String> delPersonIds;    // 排除人员ids
    private Integer isElevator;    // 梯控过滤方式
    private Integer currentPage;    // 当前页
    private Integer rowsOfPage;    // 每页条数
}
