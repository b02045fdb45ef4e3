/*
 * Holds the recognition time lower bound from which dispatch records are selected for pushing.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 按识别时间查询待推送的派梯记录
 */
@Data
public class AcsRecordThreeSendQueryDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long startTime;         //识别时间开始
}
