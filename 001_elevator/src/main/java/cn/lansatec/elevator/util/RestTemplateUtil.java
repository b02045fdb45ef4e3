/*
 * Wraps one shared RestTemplate, with 10-second connect and read timeouts, behind static GET and
 * POST helpers. Spring calls getInstance after constructing the bean; it swaps in a lenient
 * Jackson converter and publishes the template into the static field. The static helpers therefore
 * throw NullPointerException if used before that bean is initialized. The typed GET and POST
 * helpers pass the response through getResultEntity or getTfResultEntity, which accept only status
 * 200 and otherwise log and yield null. Errors are swallowed into null, except in postTf, which
 * rethrows.
 */
package cn.lansatec.elevator.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.json.MappingJackson2HttpMessageConverter;
import org.springframework.stereotype.Component;
import org.springframework.web.client.HttpStatusCodeException;
import org.springframework.web.client.RestTemplate;

@Component
public class RestTemplateUtil {

    /**
     * Uses DateUtils' logger name, so messages appear under that category.
     */
    private static final Logger logger = LoggerFactory.getLogger(DateUtils.class);
    private static RestTemplate restTemplate;


    /**
     * Holder class: its static fields are built once, on first access to INSTANCE, under the JVM's
     * class-initialization guarantee, so the timeouts are set before the template is created.
     */
    private static class SingletonRestTemplate {
        static SimpleClientHttpRequestFactory requestFactory = new SimpleClientHttpRequestFactory();
        static {
            requestFactory.setConnectTimeout(10_000);
            requestFactory.setReadTimeout(10_000);
        }

        static final RestTemplate INSTANCE = new RestTemplate(requestFactory);
    }

    @PostConstruct
    public void getInstance() {
        RestTemplate restTemplate = SingletonRestTemplate.INSTANCE;
        List<HttpMessageConverter<?>> converterList = restTemplate.getMessageConverters();
        HttpMessageConverter<?> converterTarget = null;
        for (HttpMessageConverter<?> item : converterList) {
            // Matches the exact class, so a subclass of the Jackson converter would stay in the
            // list.
            if (MappingJackson2HttpMessageConverter.class == item.getClass()) {
                converterTarget = item;
                break;
            }
        }
        if (null != converterTarget) {
            converterList.remove(converterTarget);
        }
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Appended at the end, so converters earlier in the list, such as the String converter,
        // still get first chance at the types they support. Unlike the JsonUtils mapper, this
        // mapper has no JavaTimeModule.
        converterList.add(new MappingJackson2HttpMessageConverter(objectMapper));
        RestTemplateUtil.restTemplate = restTemplate;
    }

    public static String get(String url) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Accept", MediaType.APPLICATION_JSON_VALUE);
        headers.add("Content-Encoding", StandardCharsets.UTF_8.displayName());
        headers.add("Content-Type", "application/json; charset=UTF-8");

