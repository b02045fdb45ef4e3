/*
 * On each scheduled tick, when sendRecord.boolean is true, pushes new access records to an
 * external HTTP service; the cron comes from a property and defaults to every 10 seconds. A stored
 * time of type 2 acts as a watermark: records from it onward are fetched through
 * AcsRecordThreeSendService, and those with a person code become sign records. Before posting
 * those records to the import endpoint, a token is fetched and sent in both the query string and a
 * header. The watermark moves when the import succeeds, when no fetched record has a person code,
 * or when a successful query returns nothing. Exceptions are logged and end the tick.
 */
package cn.lansatec.elevator.task;

import cn.lansatec.client.cwoscomponent.intelligent.record.param.AcsRecordThreeSendParam;
import cn.lansatec.client.cwoscomponent.intelligent.record.result.AcsRecordThreeSendResult;
import cn.lansatec.client.cwoscomponent.intelligent.record.service.AcsRecordThreeSendService;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.record.dao.AcsElevatorRecordDao;
import cn.lansatec.elevator.record.dao.SendRecordTimeDao;
import cn.lansatec.elevator.record.dto.SendRecordTimeAddDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeEditDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeResultDTO;
import cn.lansatec.elevator.record.param.SendRecordSendInfoParam;
import cn.lansatec.elevator.record.param.SendRecordSendParam;
import cn.lansatec.elevator.record.param.SendRecordTokenParam;
import cn.lansatec.elevator.record.result.SendRecordTokenResult;
import cn.lansatec.elevator.util.CommunityConstants;
import cn.lansatec.elevator.util.DateUtils;
import cn.lansatec.elevator.util.RestTemplateUtil;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;
import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.util.ObjectUtils;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * @description：派梯记录推送任务类
 */

@Component
public class ElevatorRecordSendTask {
    private Logger logger = LoggerFactory.getLogger(ElevatorRecordSendTask.class);

    /**
     * Host part of both endpoint URLs; it is appended to the HTTP prefix in combineAuthClientURI.
     */
    @Value("${sendRecord.ip}")
    private String sendRecordIp;
    @Value("${sendRecord.token.corpId}")
    private String corpId;
    @Value("${sendRecord.token.appKey}")
    private String appKey;
    @Value("${sendRecord.token.appSecret}")
    private String appSecret;

    /**
     * Switch for the whole task: when false, execute returns before any DAO or HTTP call.
     */
    @Value("${sendRecord.boolean}")
    private Boolean sendBoolean;

    /**
     * 二十三小时
     */
    private static final long EXPIRE_TIME = 1000 * 60 * 60 * 23;

    @Resource
    private AcsElevatorRecordDao acsElevatorRecordDao;
    @Resource
    private SendRecordTimeDao sendRecordTimeDao;

    @Autowired
    private AcsRecordThreeSendService acsRecordThreeSendService;

