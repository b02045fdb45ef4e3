// Stand-in for the file storage service's disk: resolves stored paths (relative, "/"-separated) under the folder of stub.storage.dir.
package cn.lansatec.stub.storage;

import cn.lansatec.intelligent.davinci.common.exception.DavinciServiceException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * 本地存储目录：存储路径为相对该目录的路径，不能指到目录之外
 */
public class LocalDisk {

    private final Path root;

    public LocalDisk(String dir) {
        this.root = Paths.get(dir).toAbsolutePath().normalize();
    }

    public Path getRoot() {
        return root;
    }

    public Path resolve(String path) throws DavinciServiceException {
        if (!StringUtils.hasText(path)) {
            throw new DavinciServiceException("文件路径不能为空");
        }
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!file.startsWith(root) || file.equals(root)) {
            throw new DavinciServiceException("文件路径不在存储目录内：" + path);
        }
        return file;
    }

    /** 新文件的相对路径：目录/yyyyMMdd/名称 */
    public String newPath(String folder, String name) {
        String cleanFolder = StringUtils.hasText(folder) ? folder.replaceAll("[^A-Za-z0-9_\\-/]", "_").replaceAll("^/+|/+$", "") : "default";
        return cleanFolder + "/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "/" + name;
    }

    /** 文件名中只保留安全字符（"=" 也去掉：分片结束的返回值以 "=" 分隔） */
    public static String safeName(String name, String fallback) {
        String base = StringUtils.getFilename(name == null ? "" : name.replace('\\', '/'));
        String clean = base == null ? "" : base.replaceAll("[^\\p{L}\\p{N}._\\-]", "_");
        return clean.isEmpty() || clean.startsWith(".") ? fallback + clean : clean;
    }

    public Path createParent(Path file) throws DavinciServiceException {
        try {
            Files.createDirectories(file.getParent());
            return file;
        } catch (IOException e) {
            throw failure("创建目录失败：" + file.getParent(), e);
        }
    }

    public static DavinciServiceException failure(String message, Exception cause) {
        DavinciServiceException exception = new DavinciServiceException(message + "：" + cause.getMessage());
        exception.initCause(cause);
        return exception;
    }
}
