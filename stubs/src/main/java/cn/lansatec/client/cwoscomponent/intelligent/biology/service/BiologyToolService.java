// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.biology.service;

/**
 * 生物特征工具服务（本项目只注入，不调用）
 */
public interface BiologyToolService {

}
