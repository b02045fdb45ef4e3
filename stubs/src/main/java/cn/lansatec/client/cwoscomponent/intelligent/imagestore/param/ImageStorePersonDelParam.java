// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 图库删除人员参数
 */
@Data
public class ImageStorePersonDelParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageStoreId;    // 图库id
    private String personId;    // 人员id
}
