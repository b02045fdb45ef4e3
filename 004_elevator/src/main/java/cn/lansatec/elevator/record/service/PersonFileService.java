package cn.lansatec.elevator.record.service;

import cn.lansatec.cloud.result.LansatecResult;

import org.springframework.web.multipart.MultipartFile;

/**
 * 人员图片文件服务
 */
public interface PersonFileService {

    /**
     * 上传图片，返回存储路径
     */
    LansatecResult<String> upload(String fileName, byte[] content);

    /**
     * 将字节数组包装为MultipartFile
     */
    MultipartFile buildMultipartFile(String fileName, byte[] bytes);
}
