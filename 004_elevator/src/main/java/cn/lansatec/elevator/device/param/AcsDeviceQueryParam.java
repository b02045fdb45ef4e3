/*
 * Paged query conditions for elevator-control devices, covering a name-or-code keyword, a device
 * category id and an area id, with paging fields inherited from LansatecBasePageForm.
 */
package cn.lansatec.elevator.device.param;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;

/**
 * @desc   分梯设备查询条件
 */
public class AcsDeviceQueryParam extends LansatecBasePageForm implements Serializable {

    /**
     * 设备名称/设备编码
     */
    private String deviceName;

    /**
     * 设备类型
     */
    private String deviceCategoryId;

    /**
     * 大区id
     */
    private String areaId;

    /**
     * One text value that, per its field comment, stands for either the device name or the device
     * code.
     */
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceCategoryId() {
        return deviceCategoryId;
    }

    public void setDeviceCategoryId(String deviceCategoryId) {
        this.deviceCategoryId = deviceCategoryId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
