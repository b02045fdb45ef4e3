// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.intelligent.davinci.storage.manager;

import org.springframework.web.multipart.MultipartFile;

import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartFinishDTO;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartInitDTO;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartInitResultDTO;

/**
 * 分片上传
 */
public interface FilePartManager {

    PartInitResultDTO init(PartInitDTO dto) throws DavinciServiceException;

    PartInitResultDTO append(String filePath, Integer partNumber, String uploadId, MultipartFile file)
            throws DavinciServiceException;

    /**
     * @return 含 "=" 的结果，"=" 之后为存储路径
     */
    String finish(PartFinishDTO dto) throws DavinciServiceException;
}