    @Scheduled(cron = "${group-person.syn.config.check-handle.cron:0/10 * * * * ?}")
    public void execute() {
        if (!sendBoolean) {
            return;
        }
        try {
            //获取上次推送时间
            SendRecordTimeResultDTO timeDto = sendRecordTimeDao.getByType(2);
            // Current epoch milliseconds; this is the query start only on the first run, otherwise
            // it is replaced by the stored watermark.
            Long recognitionTime = System.currentTimeMillis();
            //如果没有查到，则直接新增一个为开始查询时间
            if (!ObjectUtils.isEmpty(timeDto)) {
                //距上次推送时间不足一小时则跳过
                if (recognitionTime - timeDto.getTime() < 3600000L) {
                    // The comparison is against the stored watermark, not the last run time. With
                    // a watermark of 10:00:00, a tick at 10:40 is skipped and one at 11:00:05
                    // queries from 10:00:00.
                    return;
                }
                recognitionTime = timeDto.getTime();
            } else {
                // First run: the current time is stored as the watermark and is also queried in
                // this same tick.
                SendRecordTimeAddDTO timeAddDTO = new SendRecordTimeAddDTO();
                timeAddDTO.setTime(recognitionTime);
                timeAddDTO.setType(2);
                sendRecordTimeDao.add(timeAddDTO);
            }
            //更改推送时间标记
            SendRecordTimeEditDTO editDto = new SendRecordTimeEditDTO();
            // The default new watermark is start + 10 000 ms, so start T becomes T + 10000; it is
            // kept only when the query returns no data.
            editDto.setType(2);

            //向前推十秒的时间
            editDto.setTime(recognitionTime + 10 * 1000);

            //参数为推送时间
            AcsRecordThreeSendParam threeSendParam = new AcsRecordThreeSendParam();
            threeSendParam.setStartTime(recognitionTime);
            //获取记录
            LansatecResult<List<AcsRecordThreeSendResult>> result = acsRecordThreeSendService.listByTime(threeSendParam);
            logger.info("查询时间戳为：{}，获取的门禁记录数据为：{}", recognitionTime, JSON.toJSONString(result.getData()));

            if (!CollectionUtils.isEmpty(result.getData())) {
                //设置最后一个元素的时间为推送时间的最后时间
                editDto.setTime(result.getData().get(result.getData().size() - 1).getRecognitionTime());
                // The last returned record's time becomes the new watermark. If it equals the
                // start, it is nudged by 10 ms so the next query does not begin at the same
                // instant: start T with last record at T gives T + 10.
                if (editDto.getTime().equals(recognitionTime)) {
                    editDto.setTime(recognitionTime + 10);
                }
                List<SendRecordSendInfoParam> records = new ArrayList<>();
                for (AcsRecordThreeSendResult threeSendResult : result.getData()) {
                    // Records without a person code are dropped, yet the watermark still moves
                    // past them.
                    if (!ObjectUtils.isEmpty(threeSendResult.getPersonCode())) {
                        SendRecordSendInfoParam param = new SendRecordSendInfoParam();
                        param.setEmployeeCode(threeSendResult.getPersonCode());
                        // Milliseconds are lost in this format, e.g. a recognition time ending in
                        // .789 seconds is sent as whole seconds.
                        param.setSignTime(DateUtils.formatDate(new Date(threeSendResult.getRecognitionTime()), "yyyy-MM-dd HH:mm:ss"));
                        param.setDeviceName(threeSendResult.getDeviceName());
                        records.add(param);
                    }
                }

                if (!CollectionUtils.isEmpty(records)) {
                    SendRecordTokenParam sendRecordTokenParam = new SendRecordTokenParam();
                    sendRecordTokenParam.setCorpId(corpId);
                    sendRecordTokenParam.setAppKey(appKey);
                    sendRecordTokenParam.setAppSecret(appSecret);
                    // A new token is requested on every push that has records, using the
                    // configured corpId, appKey and appSecret.
                    URI uri = combineAuthClientURI("forward_webfront/api/pti-oapi/token/get", null);
                    LansatecResult<SendRecordTokenResult> tokenResult = RestTemplateUtil.post(uri, sendRecordTokenParam, null, new TypeReference<LansatecResult<SendRecordTokenResult>>() {
                    });
                    MultiValueMap<String, String> mapParams = new LinkedMultiValueMap<>();
                    mapParams.add("token", tokenResult.getData().getToken());
                    URI importUri = combineAuthClientURI("/forward_webfront/api/pti-oapi/v2/api/starriver/device/sign-third-import", mapParams);
                    HttpHeaders headers = new HttpHeaders();
                    headers.set("token", tokenResult.getData().getToken());
                    SendRecordSendParam sendParam = new SendRecordSendParam();
                    sendParam.setRecords(records);
                    logger.info("推送通行记录数据为：{}", JSON.toJSONString(records));
                    LansatecResult sendResult = RestTemplateUtil.post(importUri, sendParam, headers, new TypeReference<LansatecResult>() {
                    });
                    logger.info("调用第三方接口发送通行记录数据结束，返回结果为：{}", JSON.toJSONString(sendResult));
                    // A failed or rejected import leaves the watermark in place, so the same
                    // window is pushed again later.
                    if (sendResult == null || !sendResult.isSuccess()) {
                        return;
                    }
                }
                // Reached after a successful import, or when every fetched record lacked a person
                // code and nothing was sent.
                sendRecordTimeDao.update(editDto);
            } else if (result.isSuccess()) {
                sendRecordTimeDao.update(editDto);
            }
        } catch (Exception e) {
            // Any failure, including in the token or import calls, leaves the watermark unchanged.
            // A first-run watermark already added above stays stored.
            logger.error("派梯记录推送失败，失败原因是：{}", e);
        }
    }

    /**
     * 拼接URI
     *
     * @param api    请求路径
     * @param params 请求参数，URL上拼接，可为null
     * @return URI信息
     */
    private URI combineAuthClientURI(String api, @Nullable MultiValueMap<String, String> params) {
        // Joins HTTP_PREFIX with sendRecordIp, appends the api path, then adds params to the query
        // string; the token call passes null params.
        return UriComponentsBuilder.fromUriString(CommunityConstants.Common.HTTP_PREFIX + sendRecordIp).path(api).queryParams(params).build().toUri();
    }

}
