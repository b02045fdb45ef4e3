// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 设备区域查询参数
 */
@Data
public class DeviceAreaQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> parentIds;    // 父区域ids
}
