/*
 * One person's pass timing: identity, comparison photo, validity window, pass type, a time-cycle
 * name, and the parsed AcsPassTimeCycleParam list. Unlike AcsPersonResult, it has no rule id or IC
 * card number, and it holds the cycles as objects rather than as a JSON string.
 */
package cn.lansatec.elevator.person.result;

import cn.lansatec.elevator.passrule.param.AcsPassTimeCycleParam;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行人员通行时间详情
 */
@Data
public class AcsPersonTimeDetailResult implements Serializable {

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
     * 比对照片
     */
    private String comparePicture;

    /**
     * 有效期开始
     */
    private Long beginDate;

    /**
     * 有效期结束
     */
    private Long endDate;

    /**
     * 通行方式
     */
    private Integer passType;

    /**
     * 通行时段名称
     */
    private String passableTimeName;

    /**
     * 通行时段
     */
    private List<AcsPassTimeCycleParam> passableCycle;
}
