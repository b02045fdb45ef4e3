/*
 * Carries the application ID, image store ID and device number that the bind operations of
 * AcsDeviceImageStoreAppBindService receive. It is a serializable bean with plain getters and
 * setters and no checks, so any field may be null.
 */
package cn.lansatec.elevator.device.setting.param;

import java.io.Serializable;

public class DeviceImageStoreAppBindParam implements Serializable {


    /**
     * A fixed serialization version keeps serialized instances compatible while the field set
     * stays unchanged.
     */
    private static final long serialVersionUID = -5165610910023828727L;

    /**
     * 应用ID
     */
    private String applicationId;

    /**
     * 图库ID
     */
    private String imageStoreId;

    /**
     * 设备编号
     */
    private String deviceId;

    public String getApplicationId() {

        return applicationId;
    }

    public void setApplicationId(String applicationId) {

        this.applicationId = applicationId;
    }

    public String getImageStoreId() {

        return imageStoreId;
    }

    public void setImageStoreId(String imageStoreId) {

        this.imageStoreId = imageStoreId;
    }

    public String getDeviceId() {

        return deviceId;
    }

    public void setDeviceId(String deviceId) {

        this.deviceId = deviceId;
    }
}
