// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 行政区划结果
 */
@Data
public class DeviceDistrictResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String districtCode;    // 区划编码
    private String mergeName;    // 区划全称
}
