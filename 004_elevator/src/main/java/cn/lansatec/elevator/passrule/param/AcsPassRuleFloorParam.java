/*
 * Paging form with one zoneId filter, which the field comment gives as a building id rather than a
 * floor id.
 */
package cn.lansatec.elevator.passrule.param;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 建筑物楼层分页查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsPassRuleFloorParam extends LansatecBasePageForm {

    private static final long serialVersionUID = 1L;

    /**
     * 建筑物id
     */
    private String zoneId;
}
