/*
 * Deletes the pass rules listed in ids, scoped by a floor zoneId and a building parentId.
 */
package cn.lansatec.elevator.passrule.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行规则删除参数
 */
@Data
public class AcsPassRuleDeleteParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 规则id
     */
    private List<String> ids;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 建筑物id
     */
    private String parentId;
}
