package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 机构、标签或人员绑定派梯楼层入参form类
 */
@Data
public class AcsRestructureBindingForm implements Serializable {
    /**
     * 组织id
     */
    private String orgId;

    /**
     * 组织名称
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
     * 楼栋id
     */
    private String parentId;

    /**
     * 需绑定的楼层id集合
     */
    private List<String> zoneIds;
}
