// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 设备配置结果（每台设备一条，配置项为树）
 */
@Data
public class DeviceSettingResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String deviceId;    // 设备id
    private List<DeviceSettings> settings;    // 配置项

    /**
     * 设备配置项
     */
    @Data
    public static class DeviceSettings implements Serializable {

        private static final long serialVersionUID = 1L;

        private String id;    // 配置项id
        private String settingParentId;    // 父配置项id
        private String settingAttrCode;    // 配置编码
        private String settingAttrName;    // 配置名称
        private String settingAttrValue;    // 配置值
        private String settingAttrRemark;    // 备注
        private List<DeviceSettings> child;    // 子配置项
    }
}
