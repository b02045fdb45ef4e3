// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.exception;

/**
 * 数据访问异常
 */
public class DataAccessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DataAccessException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
