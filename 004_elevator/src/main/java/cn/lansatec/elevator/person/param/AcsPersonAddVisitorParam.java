/*
 * Carries a visitor grant: the visitor and person ids, a start and end time, and the floor ids the
 * grant covers.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AcsPersonAddVisitorParam implements Serializable {

    private static final long serialVersionUID = 7916140658162290825L;

    /**
     * 访客id
     */
    private String visitorId;

    /**
     * 人员id
     */
    private String personId;

    /**
     * 起始时间
     */
    private Long begVisitorTime;

    /**
     * 截止时间
     */
    private Long endVisitorTime;

    /**
     * 楼层id列表
     */
    private List<String> floorIds;
}
