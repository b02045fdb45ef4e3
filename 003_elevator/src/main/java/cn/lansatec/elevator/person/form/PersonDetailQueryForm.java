package cn.lansatec.elevator.person.form;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询规则里的通行人员参数form，分页字段来自LansatecBasePageForm
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PersonDetailQueryForm extends LansatecBasePageForm implements Serializable {
    /**
     * 楼栋id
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
     * 人员名称
     */
    private String personName;
}
