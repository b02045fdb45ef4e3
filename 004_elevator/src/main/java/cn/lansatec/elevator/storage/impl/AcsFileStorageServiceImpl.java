/*
 * Adapts the storage service's chunked-upload and Base64 calls onto FilePartManager and
 * FileStorageManager. Request params are copied into manager DTOs, and results are copied back
 * into FilePartResult with BeanCopyUtils. An upload runs as init, then one append per part
 * carrying the upload id and part number, then finish, which returns a String. A
 * DavinciServiceException from either manager is logged and rethrown wrapped in ServiceException.
 * Appended part bytes are wrapped in an in-memory MultipartFile so the manager can accept them as
 * an uploaded file.
 */
package cn.lansatec.elevator.storage.impl;

import cn.lansatec.client.davinci.portal.file.param.part.FilePartAppendParam;
import cn.lansatec.client.davinci.portal.file.param.part.FilePartFinishParam;
import cn.lansatec.client.davinci.portal.file.param.part.FilePartInitParam;
import cn.lansatec.client.davinci.portal.file.result.FilePartResult;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecService;
import cn.lansatec.elevator.storage.AcsFileStorageService;
import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartFinishDTO;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartInitDTO;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartInitResultDTO;
import cn.lansatec.intelligent.davinci.storage.manager.FilePartManager;
import cn.lansatec.intelligent.davinci.storage.manager.FileStorageManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.FileCopyUtils;
import org.springframework.web.multipart.MultipartFile;

@Component
public class AcsFileStorageServiceImpl extends AbstractLansatecService implements AcsFileStorageService {

    @Autowired
    private FilePartManager filePartManager;

    @Autowired
    private FileStorageManager fileStorageManager;

    @LansatecParamsValidate
    @Override
    public LansatecResult<FilePartResult> filePartInit(FilePartInitParam param)
            throws ServiceException {
        // The copy sits outside the try, so only exceptions from the manager call below are logged
        // and converted.
        final PartInitDTO dto = BeanCopyUtils.copyProperties(param, PartInitDTO.class);
        try {
            // The manager's init result is copied into FilePartResult; append returns the same
            // PartInitResultDTO type and maps it the same way.
            final PartInitResultDTO partInitResultDTO = filePartManager.init(dto);
            return LansatecResult.success(BeanCopyUtils
                    .copyProperties(partInitResultDTO, FilePartResult.class));
        } catch (DavinciServiceException e) {
            logger.error("分片上传文件初始化失败，原因：", e);
            throw new ServiceException(e);
        }
    }

    @LansatecParamsValidate
    @Override
    public LansatecResult<FilePartResult> filePartAppend(FilePartAppendParam param)
            throws ServiceException {
        try {
            final String filePrefix = "partFile";
            // The part's file name is "partFile" plus the part number, so part 3 becomes
            // "partFile3". The content is cast to byte[], and a non-byte[] value raises
            // ClassCastException, which the DavinciServiceException handler does not catch.
            final PartInitResultDTO partInitResultDTO = filePartManager
                    .append(param.getFilePath(), param.getPartNumber(), param.getUploadId(),
                            buildMultipartFile(filePrefix + param.getPartNumber(),
                                    (byte[]) param.getContent()));
            return LansatecResult.success(BeanCopyUtils
                    .copyProperties(partInitResultDTO, FilePartResult.class));
        } catch (DavinciServiceException e) {
            logger.error("分片上传文件追加失败，原因：", e);
            throw new ServiceException(e);
        }
    }

    @LansatecParamsValidate
    @Override
    public LansatecResult<String> filePartFinish(FilePartFinishParam param)
            throws ServiceException {
        final PartFinishDTO dto = BeanCopyUtils.copyProperties(param, PartFinishDTO.class);
        try {
            // The String from finish is returned unchanged inside a success result.
            return LansatecResult.success(filePartManager.finish(dto));
        } catch (DavinciServiceException e) {
            logger.error("分片上传文件结束失败，原因：", e);
            throw new ServiceException(e);
        }
    }

    @Override
    public LansatecResult<String> getFileBase64(String path)
            throws ServiceException {
        try {
            // The path is passed to the storage manager unchanged, and the encoded string is
            // returned as the result data.
            return LansatecResult.success(fileStorageManager.getFileBase64(path));
        } catch (DavinciServiceException e) {
            logger.error("获取文件BASE64编码失败，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Builds a MultipartFile backed entirely by the given array. The form field name is fixed to
     * "file" and there is no content type. Size and emptiness both come from the array length.
     * getBytes hands back this same array, and each getInputStream call returns a fresh stream
     * starting at byte 0.
     */
    private MultipartFile buildMultipartFile(final String fileName, final byte[] bytes) {
        return new MultipartFile() {
            @Override
            public String getName() {
                return "file";
            }

            @Override
            public String getOriginalFilename() {
                return fileName;
            }

            @Override
            public String getContentType() {
                return null;
            }

            @Override
            public boolean isEmpty() {
                return bytes.length == 0;
            }

            @Override
            public long getSize() {
                return bytes.length;
            }

            @Override
            public byte[] getBytes() throws IOException {
                return bytes;
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public void transferTo(File dest) throws IOException, IllegalStateException {
                // Writes the whole array to dest; because the bytes stay in memory, this can be
                // called more than once.
                FileCopyUtils.copy(bytes, dest);
            }
        };
    }
}
