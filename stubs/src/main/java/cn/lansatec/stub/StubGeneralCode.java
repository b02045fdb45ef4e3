// Stand-in for the framework's general business code generator (AbstractGeneralCode): prefix plus a zero-padded counter.
package cn.lansatec.stub;

import cn.lansatec.serial.code.AbstractGeneralCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 通用编码：前缀（如 yyyyMMdd 日期）加按前缀计数、补零到 length 位的序号，如 20240610 与 8 得到 2024061000000001
 */
public class StubGeneralCode extends AbstractGeneralCode {

    private final Map<String, AtomicLong> counters = new ConcurrentHashMap<>();

    @Override
    public String generalCode(String prefix, int length) {
        String key = prefix == null ? "" : prefix;
        long next = counters.computeIfAbsent(key, k -> new AtomicLong()).incrementAndGet();
        String number = Long.toString(next);
        StringBuilder code = new StringBuilder(key);
        for (int i = number.length(); i < length; i++) {
            code.append('0');
        }
        return code.append(number).toString();
    }
}
