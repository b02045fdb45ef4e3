// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.sysetting.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 区域树节点
 */
@Data
public class AreaTreeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 区域id
    private String name;    // 区域名称
    private List<AreaTreeResult> children;    // 子区域
}
