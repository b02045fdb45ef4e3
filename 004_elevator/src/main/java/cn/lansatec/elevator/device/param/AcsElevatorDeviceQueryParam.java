/*
 * Paging form extended with organization, device code and device name filters. The paging fields
 * come from LansatecBasePageForm and take part in equals and hashCode.
 */
package cn.lansatec.elevator.device.param;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯设备查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsElevatorDeviceQueryParam extends LansatecBasePageForm {

    private static final long serialVersionUID = 1L;

    /**
     * 组织id
     */
    private String businessId;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;
}
