package cn.lansatec.elevator.device.setting.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppBindParam;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppUnbindParam;

/**
 * Manages the bindings between application, image store and device. Each call returns a
 * LansatecResult flag and may throw ServiceException instead of returning a failure result.
 */
public interface AcsDeviceImageStoreAppBindService {

    /**
     * 绑定应用与图库之间的关系。
     *
     * @param param              绑定入参
     * @param lansatecCallContext 上下文信息
     */
    LansatecResult<Boolean> bindAppImageStoreDevice(DeviceImageStoreAppBindParam param, LansatecCallContext lansatecCallContext) throws ServiceException;

    /**
     * 解绑应用图库与设备关系。
     *
     * @param param              解绑参数
     * @param lansatecCallContext 上下文信息
     */
    LansatecResult<Boolean> unbindAppImageStoreDevice(DeviceImageStoreAppUnbindParam param, LansatecCallContext lansatecCallContext) throws ServiceException;
    /**
     * 绑定设备和图库关系。
     *
     * @param param              绑定参数
     * @param lansatecCallContext 上下文
     */
    LansatecResult<Boolean> bindDeviceAndImageStore(DeviceImageStoreAppBindParam param, LansatecCallContext lansatecCallContext) throws ServiceException;

    /**
     * 解绑应用图和设备关系，但是不删除图库。
     *
     * @param param              解绑入参
     * @param lansatecCallContext 上下文
     */
    LansatecResult<Boolean> unbindAppImageStoreDeviceNotDeleteImage(DeviceImageStoreAppUnbindParam param, LansatecCallContext lansatecCallContext) throws ServiceException;

    /**
     * 删除图库
     *
     * @param imageStoreAppUnbindParam 参数
     * @param lansatecCallContext     上下文
     * @return 处理结果
     */
    LansatecResult<Boolean> deleteImageStore(DeviceImageStoreAppUnbindParam imageStoreAppUnbindParam, LansatecCallContext lansatecCallContext) throws ServiceException;
}
