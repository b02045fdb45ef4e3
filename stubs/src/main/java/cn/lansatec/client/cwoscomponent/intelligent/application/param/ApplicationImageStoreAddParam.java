// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.application.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 应用绑定图库参数
 */
@Data
public class ApplicationImageStoreAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applicationId;    // 应用id
    private String imageStoreId;    // 图库id
}
