/*
 * Reports a finished download file's path, size and status code, plus an error code and message.
 * All fields are nullable wrappers or Strings, so a value that is not set stays null rather than
 * zero.
 */
package cn.lansatec.elevator.downloadcenter.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 下载任务完成参数
 */
@Data
public class AcsFileFinishParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 文件id
     */
    private String fileId;

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 文件大小
     */
    private Long fileSize;

    /**
     * 文件状态
     */
    private Integer fileStatus;

    /**
     * 错误码
     */
    private String errorCode;

    /**
     * 错误信息
     */
    private String errorMessage;
}
