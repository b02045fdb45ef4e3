// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 设备应用结果
 */
@Data
public class DeviceApplicationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serviceCode;    // 服务编码
}
