/*
 * Full view of one pass rule: its identity, image store and floor, a validity window named
 * beginDate and endDate, the pass type, the time cycles, and the resolved organization and label
 * objects. Organizations and labels are platform result objects rather than the id strings that
 * the create and edit parameters use, and those parameters name the window startTime and endTime.
 * The time cycles come as a parsed list, not as the validDateJson string kept by
 * AcsPassRuleResult.
 */
package cn.lansatec.elevator.passrule.result;

import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.elevator.passrule.param.AcsPassTimeCycleParam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行规则详情
 */
@Data
public class AcsPassRuleDetailResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 规则id
     */
    private String id;

    /**
     * 规则名称
     */
    private String ruleName;

    /**
     * 图库id
     */
    private String imageStoreId;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 楼层名称
     */
    private String zoneName;

    /**
     * 有效期开始
     */
    private Long beginDate;

    /**
     * 有效期结束
     */
    private Long endDate;

    /**
     * 通行方式
     */
    private Integer passType;

    /**
     * 通行时段
     */
    private List<AcsPassTimeCycleParam> passableCycle;

    /**
     * 包含组织机构
     */
    private List<OrganizationResult> includeOrganizations;

    /**
     * 包含标签
     */
    private List<LabelResult> includeLabels;

    /**
     * 排除标签
     */
    private List<LabelResult> excludeLabels;
}
