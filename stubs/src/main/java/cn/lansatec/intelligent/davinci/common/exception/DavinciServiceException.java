// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.intelligent.davinci.common.exception;

/**
 * 文件存储异常
 */
public class DavinciServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public DavinciServiceException(String message) {
        super(message);
    }
}
