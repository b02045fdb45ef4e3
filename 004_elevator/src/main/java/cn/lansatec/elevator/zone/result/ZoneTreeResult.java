/*
 * Recursive serializable zone node: children holds nested nodes of this same type, so one root
 * object carries a whole subtree together with each node's type, unit count and elevator code.
 */
package cn.lansatec.elevator.zone.result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 区域树节点
 */
@Data
public class ZoneTreeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 区域id
     */
    private String id;

    /**
     * 区域名称
     */
    private String name;

    /**
     * 区域类型：PARK、BUILDING、FLOOR
     */
    private String type;

    /**
     * 单元数量
     */
    private Integer unitCount;

    /**
     * 电梯编码
     */
    private String elevatorCode;

    /**
     * 是否管理楼层：1 是
     */
    private Integer isFirst;

    /**
     * 子区域
     */
    private List<ZoneTreeResult> children;
}
