/*
 * Sets the criteria for the floors one person may pass: the person id, that person's label ids and
 * organization ids, and a tenant id.
 */
package cn.lansatec.elevator.passrule.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 按人员、标签、单位查询可通行楼层的条件
 */
@Data
public class AcsPassRuleImageDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String personId;    // 人员id

    private List<String> includeLabels;    // 标签ids

    private List<String> includeOrganizations;    // 单位ids

    private String businessId;    // 业务租户id
}
