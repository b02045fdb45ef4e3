// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.application.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 应用图库查询参数
 */
@Data
public class ApplicationImageStoreQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applicationId;    // 应用id
}