        HttpEntity<String> requestEntity = new HttpEntity<>(null, headers);
        // There is no try block here: transport errors and 4xx/5xx statuses, which the default
        // error handler throws, propagate to the caller. The body is returned for any non-error
        // status.
        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);

        return response.getBody();
    }

    public static String get(URI url, HttpHeaders headers) {
        HttpEntity<String> requestEntity = new HttpEntity<>(null, headers);
        ResponseEntity<String> response = restTemplate.exchange(url, HttpMethod.GET, requestEntity, String.class);

        return response.getBody();
    }

    public static <T> T get(URI url, HttpHeaders headers, Class<T> responseType) {
        HttpEntity<Object> requestEntity = new HttpEntity<>(null, headers);
        T resultEntity = null;
        try {
            ResponseEntity<T> result = restTemplate.exchange(url, HttpMethod.GET, requestEntity, responseType);
            // Any exception, including a 4xx or 5xx status, is logged with its stack trace and
            // turns into a null result.
            resultEntity = getResultEntity(result, url);
        } catch (Exception e) {
            logger.warn(">>>>>>>>>>>>>>>>>【{}】接口调用失败，错误信息", url, e);
        }
        return resultEntity;
    }


    public static <T> T post(URI url, Object data, HttpHeaders headers, Class<T> responseType) {
        HttpEntity<Object> requestEntity = new HttpEntity<>(data, headers);
        T resultEntity = null;
        try {
            logger.info(">>>>>>>>>>>>>>>>>开始请求接口:{}，payload:{},", url.toString(), data);
            ResponseEntity<T> result = restTemplate.postForEntity(url, requestEntity, responseType);
            resultEntity = getResultEntity(result, url);
        } catch (Exception e) {
            // Unlike the typed GET, this logs only the exception message, not the stack trace.
            logger.warn(">>>>>>>>>>>>>>>>>接口调用失败，错误信息：{}", e.getMessage());
        }
        return resultEntity;
    }

    public static <T> T postTf(URI url, Object data, HttpHeaders headers, Class<T> responseType) throws Exception {
        HttpEntity<Object> requestEntity = new HttpEntity<>(data, headers);
        T resultEntity = null;
        try {
            logger.info(">>>>>>>>>>>>>>>>>开始请求接口:{},payload:{},", url.toString(), data);
            ResponseEntity<T> result = restTemplate.postForEntity(url, requestEntity, responseType);
            resultEntity = getTfResultEntity(result, url);
        } catch (HttpStatusCodeException e) {
            // The default error handler throws on 4xx and 5xx; that status is judged here as well.
            resultEntity = getTfResultEntity(new ResponseEntity<T>(e.getStatusCode()), url);
        } catch (Exception e) {
            logger.warn(">>>>>>>>>>>>>>>>>接口调用失败，错误信息：{}", e.getMessage());
            // Other failures, such as timeouts, are rethrown after logging rather than turned into
            // null.
            throw e;
        }
        return resultEntity;
    }

    public static <T> T post(URI url, Object data, HttpHeaders headers, TypeReference<T> tTypeReference) {
        HttpEntity<Object> requestEntity = new HttpEntity<>(data, headers);
        try {
            // Reads the body as raw text and parses it with JsonUtils, whose mapper also ignores
            // unknown properties; a parse failure there also ends as null.
            ResponseEntity<String> result = restTemplate.postForEntity(url, requestEntity, String.class);
            if (HttpStatus.OK == result.getStatusCode()) {
                if(logger.isDebugEnabled()){
                    logger.debug("接口返回值：{}", JsonUtils.toJson(result.getBody()));
                }
                return JsonUtils.toObj(result.getBody(), tTypeReference);
            }
            logger.info(">>>>>>>>>>>>>>>>>接口调用失败，状态码：{},错误原因：{}", result.getStatusCode(), JsonUtils.toJson(result.getBody()));
        } catch (Exception e) {
            logger.warn(">>>>>>>>>>>>>>>>>接口调用失败，错误信息：{}", e.getMessage());
        }
        return null;
    }

    private static <T> T getTfResultEntity(ResponseEntity<T> result, URI url) throws Exception {
        HttpStatus statusCode = result.getStatusCode();
        if (HttpStatus.OK == statusCode) {
            logger.info(">>>>>>>>>>>>>>>>>接口:{} 调用成功", url);
            if(logger.isDebugEnabled()){
                logger.debug("接口返回值：{}", JsonUtils.toJson(result.getBody()));
            }
            return result.getBody();
        }
        logger.info(">>>>>>>>>>>>>>>>>接口调用失败，状态码：{},错误原因：{}", statusCode, JsonUtils.toJson(result.getBody()));
        if(HttpStatus.UNAUTHORIZED == statusCode){
            // The exception message is the status text, for example "401 UNAUTHORIZED"; every
            // other non-200 status gives null.
            throw new Exception(statusCode.toString());
        }
        return null;
    }

    private static <T> T getResultEntity(ResponseEntity<T> result, URI url) {
        // Only exactly 200 counts as success. With the default error handler, statuses that reach
        // here are below 400, so for example 201 or 204 still returns null.
        if (HttpStatus.OK == result.getStatusCode()) {
            logger.info(">>>>>>>>>>>>>>>>>接口:{} 调用成功", url);
            if(logger.isDebugEnabled()){
                logger.debug("接口返回值：{}", JsonUtils.toJson(result.getBody()));
            }
            return result.getBody();
        }
        logger.info(">>>>>>>>>>>>>>>>>接口调用失败，状态码：{},错误原因：{}", result.getStatusCode(), JsonUtils.toJson(result.getBody()));
        return null;
    }

}
