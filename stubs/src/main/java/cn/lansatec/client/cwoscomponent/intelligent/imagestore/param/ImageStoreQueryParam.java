// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库查询参数
 */
@Data
public class ImageStoreQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 图库id
    private List<String> ids;    // 图库ids
    private String businessId;    // 业务id
    private String applicationId;    // 应用id
}
