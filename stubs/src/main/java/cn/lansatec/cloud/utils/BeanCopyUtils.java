// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.utils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

import cn.lansatec.cloud.context.LansatecCallContext;

/**
 * 按属性名复制对象（Spring BeanUtils：类型不匹配的属性跳过，List 属性不论元素类型都复制）
 */
public final class BeanCopyUtils {

    private BeanCopyUtils() {
    }

    public static <T> T copyProperties(Object source, Class<T> targetClass) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> T copyProperties(Object source, T target) {
        if (source != null && target != null) {
            BeanUtils.copyProperties(source, target);
        }
        return target;
    }

    /**
     * Copies the source's properties; the context is not read.
     */
    public static <T> T copyProperties(Object source, LansatecCallContext context, T target) {
        return copyProperties(source, target);
    }

    public static <T> List<T> copy(List<?> sources, Class<T> targetClass) {
        List<T> targets = new ArrayList<>();
        if (sources != null) {
            for (Object source : sources) {
                targets.add(copyProperties(source, targetClass));
            }
        }
        return targets;
    }
}
