// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 设备信息
 */
@Data
public class DeviceResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 设备id
    private String deviceCode;    // 设备编号
    private String deviceName;    // 设备名称
    private String deviceTypeId;    // 设备类型id
    private String deviceTypeName;    // 设备类型名称
    private String deviceTypeCategoryId;    // 设备类型分类id
    private String areaId;    // 区域id
    private String areaName;    // 区域名称
    private String districtId;    // 行政区划id
    private String districtMergeName;    // 行政区划全称
    private String status;    // 启用状态
    private String onlineStatus;    // 在线状态，2 在线
    private Long lastHeartbeatTime;    // 最后心跳时间
    private String identifyType;    // 识别方式
}
