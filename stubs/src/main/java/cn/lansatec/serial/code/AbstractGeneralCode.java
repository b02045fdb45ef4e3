// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.serial.code;

/**
 * 通用业务编码生成
 */
public abstract class AbstractGeneralCode {

    /**
     * @param prefix 编码前缀（如 yyyyMMdd 日期）
     * @param length 序号长度
     */
    public abstract String generalCode(String prefix, int length);
}
