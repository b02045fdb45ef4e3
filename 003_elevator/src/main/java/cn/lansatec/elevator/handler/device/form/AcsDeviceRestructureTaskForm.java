package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;

import lombok.Data;

/**
 * 楼层绑定任务入参form类
 */
@Data
public class AcsDeviceRestructureTaskForm implements Serializable {
    /**
     * 任务id
     */
    private String taskId;
}
