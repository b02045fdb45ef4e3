// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.device.service;

/**
 * 设备应用服务（本项目只注入，不调用）
 */
public interface DeviceApplicationService {

}
