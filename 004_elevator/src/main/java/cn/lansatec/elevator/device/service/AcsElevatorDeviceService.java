package cn.lansatec.elevator.device.service;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryFoDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.param.AcsDeviceQueryParam;
import cn.lansatec.elevator.device.param.AcsDeviceRestructureTaskParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceAddParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceEditParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryByIdParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryParam;
import cn.lansatec.elevator.device.param.AcsRestructureBindingParam;
import cn.lansatec.elevator.device.param.AcsRestructureQueryParam;

import java.util.List;

/**
 * 梯控专用设备 Service
 */
public interface AcsElevatorDeviceService {

    /**
     * 新增
     *
     * @param addParam
     * @param context
     * @return
     * @throws ServiceException
     */
    Integer add(AcsElevatorDeviceAddParam addParam, LansatecCallContext context) throws ServiceException;

    /**
     * 修改
     *
     * @param editParam
     * @param context
     * @return
     * @throws ServiceException
     */
    Integer edit(AcsElevatorDeviceEditParam editParam, LansatecCallContext context) throws ServiceException;

    /**
     * 删除
     *
     * @param ids
     * @param context
     * @return
     * @throws ServiceException
     */
    Integer delete(List<String> ids, LansatecCallContext context) throws ServiceException;

    /**
     * 获取设备园区
     *
     * @param queryParam
     * @return
     * @throws ServiceException
     */
    String getBuildingId(AcsElevatorDeviceQueryParam queryParam) throws ServiceException;

    /**
     * 获取设备工地
     *
     * @param queryParam
     * @return
     * @throws ServiceException
     */
    String getBusinessId(AcsElevatorDeviceQueryParam queryParam) throws ServiceException;

    /**
     * 分页查询梯控设备
     *
     * @param queryParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult<LansatecPageAble<AcsElevatorDeviceResultDTO>> get(AcsElevatorDeviceQueryParam queryParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 分页查询梯控专用设备
     *
     * @param queryParam
     * @param pageInfo
     * @param context
     * @return
     * @throws ServiceException
     */
    LansatecResult<LansatecPageAble<DeviceResult>> devicePage(AcsDeviceQueryParam queryParam, LansatecPageInfo pageInfo, LansatecCallContext context) throws ServiceException;

    /**
     * 综合查询梯控专用设备
     *
     * @param queryParam
     * @return
     * @throws ServiceException
     */
    List<AcsElevatorDeviceQueryFoDTO> getFo(AcsElevatorDeviceQueryParam queryParam) throws ServiceException;

    /**
     * 根据梯控专用设备ID获取梯控专用设备
     *
     * @param queryParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    AcsElevatorDeviceResultDTO getById(AcsElevatorDeviceQueryByIdParam queryParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 根据设备编号获取梯控专用设备
     * @param deviceCode
     * @return
     * @throws ServiceException
     */
    AcsElevatorDeviceResultDTO getByDeviceCode(String deviceCode) throws ServiceException;

    /**
     * 梯控专用设备未绑定楼层(梯控下拉框)
     * @param restructureQueryParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult listUnbindFloors(AcsRestructureQueryParam restructureQueryParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 梯控专用设备已绑定楼层(梯控下拉框)
     * @param restructureQueryParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult listFloors(AcsRestructureQueryParam restructureQueryParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 查询所有条件（梯控下拉框）
     * @param restructureQueryParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult listCondition(AcsRestructureQueryParam restructureQueryParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 根据标签ID查询所有条件（梯控权限选择下拉框）
     * @param restructureQueryParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult listConditionByLabelIds(AcsRestructureQueryParam restructureQueryParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 对所选设备重构楼层
     * @param restructureBindingParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult<String> bindingFloors(AcsRestructureBindingParam restructureBindingParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 对所选设备重构名单
     *
     * @param restructureBindingParam
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult<String> bindingPerson(AcsRestructureBindingParam restructureBindingParam, LansatecCallContext callContext) throws ServiceException;

    /**
     * 获取重构任务
     *
     * @param param
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult<AcsDeviceTaskDTO> getTask(AcsDeviceRestructureTaskParam param, LansatecCallContext callContext) throws ServiceException;

    /**
     * 终止重构任务
     *
     * @param param
     * @param callContext
     * @return
     * @throws ServiceException
     */
    LansatecResult<Boolean> setTaskStop(AcsDeviceRestructureTaskParam param, LansatecCallContext callContext) throws ServiceException;

}
