/*
 * Base class that gives web controllers per-request helpers. It builds a call context from the
 * session holder and, on a request thread, attaches the loginid and authorization headers to that
 * context. It also reads the token, resolves localized messages and prepares Excel download
 * responses. The request helpers read the request bound to the current thread through
 * RequestContextHolder, so they only see headers while a servlet request is being handled.
 */
package cn.lansatec.elevator.common;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.context.LansatecCallContextBuilder;
import cn.lansatec.cloud.context.LansatecSessionContextHolder;
import cn.lansatec.cloud.session.extend.DefaultExtendContext;
import cn.lansatec.elevator.context.LansaTecExtendContextValue;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.context.i18n.LocaleContextHolder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public abstract class AbstractLansatecController {

    /**
     * Built from getClass(), so log lines carry the concrete subclass name rather than this base
     * class.
     */
    protected final Logger LOGGER = LoggerFactory.getLogger(getClass());

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private LansatecSessionContextHolder lansatecSessionContextHolder;

    public LansatecCallContext getLansatecContext() {
        LansatecCallContext lansatecCallContext = LansatecCallContextBuilder.buildContext(lansatecSessionContextHolder);
        // Attributes are null off a request thread; the context from the session holder is then
        // returned without the extension.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (null != attributes) {
            DefaultExtendContext<LansaTecExtendContextValue> extendContext = new DefaultExtendContext<>();
            LansaTecExtendContextValue lansaTecExtendContextValue = new LansaTecExtendContextValue();
            HttpServletRequest request = attributes.getRequest();
            // A missing header gives null, which is stored as is.
            lansaTecExtendContextValue.setLoginId(request.getHeader("loginid"));
            lansaTecExtendContextValue.setAuthorization(request.getHeader("authorization"));
            extendContext.setValue(lansaTecExtendContextValue);
            lansatecCallContext.setExt(extendContext);
        }
        return lansatecCallContext;
    }

    /**
     * Returns the raw authorization header value, or null when no request is bound or the header
     * is absent.
     */
    public String getToken() {
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (null != attributes) {
            HttpServletRequest request = attributes.getRequest();
            return request.getHeader("authorization");
        }
        return null;
    }

    /**
     * Unlike the methods above there is no null check, so this must only be called while a request
     * is bound to the thread.
     */
    protected HttpServletRequest getHttpServletRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
    }

    /**
     * 国际化专用
     *
     */
    public String getMessage(String code, String defaultMsg) {
        // An unknown code yields defaultMsg instead of an exception, and the locale is the one
        // Spring holds for the current thread.
        return messageSource.getMessage(code, null, defaultMsg, LocaleContextHolder.getLocale());
    }

    /**
     * 国际化专用
     *
     */
    public String getMessage(String code) {
        // An unknown code yields an empty string.
        return getMessage(code, "");
    }

    protected void makeExcelResponse(HttpServletRequest request, HttpServletResponse response, String fileName){
        // 设置响应的编码格式
        response.setContentType("application/vnd.ms-excel;charset=utf-8");
        // The name is URL-encoded first so non-ASCII characters survive in the header; for example
        // "a b.xls" is sent as "a+b.xls".
        response.setHeader("Content-Disposition", "attachment;filename="+encodeFileName(fileName, request));
    }

    /**
     * 将文件名称按UTF-8进行URL编码
     *
     * @param fileName  文件名
     * @param request   请求
     */
    protected String encodeFileName(String fileName, HttpServletRequest request) {
        String codedFilename = null;

        try {
            codedFilename = URLEncoder.encode(fileName, "UTF-8");
        } catch (Exception e) {
            LOGGER.error("转换文件名字符类型失败，原因：", e);
        }

        return codedFilename;
    }
}
