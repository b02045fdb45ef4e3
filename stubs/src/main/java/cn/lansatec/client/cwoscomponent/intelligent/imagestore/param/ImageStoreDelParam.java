// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 删除图库参数
 */
@Data
public class ImageStoreDelParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 图库id
    private String businessId;    // 业务id
}
