/*
 * Manages the links between an application and an image store and between a device and an image
 * store, and can delete the image store itself, by calling three injected image-store services.
 * Each helper builds a parameter object, calls one service and turns an unsuccessful
 * LansatecResult into a ServiceException, so the first failing step stops every later step. The
 * full unbind runs three steps in order: remove the device link, remove the application link, then
 * look the store up in the caller's company and delete it if found. The other public methods run
 * subsets of these steps. Steps already done are not undone when a later one fails, so a failed
 * application unbind leaves the device link already removed.
 */
package cn.lansatec.elevator.device.setting.impl;

import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.application.param.ApplicationImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.application.service.ApplicationImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreListResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.common.AbstractAcsDeviceService;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppBindParam;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppUnbindParam;
import cn.lansatec.elevator.device.setting.service.AcsDeviceImageStoreAppBindService;
import cn.lansatec.elevator.util.CollectionUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 设置设备与图库、应用与图库的关联
 */
@Service
public class AcsDeviceImageStoreAppBindServiceImpl extends AbstractAcsDeviceService implements AcsDeviceImageStoreAppBindService {

    /**
     * Creates and deletes application-to-image-store links; used by the bind path and by both
     * image-store deletion paths.
     */
    @Resource
    private ApplicationImageStoreService applicationImageStoreService;

    /**
     * Creates and deletes device-to-image-store links.
     */
    @Resource
    private DeviceImageStoreService deviceImageStoreService;

    /**
     * Lists and deletes image stores, always scoped to the caller's company id as business id.
     */
    @Resource
    private ImageStoreService imageStoreService;

    /**
     * Only the application link is created here; no device link is made. A failure surfaces as the
     * helper's ServiceException, which keeps the remote error code.
     */
    @Override
    public LansatecResult<Boolean> bindAppImageStoreDevice(DeviceImageStoreAppBindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        // 绑定应用与图库的关联
        bindApplicationImageStore(acsDeviceImageStoreRefParam, context);
        return LansatecResult.success(true);
    }

    @Override
    public LansatecResult<Boolean> bindDeviceAndImageStore(DeviceImageStoreAppBindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        // The helper's exception is caught so its detailed message goes only to the log and the
        // caller gets a fixed message without the remote code.
        try {
            // 设备图库关联绑定
            bindDeviceImageStore(acsDeviceImageStoreRefParam, context);
        } catch (ServiceException e) {
            logger.error("设备图库关联失败,图库id={},原因:{}", acsDeviceImageStoreRefParam.getImageStoreId(), e.getMessage());
            throw new ServiceException("设备图库关联失败");
        }

        return LansatecResult.success(true);
    }

    /**
     * 绑定应用与图库的关联
     *
     * @param acsDeviceImageStoreRefParam
     * @param context
     * @throws ServiceException
     */
    private void bindApplicationImageStore(DeviceImageStoreAppBindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        // Both ids come straight from the request; the service result, not an exception, signals
        // failure, so it must be checked below.
        ApplicationImageStoreAddParam applicationImageStoreAddParam = new ApplicationImageStoreAddParam();
        applicationImageStoreAddParam.setApplicationId(acsDeviceImageStoreRefParam.getApplicationId());
        applicationImageStoreAddParam.setImageStoreId(acsDeviceImageStoreRefParam.getImageStoreId());
        LansatecResult<Boolean> applicationImageStoreAddResult = applicationImageStoreService.add(applicationImageStoreAddParam, context);
        if (!applicationImageStoreAddResult.isSuccess()) {
            logger.error("添加应用图库关联失败，原因：{}", applicationImageStoreAddResult.getMessage());
            // Unlike the device bind, this exception carries the remote result code and message to
            // the caller.
            throw new ServiceException(applicationImageStoreAddResult.getCode(), "添加应用图库关联失败，原因：" + applicationImageStoreAddResult.getMessage());
        }
    }

