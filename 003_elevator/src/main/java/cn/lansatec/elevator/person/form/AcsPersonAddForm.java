package cn.lansatec.elevator.person.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 从现有人员添加通行人员参数form
 */
@Data
public class AcsPersonAddForm implements Serializable {
    /**
     * 楼栋id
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
     * 人员id集合
     */
    private List<String> personIds;
}
