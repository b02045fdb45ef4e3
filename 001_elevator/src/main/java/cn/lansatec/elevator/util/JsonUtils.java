/*
 * Converts between objects and JSON strings with Jackson, building a fresh, identically configured
 * ObjectMapper through objectMapper() on every call. Each conversion catches Jackson's I/O
 * failure, logs only its message as a warning and returns null, so callers must treat null as
 * "could not convert".
 */
package cn.lansatec.elevator.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonUtils {

    /**
     * Logs under DateUtils' logger name, so warnings from this class show that category.
     */
    private static final Logger logger = LoggerFactory.getLogger(DateUtils.class);

    /**
     * 对象转json
     *
     * @param obj
     * @return
     */
    public static String toJson(Object obj) {
        ObjectMapper mapper = objectMapper();
        try {
            return mapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            logger.warn("json parase  exception :{}", e.getMessage());
        }
        // Reached only when serialization failed.
        return null;
    }

    /**
     * 单个对象
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T toObj(String json, Class<T> clazz) {
        ObjectMapper mapper = objectMapper();
        // Stays null when parsing fails, and callers cannot tell that apart from the JSON input
        // "null", which also yields null.
        T value = null;
        try {
            value = mapper.readValue(json, clazz);
        } catch (IOException e) {
            logger.warn("json parase  exception :{}", e.getMessage());
        }
        return value;
    }

    /**
     * ListObj
     *
     * @param json
     * @param tTypeReference
     * @param <T>
     * @return
     */
    public static <T> T toObj(String json, TypeReference<T> tTypeReference) {
        ObjectMapper mapper = objectMapper();
        T value = null;
        try {
            value = mapper.readValue(json, tTypeReference);
        } catch (IOException e) {
            logger.warn("json parase  exception :{}", e.getMessage());
        }
        return value;
    }


    public static  <T> List<T> toObjList(String json,Class<T> clazz){
        ObjectMapper mapper = objectMapper();
        List<T> value = null;
        try {
            // 此处ArrayList为固定写法
            JavaType jt = mapper.getTypeFactory().constructParametricType(ArrayList.class, clazz);
            value = mapper.readValue(json, jt);
        } catch (IOException e) {
            logger.warn("json parase  exception :{}", e.getMessage());
        }
        return value;
    }

    /**
     * Registers JavaTimeModule so java.time types convert, and writes dates as text rather than
     * numeric timestamps. It ignores JSON properties the target class lacks and omits null fields
     * when serializing, so an object whose fields are all null becomes "{}".
     */
    public static ObjectMapper objectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.registerModule(new JavaTimeModule());
        mapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return mapper;
    }

}
