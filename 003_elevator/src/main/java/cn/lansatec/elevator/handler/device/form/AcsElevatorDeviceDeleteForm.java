package cn.lansatec.elevator.handler.device.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 派梯设备删除入参form类
 */
@Data
public class AcsElevatorDeviceDeleteForm implements Serializable {
    /**
     * 派梯设备id集合
     */
    private List<String> ids;
}
