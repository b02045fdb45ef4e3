// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 新增图库参数
 */
@Data
public class ImageStoreAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;    // 图库名称
    private Short type;    // 图库类型
    private String sourceApplicationId;    // 来源应用id
    private String businessId;    // 业务id
    private Long expiryBeginDate;    // 有效期开始
    private Long expiryEndDate;    // 有效期结束
}
