/*
 * Consumes open-door events and turns those that carry elevator data into elevator records. For
 * each event it builds a call context for the business, looks the device up by the event's device
 * id, copies the event into an open-door parameter and parses the optional reserve-info JSON. It
 * saves an elevator record only when that JSON has a srcFloor key and the device is unknown or not
 * back-end registered. A successful first-floor open counts toward the day's open-door counter in
 * Redis. Any failure is logged and the event dropped, and the Feign thread-local is always
 * cleared.
 */
package cn.lansatec.elevator.handler;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.cwos.client.event.event.OpenDoorRecordEvent;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;
import cn.lansatec.elevator.em.AcsDeviceIdentifyTypeEnum;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordExtraDTO;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAddParam;
import cn.lansatec.elevator.record.param.AcsOpenDoorRecordAddParam;
import cn.lansatec.elevator.record.service.AcsElevatorRecordService;
import cn.lansatec.elevator.util.AcsCacheKeyUtil;
import cn.lansatec.elevator.util.DateUtils;
import cn.lansatec.event.annotation.EventTopicSuffix;
import cn.lansatec.event.handler.EventHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * @Description 开门记录事件处理 　
 **/
@Component
@EventTopicSuffix("all")
public class OpenDoorRecordEventHandler extends AbstractEventHandler implements EventHandler<OpenDoorRecordEvent> {

    /**
     * Hides the inherited logger so log lines name this class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(OpenDoorRecordEventHandler.class);

    @Resource
    private AcsElevatorRecordService acsElevatorRecordService;

    /**
     * Injected separately from the inherited protected template; cleanCache uses this one while
     * statisticsAddCache uses the parent's.
     */
    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    @Override
    public void onEvent(OpenDoorRecordEvent openDoorRecordEvent) {
        LOGGER.info("收到openDoorRecordEvent消息:{}", JSON.toJSONString(openDoorRecordEvent));
        try {
            LansatecCallContext context = getLansatecContext(openDoorRecordEvent.getBusinessId());
            DeviceResult deviceResult = super.queryDeviceResult(openDoorRecordEvent.getDeviceId(), context);
            // getParam parses recordResult as an integer, so a missing or non-numeric value throws
            // here and the event ends in the catch below.
            AcsOpenDoorRecordAddParam param = getParam(openDoorRecordEvent);
            param.setDeviceResult(deviceResult);
            AcsElevatorRecordExtraDTO elevatorRecordExtraDTO = null;
            if (StringUtils.isNotBlank(openDoorRecordEvent.getReserveInfo())) {
                JSONObject reserveInfo = JSON.parseObject(openDoorRecordEvent.getReserveInfo());
                // The srcFloor key marks the reserve info as elevator data; without it nothing is
                // written, since the open-door parameter itself is never saved here.
                if (!reserveInfo.isEmpty() && reserveInfo.containsKey("srcFloor")) {
                    elevatorRecordExtraDTO = reserveInfo.toJavaObject(AcsElevatorRecordExtraDTO.class);
                }
            }
            // A null device, as when the lookup fails or finds nothing, still goes on to be
            // processed.
            if (deviceResult == null || !AcsDeviceIdentifyTypeEnum.BACKEND_REG.getCode().equals(deviceResult.getIdentifyType())) {
                // 远程后台注册的设备不处理开门日志事件
                if (elevatorRecordExtraDTO != null) {
                    // 保存电梯记录
                    AcsElevatorRecordAddParam elevatorParam = getElevatorParam(param, elevatorRecordExtraDTO);
                    // Counting needs recordResult 1, a successful add and srcFloor "1": reserve
                    // info {"srcFloor":"1"} with recordResult "1" bumps today's open-door counter
                    // for the business once, while srcFloor "2" saves the record but counts
                    // nothing.
                    LansatecResult<Boolean> addResult = acsElevatorRecordService.add(elevatorParam, context);
                    // 缓存操作
                    if (param.getRecordResult() == 1 && addResult.isSuccess() &&
                            "1".equals(elevatorRecordExtraDTO.getSrcFloor())) {
                        statisticsAddCache(AcsCacheKeyUtil.getOpenDoorCountKey(DateUtils.formatDate(new Date(), "yyyy-MM-dd"),
                                openDoorRecordEvent.getBusinessId()));
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.error("消费开门记录失败，原因:", e);
        } finally {
            // Clears the headers set by getLansatecContext, so pooled consumer threads do not
            // carry a stale tenant.
            FeignThreadLocalUtil.remove();
        }
    }

    /**
     * Deletes the two back-end registration keys built from the device code, company id,
     * recognition number and log id; deviceResult must be non-null.
     */
    private void cleanCache(LansatecCallContext context, DeviceResult deviceResult,
                            String openDoorLogId, String recognitionNo) {
        String backendRegLogIdKey = AcsCacheKeyUtil.getBackendRegLogIdKey(deviceResult.getDeviceCode(),
                context.getCompany().getCompanyId(), recognitionNo);
        String backendRegExpireKey = AcsCacheKeyUtil.getBackendRegExpireKey(context.getCompany().getCompanyId(), openDoorLogId);
        redisTemplate.delete(backendRegLogIdKey);
        redisTemplate.delete(backendRegExpireKey);
    }

    private AcsOpenDoorRecordAddParam getParam(OpenDoorRecordEvent event) {
        AcsOpenDoorRecordAddParam param =  BeanCopyUtils.copyProperties(event, AcsOpenDoorRecordAddParam.class);
        param.setRecordResult(Integer.parseInt(event.getRecordResult()));
        param.setDeviceCode(event.getDeviceId());
        param.setOpenDoorType(event.getOpenDoorType());
        return param;
    }

    /**
     * The extras are copied onto the parameter second, so elevator fields such as srcFloor are
     * applied after the open-door fields.
     */
    private AcsElevatorRecordAddParam getElevatorParam(AcsOpenDoorRecordAddParam addParam,
                                                       AcsElevatorRecordExtraDTO elevatorRecordExtraDTO) {
        AcsElevatorRecordAddParam param = BeanCopyUtils.copyProperties(addParam, AcsElevatorRecordAddParam.class);
        return BeanCopyUtils.copyProperties(elevatorRecordExtraDTO, param);
    }

}
