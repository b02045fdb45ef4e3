package cn.lansatec.elevator.downloadcenter;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.elevator.downloadcenter.param.AcsFileFinishParam;

/**
 * Wraps the download-center file lifecycle: create, finish, query status. The file ID returned by
 * createDownload keys the other two calls.
 */
public interface AcsDownloadCenterService {

    /**
     * 创建下载任务
     * @param fileName 文件名
     * @param context 上下文
     * @return fileId
     */
    String createDownload(String fileName, LansatecCallContext context);

    /**
     * 完成下载任务
     *
     * @param param 完成参数
     * @param context 上下文
     * @return 是否成功
     */
    boolean finishDownload(AcsFileFinishParam param, LansatecCallContext context);

    /**
     * 通过fileId查询下载状态
     *
     * @param fileId 文件id
     * @param context 上下文
     * @return 状态信息
     */
    int queryDownloadStatus(String fileId, LansatecCallContext context);

}