    /**
     * 设备和图库关联绑定
     *
     * @param acsDeviceImageStoreRefParam
     * @param context
     * @throws ServiceException
     */
    private void bindDeviceImageStore(DeviceImageStoreAppBindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        // Mirrors the application bind, but the thrown exception has only a fixed message; the ids
        // and remote reason go to the log.
        DeviceImageStoreParam imageStoreSaveParam = new DeviceImageStoreParam();
        imageStoreSaveParam.setDeviceId(acsDeviceImageStoreRefParam.getDeviceId());
        imageStoreSaveParam.setImageStoreId(acsDeviceImageStoreRefParam.getImageStoreId());
        LansatecResult<Boolean> saveDeviceResult = deviceImageStoreService.add(imageStoreSaveParam, context);
        if (!saveDeviceResult.isSuccess()) {
            logger.error("绑定设备与图库失败,设备id={},图库id={},原因:{}", acsDeviceImageStoreRefParam.getDeviceId(), acsDeviceImageStoreRefParam.getImageStoreId(), saveDeviceResult.getMessage());
            throw new ServiceException("绑定设备与图库失败");
        }
    }


    /**
     * Order matters: both links are removed before the store is deleted, and the deletion happens
     * only if the store still exists in the caller's company.
     */
    @Override
    public LansatecResult<Boolean> unbindAppImageStoreDevice(DeviceImageStoreAppUnbindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        // 1. 设备和图库 关联关系  解绑 物理删除即可
        deviceUnBindImageStore(context, acsDeviceImageStoreRefParam.getDeviceId(), acsDeviceImageStoreRefParam.getImageStoreId(), acsDeviceImageStoreRefParam.getDeviceCode());

        // 2. 应用与图库解绑
        applicationUnBindImageStore(acsDeviceImageStoreRefParam.getApplicationId(), acsDeviceImageStoreRefParam.getImageStoreId(), context);

        // 3. 查询图库,图库存在则删除
        List<ImageStoreListResult> imageStoreList = getImageStoreResult(acsDeviceImageStoreRefParam.getImageStoreId(), acsDeviceImageStoreRefParam.getDeviceCode(), context);
        // Deletion runs only when the lookup returns at least one store, so a store that is
        // already gone does not cause a failure here.
        if (!CollectionUtils.isEmpty(imageStoreList)) {
            deleteImageStore(acsDeviceImageStoreRefParam.getImageStoreId(), context);
        }

        return LansatecResult.success(true);
    }

    /**
     * Unlike the full unbind, the device link is left in place and the store is deleted without
     * first checking that it exists.
     */
    @Override
    public LansatecResult<Boolean> deleteImageStore(DeviceImageStoreAppUnbindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        //应用与图库解绑
        applicationUnBindImageStore(acsDeviceImageStoreRefParam.getApplicationId(), acsDeviceImageStoreRefParam.getImageStoreId(), context);

        //删除图库
        deleteImageStore(acsDeviceImageStoreRefParam.getImageStoreId(), context);

        return LansatecResult.success(true);
    }

    /**
     * Only the device link is removed; the application link and the image store remain, so the
     * store can still be bound to other devices.
     */
    @Override
    public LansatecResult<Boolean> unbindAppImageStoreDeviceNotDeleteImage(DeviceImageStoreAppUnbindParam acsDeviceImageStoreRefParam, LansatecCallContext context) throws ServiceException {
        // 1. 设备和图库 关联关系  解绑 物理删除即可
        deviceUnBindImageStore(context, acsDeviceImageStoreRefParam.getDeviceId(), acsDeviceImageStoreRefParam.getImageStoreId(), acsDeviceImageStoreRefParam.getDeviceCode());
        return LansatecResult.success(true);
    }

    /**
     * 按图库id查询图库
     *
     * @param imageStoreId 图库id
     * @param deviceCode   设备编号
     * @param context      上下文
     * @return
     * @throws ServiceException
     */
    private List<ImageStoreListResult> getImageStoreResult(String imageStoreId, String deviceCode, LansatecCallContext context) throws ServiceException {
        // The lookup is by one id and limited to the caller's company, so a store from another
        // company is not found and will not be deleted.
        ImageStoreQueryParam imageStoreQueryParam = new ImageStoreQueryParam();
        imageStoreQueryParam.setIds(Collections.singletonList(imageStoreId));
        imageStoreQueryParam.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<List<ImageStoreListResult>> imageStoreList = imageStoreService.list(imageStoreQueryParam, context);
        if (!imageStoreList.isSuccess()) {
            logger.error("查询设备图库失败,设备编号:{},图库id:{},原因:{}", deviceCode, imageStoreId, imageStoreList.getMessage());
            throw new ServiceException("查询设备图库失败,设备编号:{}" + deviceCode);
        }

        // Returns the remote data as given; an empty result means the store was not found.
        return imageStoreList.getData();
    }

