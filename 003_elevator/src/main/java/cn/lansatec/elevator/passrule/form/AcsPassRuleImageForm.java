package cn.lansatec.elevator.passrule.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 根据人员id、标签集合、机构集合获取楼层权限参数form
 */
@Data
public class AcsPassRuleImageForm implements Serializable {
    /**
     * 人员id
     */
    private String personId;

    /**
     * 标签id集合
     */
    private List<String> includeLabels;

    /**
     * 机构id集合
     */
    private List<String> includeOrganizations;
}
