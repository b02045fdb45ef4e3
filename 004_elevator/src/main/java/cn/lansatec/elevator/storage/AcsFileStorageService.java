package cn.lansatec.elevator.storage;

import cn.lansatec.client.davinci.portal.file.param.part.FilePartAppendParam;
import cn.lansatec.client.davinci.portal.file.param.part.FilePartFinishParam;
import cn.lansatec.client.davinci.portal.file.param.part.FilePartInitParam;
import cn.lansatec.client.davinci.portal.file.result.FilePartResult;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;

/**
 * 文件存储服务：分片上传与读取
 */
public interface AcsFileStorageService {

    /**
     * 分片上传初始化
     */
    LansatecResult<FilePartResult> filePartInit(FilePartInitParam param) throws ServiceException;

    /**
     * 分片追加
     */
    LansatecResult<FilePartResult> filePartAppend(FilePartAppendParam param) throws ServiceException;

    /**
     * 分片上传结束，返回文件路径
     */
    LansatecResult<String> filePartFinish(FilePartFinishParam param) throws ServiceException;

    /**
     * 获取文件BASE64编码
     */
    LansatecResult<String> getFileBase64(String path) throws ServiceException;
}
