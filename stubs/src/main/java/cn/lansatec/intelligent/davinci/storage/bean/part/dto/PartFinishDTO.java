// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.intelligent.davinci.storage.bean.part.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 分片上传结束
 */
@Data
public class PartFinishDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String filePath;

    private String uploadId;

    private Long fileSize;

    private Integer returnType;
}
