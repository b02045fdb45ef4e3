// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 设备图库查询参数
 */
@Data
public class DeviceImageStoreQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceId;    // 设备id
}
