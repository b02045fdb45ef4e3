// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.organization.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 单位
 */
@Data
public class OrganizationResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 单位id
    private String name;    // 单位名称
}
