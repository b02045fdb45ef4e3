// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.resource.application.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 应用信息
 */
@Data
public class ApplicationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 应用id
    private String businessId;    // 业务id
    private String serviceCode;    // 服务编码
}
