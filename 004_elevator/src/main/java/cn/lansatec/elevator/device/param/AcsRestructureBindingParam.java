/*
 * Binds dispatch floors, given as zoneIds under one building parentId, to an organization, a label
 * or a person, with an optional task id. Each subject is a separate nullable field, and nothing
 * here checks that exactly one of them is set.
 */
package cn.lansatec.elevator.device.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 机构、标签或人员绑定派梯楼层参数
 */
@Data
public class AcsRestructureBindingParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 机构id
     */
    private String orgId;

    /**
     * 机构名称
     */
    private String orgName;

    /**
     * 标签id
     */
    private String labelId;

    /**
     * 标签名称
     */
    private String labelName;

    /**
     * 人员id
     */
    private String personId;

    /**
     * 建筑物id
     */
    private String parentId;

    /**
     * 绑定的楼层id
     */
    private List<String> zoneIds;

    /**
     * 绑定任务id
     */
    private String taskId;
}
