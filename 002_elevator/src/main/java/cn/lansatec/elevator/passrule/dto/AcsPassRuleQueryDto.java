/*
 * Filters pass rules either by single rule, business, zone and image store ids, or by lists of
 * rule, zone and image store ids.
 */
package cn.lansatec.elevator.passrule.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行规则查询条件
 */
@Data
public class AcsPassRuleQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;    // 规则id

    private String businessId;    // 规则业务id

    private String zoneId;    // 业务区域id

    private String imageStoreId;    // 图库id

    private List<String> ids;    // 规则id集合

    private List<String> zoneIds;    // 业务区域id集合

    private List<String> imageStoreIds;    // 图库id集合
}
