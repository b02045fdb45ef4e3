/*
 * Grants the listed persons access to one floor of a building for a validity window from startTime
 * to endTime. Every person in the list shares that one window.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 楼层添加通行人员参数
 */
@Data
public class AcsPersonAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 建筑物id
     */
    private String parentId;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 楼层名称
     */
    private String zoneName;

    /**
     * 人员id
     */
    private List<String> personIds;

    /**
     * 有效期开始
     */
    private Long startTime;

    /**
     * 有效期结束
     */
    private Long endTime;
}
