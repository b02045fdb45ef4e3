// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 图库人员数据
 */
@Data
public class ImageStorePersonData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String objectId;    // 人员id
}
