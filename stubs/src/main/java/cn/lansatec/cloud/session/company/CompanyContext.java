// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.session.company;

import java.io.Serializable;

import lombok.Data;

/**
 * 公司（租户）上下文
 */
@Data
public class CompanyContext implements Serializable {

    private static final long serialVersionUID = 1L;

    private String companyId;
}
