package cn.lansatec.elevator.passrule.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates the accessors, equals and hashCode. callSuper = false means the inherited
 * LansatecBaseTimes fields are ignored in equality, so two results with different base times
 * compare equal when their own fields match.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ImageRuleRefListResult extends LansatecBaseTimes implements Serializable {

    private static final long serialVersionUID = 6909321999650444051L;

    private String businessId;    // 规则业务id

    private String name;    // 规则名称

    private String zoneId;    // 业务区域id

    private String zoneName;    // 业务区域名称

    private String personId;    // 人员id

    /**
     * Labels and organizations in the include lists grant the rule, while excludeLabels removes
     * it. A null list and an empty list are different values as far as equals is concerned.
     */
    private List<String> includeLabels;        // 绑定标签ids
    private List<String> includeOrganizations; // 绑定单位ids

    private List<String> excludeLabels;        // 排除标签ids
}
