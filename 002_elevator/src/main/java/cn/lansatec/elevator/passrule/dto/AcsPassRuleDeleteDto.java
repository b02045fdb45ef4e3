/*
 * Describes which pass rules to delete, by rule ids or by business, zone, label or organization
 * id.
 */
package cn.lansatec.elevator.passrule.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行规则删除条件
 */
@Data
public class AcsPassRuleDeleteDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;    // 规则业务id

    private List<String> ids;    // 规则ids

    private String zoneId;    // 业务区域id

    private String labelId;    // 标签id

    private String orgId;    // 单位id
}
