/*
 * Wraps a list of per-person permission queries so that several people are looked up in one
 * request.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 批量人员楼层权限查询参数
 */
@Data
public class AcsPassRulePersonListParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<AcsPassRuleImageParam> personList;
}
