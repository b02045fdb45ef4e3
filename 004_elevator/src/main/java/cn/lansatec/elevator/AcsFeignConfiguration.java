/*
 * Adds identity headers to each outgoing Feign request. The headers come from a per-thread map
 * kept by FeignThreadLocalUtil when that map holds entries, as getLansatecContext in
 * AbstractAcsDeviceService sets up for calls made outside a web request. Otherwise they are copied
 * from the current servlet request, with the business and application IDs taken from the Lansatec
 * session when the request lacks them. If the map is empty and no request is bound to the thread,
 * nothing is added.
 */
package cn.lansatec.elevator;

import cn.lansatec.cloud.context.LansatecSessionContextHolder;
import cn.lansatec.cloud.context.LansatecSessionObject;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * feign调用拦截器配置
 */
@Configuration
public class AcsFeignConfiguration implements RequestInterceptor {

    protected final Logger logger = LoggerFactory.getLogger(AcsFeignConfiguration.class);

    @Autowired
    private LansatecSessionContextHolder lansatecSessionContextHolder;

    @Override
    public void apply(RequestTemplate requestTemplate) {
        // A non-empty thread map takes priority, and the incoming request is not consulted at all
        // in that case.
        Map<String, String> res = FeignThreadLocalUtil.get();
        if (res != null && !res.isEmpty()) {
            // All six names are written even when the map lacks a key. The map built by
            // getLansatecContext holds only businessid, platformuserid and username, so the other
            // three receive the null that Map.get returns.
            requestTemplate.header("platformuserid", res.get("platformuserid"));
            requestTemplate.header("loginid", res.get("loginid"));
            requestTemplate.header("businessid", res.get("businessid"));
            requestTemplate.header("username", res.get("username"));
            requestTemplate.header("applicationid", res.get("applicationid"));
            requestTemplate.header("authorization", res.get("authorization"));
            logger.info("feign调用配置header参数, businessId={}, threadId={}", requestTemplate.headers().get("businessid"), Thread.currentThread().getId());
        } else {
            Map<String, Collection<String>> headerMap =requestTemplate.headers();
            // RequestContextHolder yields null on threads not bound to a web request, such as pool
            // threads, and then the template is left unchanged.
            ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
            if (null != attributes) {
                HttpServletRequest request = attributes.getRequest();
                // Each header is copied only if the template does not already carry it, so a value
                // set explicitly on the Feign call is kept.
                if(!headerMap.containsKey("platformuserid")) {
                    requestTemplate.header("platformuserid", request.getHeader("platformuserid"));
                }
                if(!headerMap.containsKey("loginid")) {
                    requestTemplate.header("loginid", request.getHeader("loginid"));
                }

                if(!headerMap.containsKey("businessid")) {
                    requestTemplate.header("businessid", request.getHeader("businessid"));
                }

                if(!headerMap.containsKey("username")) {
                    requestTemplate.header("username", request.getHeader("username"));
                }
                if(!headerMap.containsKey("applicationid")) {
                    requestTemplate.header("applicationid", request.getHeader("applicationid"));
                }
                if(!headerMap.containsKey("authorization")) {
                    requestTemplate.header("authorization", request.getHeader("authorization"));
                }
                LansatecSessionObject session = lansatecSessionContextHolder.getSession();
                // This fallback tests the incoming request's header, not the template, and adds
                // the session company ID as a businessid value. A null session skips it.
                if (StringUtils.isBlank(request.getHeader("businessid")) && session != null) {
                    requestTemplate.header("businessid", session.getCompany().getCompanyId());
                }
                if (StringUtils.isBlank(request.getHeader("applicationid")) && session != null) {
                    requestTemplate.header("applicationid", session.getApplicationId());
                }
            }
        }

    }


}
