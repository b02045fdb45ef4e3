/*
 * Paging form for listing the persons a rule covers, filtered by building, rule id, floor and
 * person name. The paging fields from LansatecBasePageForm take part in equals and hashCode.
 */
package cn.lansatec.elevator.person.param;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 规则覆盖人员分页查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PersonDetailQueryParam extends LansatecBasePageForm {

    private static final long serialVersionUID = 1L;

    /**
     * 建筑物id
     */
    private String parentId;

    /**
     * 规则id
     */
    private String ruleId;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 人员姓名
     */
    private String personName;
}
