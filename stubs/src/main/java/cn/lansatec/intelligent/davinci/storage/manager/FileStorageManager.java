// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.intelligent.davinci.storage.manager;

import org.springframework.web.multipart.MultipartFile;

import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;
import cn.lansatec.intelligent.davinci.storage.bean.file.dto.FileRemoveDTO;

/**
 * 文件存储
 */
public interface FileStorageManager {

    /**
     * @return 存储路径
     */
    String fileUpload(String nameSpace, MultipartFile file) throws DavinciServiceException;

    void remove(FileRemoveDTO dto) throws DavinciServiceException;

    String getFileBase64(String path) throws DavinciServiceException;
}
