/*
 * Creates a push marker that stores, for one marker type, the recognition time of the last push.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 推送时间标记新增
 */
@Data
public class SendRecordTimeAddDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long time;              //上次推送的识别时间
    private Integer type;           //标记类型
}
