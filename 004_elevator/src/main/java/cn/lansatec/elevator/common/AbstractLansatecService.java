/*
 * Base class for business services, providing the injected device service, logging, i18n message
 * lookup, general business-code creation and UUID generation.
 */
package cn.lansatec.elevator.common;

import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.serial.code.AbstractGeneralCode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;

/**
 * 业务扩展基类
 */
public class AbstractLansatecService{

    @Autowired protected DeviceService deviceService;

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * 通用业务编码长度
     */
    private static final int GENERAL_CODE_LENGTH = 8;

  @Autowired
  private MessageSource messageSource;
    
    /**
     * 通用业务编码服务接口
     */
    @Autowired protected AbstractGeneralCode generalCode;

    @Autowired(required = false)
    private UUIDSerial uuidSerial;


  /**
   * Returns an empty string rather than throwing when the code has no message for the current
   * locale.
   */
  public String getMessage(String code) {
    return messageSource.getMessage(code, null, "", LocaleContextHolder.getLocale());
  }


    /**
     * 生成通用业务编码
     * @return String
     */
    public String createGeneralCode() {
        // The code is built from the current-date string returned by getDate8YMD, with a fixed
        // length of GENERAL_CODE_LENGTH, which is 8.
        return generalCode.generalCode(LansatecDateUtils.getDate8YMD(), GENERAL_CODE_LENGTH);
    }

    /**
     * 生成uuid，存在uuidSerial时由其生成
     * @return String uuid
     */
    public String genUUID() {
        // uuidSerial is injected as optional, so when no such bean exists genUUID falls back to
        // LansatecDateUtils.
        if (null != uuidSerial) {
            return uuidSerial.uuid();
        }
        return LansatecDateUtils.getUUID();
    }

}
