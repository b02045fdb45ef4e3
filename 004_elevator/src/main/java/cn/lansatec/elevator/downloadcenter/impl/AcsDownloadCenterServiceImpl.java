/*
 * Wraps the remote FileService to create, finish and poll download-center file records.
 * createDownload and finishDownload put request headers from the context into FeignThreadLocalUtil
 * before the remote call. They clear them in finally, whether the call succeeds or throws, while
 * queryDownloadStatus sets no header. A call counts as successful only when the result code equals
 * "00000000". Otherwise createDownload throws a RuntimeException, finishDownload returns false and
 * queryDownloadStatus reports PRODUCING.
 */
package cn.lansatec.elevator.downloadcenter.impl;

import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileFinishParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileGetParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileInitParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.result.FileDetail;
import cn.lansatec.client.cwoscomponent.intelligent.file.service.FileService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecService;
import cn.lansatec.elevator.common.service.AcsApplicationService;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;
import cn.lansatec.elevator.downloadcenter.AcsDownloadCenterService;
import cn.lansatec.elevator.downloadcenter.param.AcsFileFinishParam;
import cn.lansatec.elevator.export.AcsFileStatusEnum;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 下载中心服务
 *
 */
@Service
public class AcsDownloadCenterServiceImpl extends AbstractLansatecService implements AcsDownloadCenterService {

    /**
     * Each method here makes exactly one remote call through this client.
     */
    @Autowired
    private FileService fileService;

    /**
     * Only createDownload uses this, to resolve the application ID from the caller's company.
     */
    @Autowired
    private AcsApplicationService acsApplicationService;

    /**
     * 创建下载任务
     *
     * @param fileName 文件名
     * @param context 上下文
     * @return 文件id
     */
    @Override
    public String createDownload(String fileName, LansatecCallContext context) {
        try {
            FileInitParam fileInitParam = new FileInitParam();
            fileInitParam.setFileName(fileName);
            // The application ID is written back into the caller's context object, so the header
            // set below and the new file record carry the same application.
            context.setApplicationId(acsApplicationService.getApplicationId(context.getCompany().getCompanyId()));
            fileInitParam.setApplicationId(context.getApplicationId());
            FeignThreadLocalUtil.setRequestHeader(context);
            LansatecResult<String> result = this.fileService.init(fileInitParam, context);
            // Both this code check and the ServiceException handler below end in the same
            // RuntimeException, so callers only see an unchecked exception.
            if (!"00000000".equals(result.getCode())) {
                logger.error("下载任务初始化失败：code={},message={}", result.getCode(), result.getMessage());
                throw new RuntimeException("下载任务创建失败！");
            }
            return result.getData();
        } catch (ServiceException e) {
            logger.error("下载任务初始化接口错误", e);
            throw new RuntimeException("下载任务创建失败！");
        } finally {
            FeignThreadLocalUtil.remove();
        }
    }

    /**
     * 完成下载
     *
     * @param param 参数
     * @param context 上下文
     * @return bool值
     */
    @Override
    public boolean finishDownload(AcsFileFinishParam param, LansatecCallContext context) {
        try {
            FeignThreadLocalUtil.setRequestHeader(context);
            // The client-side finish parameter is built by copying properties from param with
            // BeanCopyUtils, not field by field.
            FileFinishParam fileFinishParam = BeanCopyUtils.copyProperties(param, FileFinishParam.class);
            LansatecResult<Boolean> result = this.fileService.finish(fileFinishParam, context);
            if ("00000000".equals(result.getCode())) {
                return true;
            } else {
                // A non-success code is only logged, and control then reaches the final return
                // false after finally has cleared the header.
                logger.error("下载任务完成失败：code={},message={}", result.getCode(), result.getMessage());
            }
        } catch (ServiceException e) {
            logger.error("下载任务完成接口错误", e);
            return false;
        } finally {
            FeignThreadLocalUtil.remove();
        }
        return false;
    }

    /**
     * 查询下载状态
     *
     * @param fileId 文件id
     * @param context 上下文
     * @return 状态信息
     */
    @Override
    public int queryDownloadStatus(String fileId, LansatecCallContext context) {
        try {
            FileGetParam fileGetParam = new FileGetParam();
            fileGetParam.setFileId(fileId);
            LansatecResult<FileDetail> result = this.fileService.get(fileGetParam, context);
            if ("00000000".equals(result.getCode())) {
                // On success the remote status integer is passed back unchanged.
                return result.getData().getStatus();
            }
            logger.error("下载任务初始化失败：code={},message={}", result.getCode(), result.getMessage());
        } catch (ServiceException e) {
            logger.error("下载任务完成接口错误", e);
        }
        // A non-success code and a ServiceException both end here, so a poller sees the download
        // as still being produced, not as failed.
        return AcsFileStatusEnum.PRODUCING.getCode();
    }
}
