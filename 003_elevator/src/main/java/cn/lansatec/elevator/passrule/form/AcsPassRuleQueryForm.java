package cn.lansatec.elevator.passrule.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 通行规则查询参数form（详情、分页）
 */
@Data
public class AcsPassRuleQueryForm implements Serializable {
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
     * 是否默认规则
     */
    private Integer isDefault;

    /**
     * 当前页
     */
    private int pageNo = 1;

    /**
     * 每页条数
     */
    private int pageSize = 10;
}
