// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 设备区域结果
 */
@Data
public class DeviceAreaResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 区域id
    private String parentId;    // 父区域id
    private String name;    // 区域名称
}
