package cn.lansatec.elevator.handler.device.form;

import cn.lansatec.cloud.page.LansatecBasePageForm;

import java.io.Serializable;

/**
 * Query filters for a paged device search; paging fields come from LansatecBasePageForm. Every
 * filter here is optional, and null means the caller gave no value for it.
 */
public class AcsDeviceQueryForm extends LansatecBasePageForm implements Serializable {
    /**
     * 查询设备的名称
     */
    private String deviceName;
    /**
     * 查询设备的种类id
     */
    private String deviceCategoryId;
    /**
     * 查询设备所属区域的id
     */
    private String areaId;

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
