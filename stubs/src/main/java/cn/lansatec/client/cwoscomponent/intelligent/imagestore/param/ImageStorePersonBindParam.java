// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库绑定人员参数
 */
@Data
public class ImageStorePersonBindParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String imageStoreId;    // 图库id
    private String personId;    // 人员id
    private List<String> personIds;    // 人员ids
    private Boolean nullDateIsLongTerm;    // 无有效期视为长期
    private Long expiryBeginDate;    // 有效期开始
    private Long expiryEndDate;    // 有效期结束
}