    /**
     * 1. 设备和图库 关联关系  解绑 物理删除即可
     *
     * @param context      上下文
     * @param deviceId     设备id
     * @param imageStoreId 图库id
     * @param deviceCode   设备编号
     * @throws ServiceException
     */
    private void deviceUnBindImageStore(LansatecCallContext context, String deviceId, String imageStoreId, String deviceCode) throws ServiceException {
        DeviceImageStoreParam deviceImageStoreParam = new DeviceImageStoreParam();
        deviceImageStoreParam.setDeviceId(deviceId);
        deviceImageStoreParam.setImageStoreId(imageStoreId);
        LansatecResult<Boolean> deleteDeviceImageStoreResult = deviceImageStoreService.delete(deviceImageStoreParam, context);
        // The result message is logged at info before the success check, so both successful and
        // failed deletions leave a trace.
        logger.info("删除设备图库关联：图库id={},结果:{}", imageStoreId, deleteDeviceImageStoreResult.getMessage());
        if (!deleteDeviceImageStoreResult.isSuccess()) {
            logger.error("删除设备图库关联失败,设备编号:{},图库id:{},原因:{}", deviceCode, imageStoreId, deleteDeviceImageStoreResult.getMessage());
            throw new ServiceException("删除设备图库关联失败,设备编号:" + deviceCode);
        }
    }


    /**
     * 删除图库
     *
     * @param imageStoreId
     * @param context
     * @throws ServiceException
     */
    private void deleteImageStore(String imageStoreId, LansatecCallContext context) throws ServiceException {
        // The business id comes from the call context's company, the same scope the lookup uses,
        // so the store that was found is the one deleted.
        ImageStoreDelParam imageStoreDelParam = new ImageStoreDelParam();
        imageStoreDelParam.setId(imageStoreId);
        imageStoreDelParam.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<Boolean> deleteImageStoreResult = imageStoreService.delete(imageStoreDelParam, context);
        if (!deleteImageStoreResult.isSuccess()) {
            logger.error("删除图库失败,图库id:{},原因:{}", imageStoreId, deleteImageStoreResult.getMessage());
            throw new ServiceException("删除图库失败");
        }
    }

    /**
     * 应用与图库之间解绑关系（物理删除）
     *
     * @param applicationId 应用id
     * @param imageStoreId  图库id
     * @param context       上下文
     * @throws ServiceException
     */
    public void applicationUnBindImageStore(String applicationId, String imageStoreId, LansatecCallContext context) throws ServiceException {
        // Public, unlike the other helpers; like them it logs the remote message first and throws
        // a fixed-message ServiceException without the remote code when the result is not
        // successful.
        ApplicationImageStoreDelParam applicationImageStoreDelParam = new ApplicationImageStoreDelParam();
        applicationImageStoreDelParam.setApplicationId(applicationId);
        applicationImageStoreDelParam.setImageStoreId(imageStoreId);
        LansatecResult<Boolean> deleteApplicationImageStoreResult = applicationImageStoreService.delete(applicationImageStoreDelParam, context);
        logger.info("删除应用图库关联：图库id={},应用id={},结果:{}", imageStoreId, applicationId, deleteApplicationImageStoreResult.getMessage());
        if (!deleteApplicationImageStoreResult.isSuccess()) {
            logger.error("应用与图库解绑失败,应用id:{},图库id:{},原因：{}", applicationId, imageStoreId, deleteApplicationImageStoreResult.getMessage());
            throw new ServiceException("应用与图库解绑失败");
        }
    }


}
