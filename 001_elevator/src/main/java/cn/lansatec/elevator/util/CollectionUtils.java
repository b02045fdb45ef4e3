/*
 * Holds null-tolerant collection helpers. The emptiness checks treat null as empty, and removeList
 * builds an order-preserving list difference without touching its inputs.
 */
package cn.lansatec.elevator.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 集合工具类
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * null 或没有元素时为 true
     */
    public static boolean isEmpty(Collection<?> coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> coll) {
        return !isEmpty(coll);
    }

    /**
     * 返回 source 中不在 remove 里的元素（保持 source 的顺序），两个参数都不会被修改
     */
    public static List<String> removeList(List<String> source, List<String> remove) {
        List<String> result = new ArrayList<>();
        if (isEmpty(source)) {
            return result;
        }
        // Copying remove into a HashSet makes each lookup constant time, so the loop is linear
        // instead of source size times remove size. A null remove removes nothing.
        Set<String> removeSet = remove == null ? new HashSet<String>() : new HashSet<>(remove);
        for (String item : source) {
            // Duplicates in source are kept every time they are absent from remove, e.g. [a, b, a]
            // minus [b] gives [a, a].
            if (!removeSet.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }
}
