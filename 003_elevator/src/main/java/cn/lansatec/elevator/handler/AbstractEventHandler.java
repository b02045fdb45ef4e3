/*
 * Shared base for event consumers, which run outside any web request. It builds a call context for
 * the event's business id with placeholder user values and stores the same values in a
 * thread-local map for outgoing Feign calls. Subclasses use it to look devices up by code, bump
 * daily Redis counters and resolve localized messages. Whoever calls getLansatecContext must clear
 * the thread-local afterwards, as the handlers do in a finally block.
 */
package cn.lansatec.elevator.handler;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.session.company.CompanyContext;
import cn.lansatec.cloud.session.user.UserContext;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;
import cn.lansatec.elevator.record.service.AcsElevatorRecordService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.data.redis.core.RedisTemplate;

public abstract class AbstractEventHandler {

    /**
     * Static and bound to this class, so it is shared by every subclass unless a subclass declares
     * its own.
     */
    protected static final Logger LOGGER = LoggerFactory.getLogger(AbstractEventHandler.class);

    @Resource
    private DeviceService deviceService;

    @Resource
    private AcsElevatorRecordService acsElevatorRecordService;

    @Resource
    protected RedisTemplate<String, Object> redisTemplate;
    
    @Autowired
    private MessageSource messageSource;

    public LansatecCallContext getLansatecContext(String businessId){
        LansatecCallContext context = new LansatecCallContext();
        // 公司上下文
        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyId(businessId);
        context.setCompany(companyContext);
        // 人员上下文
        UserContext userContext = new UserContext();
        userContext.setCaller("defaultUserId");
        userContext.setCallerName("defaultUserName");
        context.setUser(userContext);

        context.setCallTime(LansatecDateUtils.getCurrentDate());
        // 设置供Feign调用使用的线程变量
        Map<String, String> feignThreadLocalMap = new HashMap<>(3);
        feignThreadLocalMap.put("businessid", businessId);
        feignThreadLocalMap.put("platformuserid", "defaultUserId");
        feignThreadLocalMap.put("username", "defaultUserName");
        FeignThreadLocalUtil.set(feignThreadLocalMap);
        return context;
    }

    /**
     * Returns the first device whose code matches, or null when the call reports failure or finds
     * none, so callers must accept null.
     */
    DeviceResult queryDeviceResult(String deviceCode, LansatecCallContext context) throws ServiceException {
        DeviceQueryParam deviceQueryParam = new DeviceQueryParam();
        deviceQueryParam.setDeviceCode(deviceCode);
        LansatecResult<List<DeviceResult>> deviceQueryResult = deviceService.list(deviceQueryParam, context);
        if (deviceQueryResult.isSuccess() && CollectionUtils.isNotEmpty(deviceQueryResult.getData())) {
            return deviceQueryResult.getData().get(0);
        }
        return null;
    }

    /**
     * Increments a Redis counter, first asking the record service to create it at 0 when the key
     * is absent. On the first event of a day the key is created at 0 and the increment leaves it
     * at 1; each later event adds 1.
     */
    protected void statisticsAddCache(String key){
        if(!redisTemplate.hasKey(key)){
            acsElevatorRecordService.createCache(key, 0L);
        }
        redisTemplate.opsForValue().increment(key, 1L);
    }

    /**
     * 国际化专用
     *
     */
    public String getMessage(String code, String defaultMsg) {
        return messageSource.getMessage(code, null, defaultMsg, LocaleContextHolder.getLocale());
    }

    /**
     * 国际化专用
     *
     */
    public String getMessage(String code) {
        return getMessage(code, "");
    }
}
