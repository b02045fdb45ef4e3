/*
 * Pushes an elevator passage record to MQTT on a Spring async thread. sendInfoToOne waits ten
 * seconds, looks up today's recognition record for the record's face id, and enriches a property
 * copy of the record with the person's name and visitor flag. It publishes that copy as JSON to a
 * topic built from the business id plus a fixed suffix. After the wait, every failure is only
 * logged; only an interrupted sleep raises a ServiceException.
 */
package cn.lansatec.elevator.mqtt.impl;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractAcsDeviceService;
import cn.lansatec.elevator.mqtt.client.MqttFeignClient;
import cn.lansatec.elevator.mqtt.param.AcsElevatorRecordMqttParam;
import cn.lansatec.elevator.mqtt.param.MqttSendMessageParam;
import cn.lansatec.elevator.mqtt.service.MqttService;
import cn.lansatec.elevator.record.dao.AcsRecogRecordDao;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordPageDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordResultDTO;
import cn.lansatec.elevator.util.DateUtils;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * mqtt  通知服务实现
 */
@Component
public class MqttServiceImpl extends AbstractAcsDeviceService implements MqttService {

    private static final String VISITOR_LABEL_CODE = "1";
    private static final String VISITOR_LABEL_NAME = "访客";
    /**
     * Appended to the business id to form the topic, e.g. business id "B1" gives topic
     * "B1_elevator_record".
     */
    private static final String ELEVATOR_RECORD_SUFFIX = "_elevator_record";

    /**
     * Both the Feign client and MqttFeignClientFallback implement MqttFeignClient, so the
     * qualifier selects the client bean.
     */
    @Qualifier("cn.lansatec.elevator.mqtt.client.MqttFeignClient")
    @Resource
    private MqttFeignClient mqttFeignClient;

    @Resource
    private AcsRecogRecordDao acsRecogRecordDao;

    @Override
    @Async
    public void sendInfoToOne(AcsElevatorRecordAddDTO addDTO) throws ServiceException {
        logger.info("防止人员识别记录未入库即开始推送消息，休眠10秒");
        try {
            // The lookup below reads the stored recognition record, so it has to wait until that
            // record has been written.
            TimeUnit.SECONDS.sleep(10);
        } catch (InterruptedException e) {
            logger.error("休眠失败，失败原因：{}", e.getMessage());
            // The interrupt status is restored for the executor before the interruption surfaces
            // as a ServiceException.
            Thread.currentThread().interrupt();
            throw new ServiceException(e.getMessage());
        }

        try {
            // The record is found by log id equal to the face id, within the today window computed
            // at lookup time, which is ten seconds after the call.
            AcsRecogRecordPageDTO recordPageDTO = new AcsRecogRecordPageDTO();
            recordPageDTO.setLogId(addDTO.getRecognitionFaceId());
            recordPageDTO.setStartTime(DateUtils.todayStart());
            recordPageDTO.setEndTime(DateUtils.todayEnd());
            List<AcsRecogRecordResultDTO> recogRecordResultDTOS = acsRecogRecordDao.page(recordPageDTO);
            if (!CollectionUtils.isEmpty(recogRecordResultDTOS)) {
                // Only the first match is used; an empty result publishes nothing and logs
                // nothing.
                AcsRecogRecordResultDTO acsRecogRecordResultDTO = recogRecordResultDTOS.get(0);
                // openDoorId is set explicitly from the DTO's id after the property copy.
                AcsElevatorRecordMqttParam acsElevatorRecordMqttParam = BeanCopyUtils.copyProperties(addDTO, AcsElevatorRecordMqttParam.class);
                acsElevatorRecordMqttParam.setOpenDoorId(addDTO.getId());
                acsElevatorRecordMqttParam.setPersonName(acsRecogRecordResultDTO.getPersonName());
                // The label ids are stored joined with ","; only the id 1 itself marks the person
                // as a visitor.
                if (StringUtils.isNotBlank(acsRecogRecordResultDTO.getPersonLabelIds()) && Arrays.asList(acsRecogRecordResultDTO.getPersonLabelIds().split(",")).contains(VISITOR_LABEL_CODE)) {
                    // Whole tokens are compared, e.g. "3,1" marks a visitor but "11,21" does not;
                    // otherwise the flag keeps its default false.
                    acsElevatorRecordMqttParam.setIsVisitor(true);
                }
                // If the fallback is used, its RuntimeException lands in the catch below.
                LansatecResult<Boolean> publish = mqttFeignClient.publish(MqttSendMessageParam.builder()
                        .topic(addDTO.getBusinessId() + ELEVATOR_RECORD_SUFFIX).data(JSON.toJSONString(acsElevatorRecordMqttParam)).build());
                if (publish.isSuccess()) {
                    logger.info("推送数据成功！！！,数据，{}", JSON.toJSONString(acsElevatorRecordMqttParam));
                } else {
                    logger.debug("推送数据失败！！！");
                }
            }
        } catch (Exception e) {
            // Exceptions are logged with the parameter and message and are not rethrown.
            logger.error("发送消息失败 param:{} {}", addDTO, e.getMessage());
        }
    }

}
