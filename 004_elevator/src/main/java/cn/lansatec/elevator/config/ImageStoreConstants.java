/*
 * Holds the upload size limit, 2 * 1024 * 1024 = 2097152 bytes.
 */
package cn.lansatec.elevator.config;

/**
 * 图片相关常量
 */
public final class ImageStoreConstants {

    /**
     * 上传图片的最大字节数（2MB）
     */
    public static final Integer MAX_FILE = 2 * 1024 * 1024;

    private ImageStoreConstants() {
    }
}
