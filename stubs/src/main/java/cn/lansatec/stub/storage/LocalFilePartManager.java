// Stand-in for the file storage service's FilePartManager: multipart uploads appended to a file on local disk.
package cn.lansatec.stub.storage;

import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartFinishDTO;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartInitDTO;
import cn.lansatec.intelligent.davinci.storage.bean.part.dto.PartInitResultDTO;
import cn.lansatec.intelligent.davinci.storage.manager.FilePartManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.web.multipart.MultipartFile;

/**
 * 分片上传：init 给出 uploadId 与文件路径，append 按序号（从 1 起，逐个）追加，finish 返回 "filePath=路径"
 */
public class LocalFilePartManager implements FilePartManager {

    private static final String FOLDER = "part";

    private final LocalDisk disk;
    /** uploadId -> 进行中的上传 */
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();

    public LocalFilePartManager(LocalDisk disk) {
        this.disk = disk;
    }

    @Override
    public PartInitResultDTO init(PartInitDTO dto) throws DavinciServiceException {
        String uploadId = LansatecDateUtils.getUUID();
        String path = disk.newPath(FOLDER, uploadId + "_" + LocalDisk.safeName(dto == null ? null : dto.getFileName(), "file"));
        Path target = disk.createParent(disk.resolve(path));
        try {
            Files.write(target, new byte[0]);
        } catch (IOException e) {
            throw LocalDisk.failure("创建文件失败：" + path, e);
        }
        uploads.put(uploadId, new Upload(path));
        return result(uploadId, path);
    }

    @Override
    public PartInitResultDTO append(String filePath, Integer partNumber, String uploadId, MultipartFile file)
            throws DavinciServiceException {
        Upload upload = upload(uploadId, filePath);
        synchronized (upload) {
            if (partNumber == null || partNumber != upload.nextPart) {
                throw new DavinciServiceException("分片序号应为 " + upload.nextPart + "，收到 " + partNumber);
            }
            try {
                Files.write(disk.resolve(filePath), file.getBytes(), StandardOpenOption.APPEND);
            } catch (IOException e) {
                throw LocalDisk.failure("追加分片失败：" + filePath, e);
            }
            upload.nextPart++;
        }
        return result(uploadId, filePath);
    }

    @Override
    public String finish(PartFinishDTO dto) throws DavinciServiceException {
        Upload upload = upload(dto.getUploadId(), dto.getFilePath());
        try {
            long size = Files.size(disk.resolve(upload.path));
            if (dto.getFileSize() != null && dto.getFileSize() != size) {
                throw new DavinciServiceException("文件大小应为 " + dto.getFileSize() + "，实际 " + size);
            }
        } catch (IOException e) {
            throw LocalDisk.failure("读取文件失败：" + upload.path, e);
        }
        uploads.remove(dto.getUploadId());
        return "filePath=" + upload.path;
    }

    private Upload upload(String uploadId, String filePath) throws DavinciServiceException {
        Upload upload = uploadId == null ? null : uploads.get(uploadId);
        if (upload == null || !upload.path.equals(filePath)) {
            throw new DavinciServiceException("分片上传不存在：uploadId=" + uploadId + ", filePath=" + filePath);
        }
        return upload;
    }

    private static PartInitResultDTO result(String uploadId, String filePath) {
        PartInitResultDTO result = new PartInitResultDTO();
        result.setUploadId(uploadId);
        result.setFilePath(filePath);
        return result;
    }

    /**
     * 进行中的上传：文件路径与下一个分片序号
     */
    private static final class Upload {
        private final String path;
        private int nextPart = 1;

        private Upload(String path) {
            this.path = path;
        }
    }
}
