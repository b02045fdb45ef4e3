/*
 * Push event that carries a saved dispatch record's fields plus a service code and a message id.
 * equals and hashCode include the inherited record fields.
 */
package cn.lansatec.elevator.record.result;

import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯记录推送事件：保存的记录加上服务编码和消息id
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VisitorRecordPushEvent extends AcsElevatorRecordAddDTO {

    private static final long serialVersionUID = 1L;

    /**
     * 服务编码
     */
    private String serviceCode;

    /**
     * 消息id
     */
    private String messageId;
}
