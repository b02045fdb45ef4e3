// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.exception;

/**
 * 业务异常：带错误码
 */
public class ServiceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public ServiceException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ServiceException(String message) {
        super(message);
        this.code = null;
    }

    /**
     * Keeps the code of a wrapped ServiceException.
     */
    public ServiceException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = cause instanceof ServiceException ? ((ServiceException) cause).getCode() : null;
    }

    public String getCode() {
        return code;
    }
}
