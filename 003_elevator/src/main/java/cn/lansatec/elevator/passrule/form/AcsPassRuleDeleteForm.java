package cn.lansatec.elevator.passrule.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 删除通行规则参数form
 */
@Data
public class AcsPassRuleDeleteForm implements Serializable {
    /**
     * 规则id集合
     */
    private List<String> ids;

    /**
     * 楼栋id
     */
    private String parentId;
}
