// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 设备配置查询参数
 */
@Data
public class DeviceSettingQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> deviceIds;    // 设备ids
    private Short hasDefault;    // 是否带默认配置
}
