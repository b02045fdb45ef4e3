// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.label.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 标签详情参数
 */
@Data
public class LabelDetailParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 标签id
}
