// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.file.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 下载任务创建参数
 */
@Data
public class FileInitParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;    // 文件名
    private String applicationId;    // 应用id
}
