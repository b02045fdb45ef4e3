/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these optional filter
 * fields: organisation, label or label group, person, zone and business ids.
 */
package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AcsRestructureQueryForm implements Serializable {
    /**
     * 组织id
     */
    private String orgId;

    /**
     * 单个标签id
     */
    private String labelId;

    /**
     * 标签组id集合
     */
    private List<String> labelIds;

    /**
     * 人员id
     */
    private String personId;

    /**
     * 区域id
     */
    private String zoneId;

    /**
     * 组织id
     */
    private String businessId;
}
