package cn.lansatec.elevator.passrule.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 修改通行规则参数form
 */
@Data
public class AcsPassRuleEditForm implements Serializable {
    /**
     * 规则id
     */
    private String id;

    /**
     * 楼栋id
     */
    private String parentId;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 楼层名称
     */
    private String zoneName;

    /**
     * 规则名称
     */
    private String ruleName;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;

    /**
     * 包含的标签id集合
     */
    private List<String> includeLabels;

    /**
     * 排除的标签id集合
     */
    private List<String> excludeLabels;

    /**
     * 包含的组织id集合
     */
    private List<String> includeOrganizations;
}
