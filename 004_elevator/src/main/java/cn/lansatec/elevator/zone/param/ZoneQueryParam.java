/*
 * Zone query filter by id and parent id, extending LansatecBasePageForm; callSuper = true makes
 * the generated equals and hashCode also include the superclass's own equality.
 */
package cn.lansatec.elevator.zone.param;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 区域分页查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ZoneQueryParam extends LansatecBasePageForm {

    private static final long serialVersionUID = 1L;

    /**
     * 区域id
     */
    private String id;

    /**
     * 父级区域id
     */
    private String parentId;
}
