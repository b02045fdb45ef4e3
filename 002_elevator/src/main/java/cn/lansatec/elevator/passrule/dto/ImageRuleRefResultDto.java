package cn.lansatec.elevator.passrule.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 楼层通行规则（image_rule_ref）查询结果
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ImageRuleRefResultDto extends LansatecBaseTimes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;    // 规则业务id

    private String name;    // 规则名称

    private String zoneId;    // 业务区域id

    private String zoneName;    // 业务区域名称

    private Long startTime;    // 开始时间

    private Long endTime;    // 结束时间

    private Integer isDefault;    // 是否默认规则 1：是 0：否

    private String parentRule;    // 父规则id

    private String includeLabels;    // 绑定标签id

    private String includeOrganizations;    // 绑定单位id

    private String excludeLabels;    // 排除标签id

    private String personId;    // 人员id

    private Integer personDelete;    // 人员删除标记 1：已删除 0：未删除
}
