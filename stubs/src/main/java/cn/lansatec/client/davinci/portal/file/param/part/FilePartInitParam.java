// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.client.davinci.portal.file.param.part;

import java.io.Serializable;

import lombok.Data;

/**
 * 分片上传初始化参数
 */
@Data
public class FilePartInitParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fileName;
}
