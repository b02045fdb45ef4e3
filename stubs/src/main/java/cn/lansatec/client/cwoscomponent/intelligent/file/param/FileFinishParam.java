// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.file.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 下载任务完成参数
 */
@Data
public class FileFinishParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileId;    // 文件id
    private String filePath;    // 文件路径
    private Long fileSize;    // 文件大小
    private Integer fileStatus;    // 文件状态
    private String errorCode;    // 错误码
    private String errorMessage;    // 错误信息
}
