// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.client.davinci.portal.file.param.part;

import java.io.Serializable;

import lombok.Data;

/**
 * 分片追加参数
 */
@Data
public class FilePartAppendParam<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;

    private Integer partNumber;

    private String uploadId;

    private T content;
}
