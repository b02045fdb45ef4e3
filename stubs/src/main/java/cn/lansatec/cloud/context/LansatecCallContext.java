// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.context;

import java.io.Serializable;
import java.util.Date;

import cn.lansatec.cloud.session.company.CompanyContext;
import cn.lansatec.cloud.session.extend.DefaultExtendContext;
import cn.lansatec.cloud.session.user.UserContext;
import lombok.Data;

/**
 * 调用上下文：公司、调用人、应用、调用时间与扩展值
 */
@Data
public class LansatecCallContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private CompanyContext company;

    private UserContext user;

    private String applicationId;

    private Date callTime;

    private DefaultExtendContext<?> ext;
}
