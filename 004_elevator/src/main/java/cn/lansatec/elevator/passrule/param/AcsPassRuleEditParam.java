/*
 * Edits one pass rule by id: its floor and building, its name, its validity window, the labels and
 * organizations it includes, and the labels it excludes. It has no isDefault field, unlike the
 * create parameter, so this object cannot change the default flag. startTime and endTime are Longs
 * whose unit is not fixed here.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行规则编辑参数
 */
@Data
public class AcsPassRuleEditParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 规则id
     */
    private String id;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 楼层名称
     */
    private String zoneName;

    /**
     * 建筑物id
     */
    private String parentId;

    /**
     * 规则名称
     */
    private String ruleName;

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
    private List<String> includeLabels;

    /**
     * 包含组织机构
     */
    private List<String> includeOrganizations;

    /**
     * 排除标签
     */
    private List<String> excludeLabels;
}
