// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.file.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 下载任务查询参数
 */
@Data
public class FileGetParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileId;    // 文件id
}
