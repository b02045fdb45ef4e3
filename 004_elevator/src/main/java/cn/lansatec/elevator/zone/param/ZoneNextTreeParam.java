/*
 * Serializable query input carrying a parent zone id and an organization id; @Data generates
 * accessors and value equality.
 */
package cn.lansatec.elevator.zone.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 区域树查询参数
 */
@Data
public class ZoneNextTreeParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 父级区域id
     */
    private String parentId;

    /**
     * 组织id
     */
    private String businessId;
}
