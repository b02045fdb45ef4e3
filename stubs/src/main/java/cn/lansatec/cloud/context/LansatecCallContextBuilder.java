// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.context;

import cn.lansatec.cloud.session.company.CompanyContext;
import cn.lansatec.cloud.session.user.UserContext;
import cn.lansatec.cloud.utils.LansatecDateUtils;

/**
 * 由会话构建调用上下文
 */
public final class LansatecCallContextBuilder {

    private LansatecCallContextBuilder() {
    }

    /**
     * Without a session the context gets an empty company and user.
     */
    public static LansatecCallContext buildContext(LansatecSessionContextHolder holder) {
        LansatecSessionObject session = holder == null ? null : holder.getSession();
        LansatecCallContext context = new LansatecCallContext();
        CompanyContext company = new CompanyContext();
        UserContext user = new UserContext();
        if (session != null) {
            if (session.getCompany() != null) {
                company.setCompanyId(session.getCompany().getCompanyId());
            }
            if (session.getUser() != null) {
                user.setCaller(session.getUser().getCaller());
                user.setCallerName(session.getUser().getCallerName());
            }
            context.setApplicationId(session.getApplicationId());
        }
        context.setCompany(company);
        context.setUser(user);
        context.setCallTime(LansatecDateUtils.getCurrentDate());
        return context;
    }
}
