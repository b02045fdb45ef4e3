// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.session.user;

import java.io.Serializable;

import lombok.Data;

/**
 * 调用人上下文
 */
@Data
public class UserContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String caller;

    private String callerName;
}
