// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.client.davinci.portal.file.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 分片上传结果
 */
@Data
public class FilePartResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uploadId;

    private String filePath;
}
