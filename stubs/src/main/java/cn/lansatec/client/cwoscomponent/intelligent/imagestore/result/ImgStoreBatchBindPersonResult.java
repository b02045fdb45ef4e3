// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库批量绑定人员结果
 */
@Data
public class ImgStoreBatchBindPersonResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> failPersonIds;    // 绑定失败的人员ids
}
