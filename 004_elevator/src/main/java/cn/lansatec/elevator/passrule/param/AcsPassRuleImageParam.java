/*
 * Identifies one person together with their label and organization ids, which are the inputs for
 * finding the floors that person may use.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 人员楼层权限查询参数
 */
@Data
public class AcsPassRuleImageParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 人员id
     */
    private String personId;

    /**
     * 人员标签
     */
    private List<String> includeLabels;

    /**
     * 人员组织机构
     */
    private List<String> includeOrganizations;
}
