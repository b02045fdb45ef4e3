// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.result;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 统一返回结果：code 为 "00000000" 时表示成功
 */
@Data
@NoArgsConstructor
public class LansatecResult<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String SUCCESS_CODE = "00000000";

    private String code;

    private String message;

    private T data;

    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }

    public static <T> LansatecResult<T> success(T data) {
        LansatecResult<T> result = new LansatecResult<>();
        result.setCode(SUCCESS_CODE);
        result.setMessage("success");
        result.setData(data);
        return result;
    }

    public static <T> LansatecResult<T> fail(String code, String message) {
        LansatecResult<T> result = new LansatecResult<>();
        result.setCode(code);
        result.setMessage(message);
        return result;
    }
}
