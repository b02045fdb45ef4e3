/*
 * One pass person row: identity, image store, comparison photo, IC card number, validity window,
 * pass type, and the rule that grants access. Here the window is named startTime and endTime,
 * while AcsPersonTimeDetailResult names its window beginDate and endDate.
 */
package cn.lansatec.elevator.person.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 通行人员
 */
@Data
public class AcsPersonResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 人员id
     */
    private String personId;

    /**
     * 人员姓名
     */
    private String personName;

    /**
     * 图库id
     */
    private String imageStoreId;

    /**
     * 比对照片
     */
    private String comparePicture;

    /**
     * IC卡号
     */
    private String icCardNo;

    /**
     * 有效期开始
     */
    private Long startTime;

    /**
     * 有效期结束
     */
    private Long endTime;

    /**
     * 通行方式
     */
    private Integer passType;

    /**
     * 规则id
     */
    private String ruleId;

    /**
     * 规则名称
     */
    private String ruleName;
}
