/*
 * Serializable single-field carrier; @Data generates the personId accessors, equals, hashCode and
 * toString.
 */
package cn.lansatec.elevator.visitor.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 访客信息
 */
@Data
public class VisitorResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 被访人id
     */
    private String personId;
}
