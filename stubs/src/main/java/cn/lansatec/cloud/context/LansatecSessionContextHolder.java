// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.context;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import cn.lansatec.cloud.session.company.CompanyContext;
import cn.lansatec.cloud.session.user.UserContext;

/**
 * 会话持有者：从当前请求头读取会话
 */
public class LansatecSessionContextHolder {

    /**
     * Builds the session from the headers businessid, platformuserid, username, applicationid and
     * loginid; null when no request is bound to the thread.
     */
    public LansatecSessionObject getSession() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
        CompanyContext company = new CompanyContext();
        company.setCompanyId(request.getHeader("businessid"));
        UserContext user = new UserContext();
        user.setCaller(request.getHeader("platformuserid"));
        user.setCallerName(request.getHeader("username"));
        LansatecSessionObject session = new LansatecSessionObject();
        session.setCompany(company);
        session.setUser(user);
        session.setApplicationId(request.getHeader("applicationid"));
        session.setLoginId(request.getHeader("loginid"));
        return session;
    }
}
