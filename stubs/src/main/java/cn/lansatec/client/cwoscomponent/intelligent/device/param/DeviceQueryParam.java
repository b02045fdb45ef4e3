// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 设备查询参数
 */
@Data
public class DeviceQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 设备id
    private List<String> ids;    // 设备ids
    private String deviceCode;    // 设备编号
    private String deviceName;    // 设备名称
    private List<String> areaIds;    // 区域ids
    private String deviceTypeCategoryId;    // 设备类型分类id
    private String businessId;    // 业务id
}
