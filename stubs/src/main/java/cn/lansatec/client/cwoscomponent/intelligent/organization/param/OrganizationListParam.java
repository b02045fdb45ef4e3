// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.organization.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 单位列表参数
 */
@Data
public class OrganizationListParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> ids;    // 单位ids
}
