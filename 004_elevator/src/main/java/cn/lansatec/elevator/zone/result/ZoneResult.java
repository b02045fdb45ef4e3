/*
 * Serializable flat zone row whose parentId points at another row's id, so a plain list can
 * describe a hierarchy.
 */
package cn.lansatec.elevator.zone.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域
 */
@Data
public class ZoneResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 区域id
     */
    private String id;

    /**
     * 父级区域id
     */
    private String parentId;

    /**
     * 区域名称
     */
    private String name;
}
