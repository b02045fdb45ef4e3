// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.file.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 下载任务详情
 */
@Data
public class FileDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileId;    // 文件id
    private String fileName;    // 文件名
    private Integer status;    // 状态：0 完成 1 生成中 2 删除 3 取消 4 过期 5 失败
}
