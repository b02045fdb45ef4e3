/*
 * Serializable Lombok carrier for one task id, with generated accessors, equals and hashCode.
 */
package cn.lansatec.elevator.device.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 楼层绑定任务参数
 */
@Data
public class AcsDeviceRestructureTaskParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String taskId;
}
