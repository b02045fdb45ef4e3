// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.person.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 人员详情参数
 */
@Data
public class PersonDetailParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 人员id
    private String businessId;    // 业务id
}
