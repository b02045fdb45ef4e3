/*
 * Combined organization, label and person filter; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package cn.lansatec.elevator.device.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description 组织、标签、personId 组合条件
 */
@Data
public class AcsRestructureQueryParam implements Serializable {

    private String orgId;
    private String labelId;
    private List<String> labelIds;
    private String personId;
    private String zoneId;
    private String businessId;
}
