package cn.lansatec.elevator.person.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 删除通行人员参数form
 */
@Data
public class AcsPersonDeleteForm implements Serializable {
    /**
     * 楼栋id
     */
    private String parentId;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 人员id集合
     */
    private List<String> personIds;
}
