// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.serial;

import java.util.UUID;

/**
 * UUID 生成器
 */
public class UUIDSerial {

    /**
     * 32位无横线UUID
     */
    public String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
