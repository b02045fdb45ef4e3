// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.intelligent.davinci.storage.bean.file.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 删除文件：文件路径列表
 */
@Data
public class FileRemoveDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> fileList;
}
