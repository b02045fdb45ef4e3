// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.sysetting.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 区域树参数
 */
@Data
public class DeviceAreaTreeParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;    // 业务id
}
