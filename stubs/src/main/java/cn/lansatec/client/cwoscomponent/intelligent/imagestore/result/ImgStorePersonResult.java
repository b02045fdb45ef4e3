// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 图库详情中的人员
 */
@Data
public class ImgStorePersonResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 人员id
    private String name;    // 人员名称
}
