// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 行政区划查询参数
 */
@Data
public class DeviceDistrictQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> ids;    // 区划编码
}
