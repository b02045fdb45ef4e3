// Stand-in for the platform's download centre (FileService): download tasks kept in memory.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileFinishParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileGetParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileInitParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.result.FileDetail;
import cn.lansatec.client.cwoscomponent.intelligent.file.service.FileService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Data;

import org.springframework.util.StringUtils;

/**
 * 下载中心：init 建任务（状态 1 生成中），finish 按参数的 fileStatus 设状态并记下文件，get 查状态。
 * 状态：0 完成 1 生成中 2 删除 3 取消 4 过期 5 失败
 */
public class StubFileService implements FileService {

    public static final int FINISHED = 0;
    public static final int PRODUCING = 1;
    public static final int CANCELED = 3;

    private final Map<String, Task> tasks = new ConcurrentHashMap<>();

    @Override
    public LansatecResult<String> init(FileInitParam param, LansatecCallContext context) {
        if (!StringUtils.hasText(param.getFileName())) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "fileName 不能为空");
        }
        Task task = new Task();
        task.setFileId(LansatecDateUtils.getUUID());
        task.setFileName(param.getFileName());
        task.setApplicationId(param.getApplicationId());
        task.setBusinessId(StubStore.companyOf(context));
        task.setStatus(PRODUCING);
        task.setCreateTime(System.currentTimeMillis());
        tasks.put(task.getFileId(), task);
        return LansatecResult.success(task.getFileId());
    }

    @Override
    public LansatecResult<Boolean> finish(FileFinishParam param, LansatecCallContext context) {
        Task task = param.getFileId() == null ? null : tasks.get(param.getFileId());
        if (task == null) {
            return LansatecResult.fail(StubStore.NOT_FOUND, "下载任务不存在：" + param.getFileId());
        }
        synchronized (task) {
            task.setStatus(param.getFileStatus() == null ? FINISHED : param.getFileStatus());
            task.setFilePath(param.getFilePath());
            task.setFileSize(param.getFileSize());
            task.setErrorCode(param.getErrorCode());
            task.setErrorMessage(param.getErrorMessage());
        }
        return LansatecResult.success(true);
    }

    @Override
    public LansatecResult<FileDetail> get(FileGetParam param, LansatecCallContext context) {
        Task task = param.getFileId() == null ? null : tasks.get(param.getFileId());
        if (task == null) {
            return LansatecResult.fail(StubStore.NOT_FOUND, "下载任务不存在：" + param.getFileId());
        }
        FileDetail detail = new FileDetail();
        detail.setFileId(task.getFileId());
        detail.setFileName(task.getFileName());
        detail.setStatus(task.getStatus());
        return LansatecResult.success(detail);
    }

    /** 全部任务，按创建时间 */
    public List<Task> tasks() {
        List<Task> list = new ArrayList<>(tasks.values());
        list.sort(Comparator.comparing(Task::getCreateTime));
        return list;
    }

    /** 取消生成中的任务（下载中心页面上的取消）；返回是否取消了 */
    public boolean cancel(String fileId) {
        Task task = tasks.get(fileId);
        if (task == null) {
            return false;
        }
        synchronized (task) {
            if (task.getStatus() != PRODUCING) {
                return false;
            }
            task.setStatus(CANCELED);
            return true;
        }
    }

    /**
     * 下载任务
     */
    @Data
    public static class Task {
        private String fileId;
        private String fileName;
        private String applicationId;
        private String businessId;
        private Integer status;
        private String filePath;
        private Long fileSize;
        private String errorCode;
        private String errorMessage;
        private Long createTime;
    }
}
