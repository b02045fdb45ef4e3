// Stand-in for the file storage service's FileStorageManager: files on local disk.
package cn.lansatec.stub.storage;

import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;
import cn.lansatec.intelligent.davinci.storage.bean.file.dto.FileRemoveDTO;
import cn.lansatec.intelligent.davinci.storage.manager.FileStorageManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.Base64;

import org.springframework.web.multipart.MultipartFile;

/**
 * 文件存储：上传返回相对路径（命名空间/yyyyMMdd/uuid_文件名），按路径删除、读出 BASE64
 */
public class LocalFileStorageManager implements FileStorageManager {

    private final LocalDisk disk;

    public LocalFileStorageManager(LocalDisk disk) {
        this.disk = disk;
    }

    @Override
    public String fileUpload(String nameSpace, MultipartFile file) throws DavinciServiceException {
        if (file == null) {
            throw new DavinciServiceException("上传文件不能为空");
        }
        String path = disk.newPath(nameSpace, LansatecDateUtils.getUUID() + "_" + LocalDisk.safeName(file.getOriginalFilename(), "file"));
        Path target = disk.createParent(disk.resolve(path));
        try {
            Files.write(target, file.getBytes());
        } catch (IOException e) {
            throw LocalDisk.failure("保存文件失败：" + path, e);
        }
        return path;
    }

    @Override
    public void remove(FileRemoveDTO dto) throws DavinciServiceException {
        if (dto == null || dto.getFileList() == null) {
            return;
        }
        for (String path : dto.getFileList()) {
            try {
                Files.deleteIfExists(disk.resolve(path));
            } catch (IOException e) {
                throw LocalDisk.failure("删除文件失败：" + path, e);
            }
        }
    }

    @Override
    public String getFileBase64(String path) throws DavinciServiceException {
        try {
            return Base64.getEncoder().encodeToString(Files.readAllBytes(disk.resolve(path)));
        } catch (NoSuchFileException e) {
            throw LocalDisk.failure("文件不存在：" + path, e);
        } catch (IOException e) {
            throw LocalDisk.failure("读取文件失败：" + path, e);
        }
    }
}
