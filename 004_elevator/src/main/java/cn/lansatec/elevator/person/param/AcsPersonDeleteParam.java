/*
 * Removes the listed persons from one floor of a building and names the image store that holds
 * them. It carries no validity window.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 楼层删除通行人员参数
 */
@Data
public class AcsPersonDeleteParam implements Serializable {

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
     * 图库id
     */
    private String imageStoreId;

    /**
     * 人员id
     */
    private List<String> personIds;
}
