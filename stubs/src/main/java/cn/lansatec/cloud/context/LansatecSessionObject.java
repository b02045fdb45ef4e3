// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.context;

import java.io.Serializable;

import cn.lansatec.cloud.session.company.CompanyContext;
import cn.lansatec.cloud.session.user.UserContext;
import lombok.Data;

/**
 * 当前请求的会话：公司、用户、应用与登录id
 */
@Data
public class LansatecSessionObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private CompanyContext company;

    private UserContext user;

    private String applicationId;

    private String loginId;
}
