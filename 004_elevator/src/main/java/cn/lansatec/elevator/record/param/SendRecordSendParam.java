/*
 * Wraps a list of SendRecordSendInfoParam records so that several records go out in one push.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 第三方通行记录推送参数
 */
@Data
public class SendRecordSendParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 通行记录
     */
    private List<SendRecordSendInfoParam> records;
}
