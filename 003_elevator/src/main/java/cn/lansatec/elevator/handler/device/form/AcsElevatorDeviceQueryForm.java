package cn.lansatec.elevator.handler.device.form;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯设备查询入参form类，分页字段来自LansatecBasePageForm
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsElevatorDeviceQueryForm extends LansatecBasePageForm implements Serializable {
    /**
     * 组织id（派梯设备分页查询时以上下文公司为准）
     */
    private String businessId;

    /**
     * 设备编码
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;
}
