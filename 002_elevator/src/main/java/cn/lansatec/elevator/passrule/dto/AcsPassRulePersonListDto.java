/*
 * Batch form of the person rule query: several person ids together with one list of label ids, one
 * list of organization ids and a tenant id.
 */
package cn.lansatec.elevator.passrule.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按多个人员及其标签、单位查询规则的条件
 */
@Data
public class AcsPassRulePersonListDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> personIds;    // 人员ids

    private List<String> includeLabels;    // 标签ids

    private List<String> includeOrganizations;    // 单位ids

    private String businessId;    // 业务租户id
}
