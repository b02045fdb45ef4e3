// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.session.extend;

import java.io.Serializable;

import lombok.Data;

/**
 * 调用上下文的扩展值
 */
@Data
public class DefaultExtendContext<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T value;
}
