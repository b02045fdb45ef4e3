/*
 * Detail of a dispatch pass rule: its floor, default flag, a validity window named startTime and
 * endTime, included labels as LabelDetailResult, and included organizations. Unlike
 * AcsPassRuleDetailResult, it has no exclude-label list and no image store id.
 * ImageRuleRefPageResult extends it with a pass type and a person count.
 */
package cn.lansatec.elevator.passrule.result;

import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 派梯通行规则详情
 */
@Data
public class ImageRuleRefDetailResult implements Serializable {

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
     * 楼层id
     */
    private String zoneId;

    /**
     * 楼层名称
     */
    private String zoneName;

    /**
     * 是否默认规则
     */
    private Integer isDefault;

    /**
     * 有效期开始
     */
    private Long startTime;

    /**
     * 有效期结束
     */
    private Long endTime;

    /**
     * 包含标签
     */
    private List<LabelDetailResult> includeLabels;

    /**
     * 包含组织机构
     */
    private List<OrganizationResult> includeOrganizations;
}
