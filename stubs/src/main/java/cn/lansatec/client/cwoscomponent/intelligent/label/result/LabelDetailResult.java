// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.label.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 标签详情
 */
@Data
public class LabelDetailResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 标签id
    private String name;    // 标签名称
}
