package cn.lansatec.elevator.person.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 编辑通行人员有效期参数form
 */
@Data
public class AcsPersonEditForm implements Serializable {
    /**
     * 人员id
     */
    private String personId;

    /**
     * 图库id
     */
    private String imageStoreId;

    /**
     * 开始时间
     */
    private Long startTime;

    /**
     * 结束时间
     */
    private Long endTime;
}
