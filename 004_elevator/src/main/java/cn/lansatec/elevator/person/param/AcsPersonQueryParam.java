/*
 * Filter for person searches by parent, floor, name, image store, organizations and labels, with
 * separate lists for elevator labels and elevator organizations.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AcsPersonQueryParam implements Serializable {

	private static final long serialVersionUID = -3343979289939890513L;
    /**
     * 父级id
     */
    private String parentId;
    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 人员名称
     */
    private String personName;

    /**
     * 电梯人员对应图库id
     */
    private String imageStoreId;

    /**
     * 组织id
     */
    private List<String> organizationIds;

    /**
     * 标签id
     */
    private List<String> labelIds;

    /**
     * 配置了楼层权限的人员id列表
     */
    private List<String> personIds;

    /**
     * 是否是电梯人员 0-不是 1-是
     */
    private Integer isElevator;

    /**
     * 没有配置楼层权限的人员id
     */
    private List<String> delPersonIds;

    /**
     * 电梯标签id
     */
    private List<String> elevatorLabelIds;

    /**
     * 电梯机构id
     */
    private List<String> elevatorOrganizationIds;

    
}
