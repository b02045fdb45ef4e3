/*
 * Consumes person-recognition events and saves one recognition record per distinct face. It builds
 * the business call context and looks up both the main device and the sub-device. It then groups
 * the event's faces by face id and, for each group, builds a parameter from the event plus the
 * group's first face, saves it and bumps the day's recognition counter in Redis. Each face runs in
 * its own try, so one bad face is logged without losing the others.
 */
package cn.lansatec.elevator.handler;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.cwos.client.event.event.PersonRecordUploadEvent;
import cn.lansatec.cwos.client.event.event.mode.Face;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;
import cn.lansatec.elevator.em.CompareTypeEnum;
import cn.lansatec.elevator.record.param.AcsRecogRecordAddParam;
import cn.lansatec.elevator.record.service.AcsRecogRecordService;
import cn.lansatec.elevator.util.AcsCacheKeyUtil;
import cn.lansatec.elevator.util.DateUtils;
import cn.lansatec.event.annotation.EventTopicSuffix;
import cn.lansatec.event.handler.EventHandler;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @Description 人员识别事件处理
 **/
@Component
@EventTopicSuffix("all")
public class PersonRecordEventHandler extends AbstractEventHandler implements EventHandler<PersonRecordUploadEvent> {

    private static final Logger LOGGER = LoggerFactory.getLogger(PersonRecordEventHandler.class);

    @Resource
    private AcsRecogRecordService acsRecogRecordService;

    @Override
    public void onEvent(PersonRecordUploadEvent personRecordUploadEvent) {
        LOGGER.info("收到personRecordUploadEvent消息:{}", JSON.toJSONString(personRecordUploadEvent));
        try {
            LansatecCallContext context = getLansatecContext(personRecordUploadEvent.getBusinessId());
            // 查询设备数据
            DeviceResult deviceResult = super.queryDeviceResult(personRecordUploadEvent.getDeviceId(), context);
            // Either lookup may return null, which is attached to every record unchanged.
            DeviceResult subDeviceResult = super.queryDeviceResult(personRecordUploadEvent.getSubDeviceId(), context);

            // Faces sharing an id collapse into one record that uses the first of them; groupingBy
            // builds a HashMap, so records are saved in hash order rather than event order. A null
            // face list or face id throws and ends in the outer catch.
            Map<String, List<Face>> faceMap = personRecordUploadEvent.getFaces().stream()
                    .collect(Collectors.groupingBy(Face::getFaceId));
            for (String faceId : faceMap.keySet()) {
                try {
                    Face face = faceMap.get(faceId).get(0);
                    AcsRecogRecordAddParam param = getParam(personRecordUploadEvent, face);
                    param.setDeviceResult(deviceResult);
                    param.setSubDeviceResult(subDeviceResult);
                    // The counter below is incremented whenever add returns without throwing,
                    // whatever result it carries.
                    acsRecogRecordService.add(param, context);
                    // 统计操作
                    statisticsAddCache(AcsCacheKeyUtil.getRecogCountKey(DateUtils.formatDate(new Date(), "yyyy-MM-dd"),
                            personRecordUploadEvent.getBusinessId()));
                }  catch (Exception e) {
                    LOGGER.error("保存人员识别记录失败，faceId：{}，原因：", faceId, e);
                }
            }
        } catch (Exception e) {
            LOGGER.error("消费人员识别记录失败，原因:", e);
        } finally {
            // Cleared here so a pooled consumer thread does not carry this business id into the
            // next event.
            FeignThreadLocalUtil.remove();
        }
    }

    private AcsRecogRecordAddParam getParam(PersonRecordUploadEvent event, Face face) {
        AcsRecogRecordAddParam param =  BeanCopyUtils.copyProperties(event, AcsRecogRecordAddParam.class);
        // Face properties are copied after the event's, so where both define a property the face's
        // value is applied last.
        BeanCopyUtils.copyProperties(face, param);
        if (event.getPanoramaData() != null) {
            param.setPanoramaImagePath(event.getPanoramaData().getPanoramaImagePath());
        }
        param.setDeviceCode(event.getDeviceId());
        param.setThreshold(BigDecimal.valueOf(event.getThreshold()));
        // Scores are read from their decimal text, so 0.9 stays 0.9. A null score or quality
        // score throws, while mask and temperature scores are optional.
        param.setScore(new BigDecimal(face.getScore().toString()));
        param.setQualityScore(new BigDecimal(face.getQualityScore().toString()));
        if (face.getMaskScore() != null) {
            param.setMaskScore(new BigDecimal(face.getMaskScore().toString()));
        }
        if (face.getTempScore() != null) {
            param.setTempScore(new BigDecimal(face.getTempScore().toString()));
        }
        // Every record from this handler is marked with the RECOG compare type.
        param.setCompareType(CompareTypeEnum.RECOG.getCode());
        return param;
    }

}
