/*
 * Empty serializable payload with no fields, so @Data generates only equals, hashCode and
 * toString.
 */
package cn.lansatec.elevator.visitor.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 访客记录
 */
@Data
public class VisitorRecordResult implements Serializable {

    private static final long serialVersionUID = 1L;
}
