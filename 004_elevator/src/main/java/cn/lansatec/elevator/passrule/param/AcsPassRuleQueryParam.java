/*
 * Filters pass rules by id, floor, building, default flag or image store id. Every field is a
 * nullable wrapper or String, so a filter that is not set stays null.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 通行规则查询参数
 */
@Data
public class AcsPassRuleQueryParam implements Serializable {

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
     * 是否默认规则
     */
    private Integer isDefault;

    /**
     * 图库id
     */
    private String imageStoreId;
}
