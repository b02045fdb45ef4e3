package cn.lansatec.elevator.passrule.form;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 楼层列表查询参数form，分页字段来自LansatecBasePageForm
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsPassRuleFloorForm extends LansatecBasePageForm implements Serializable {
    /**
     * 楼栋id
     */
    private String zoneId;
}
