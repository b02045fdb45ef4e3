/*
 * Request body for the batch floor-permission lookup: a list of per-person queries, each the form
 * the single lookup accepts. The handler reads only personList, not the inherited paging fields.
 */
package cn.lansatec.elevator.passrule.form;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;
import java.util.List;

/**
 * 批量获取楼层参数form
 */
public class AcsPassRulePersonListForm extends LansatecBasePageForm implements Serializable {
    /**
     * 序列号
     */
    private static final long serialVersionUID = -52687427633888290L;

    /**
     * 多个人员、标签集合、机构集合信息
     */
    private List<AcsPassRuleImageForm> personList;

    public List<AcsPassRuleImageForm> getPersonList() {
        return personList;
    }

    public void setPersonList(List<AcsPassRuleImageForm> personList) {
        this.personList = personList;
    }

}
