/*
 * Serializable form pairing a device id with a face image string; accessors store and return
 * values unchanged, and no field is checked for null or format.
 */
package cn.lansatec.elevator.person.form;

import java.io.Serializable;

public class AcsPersonFaceForm implements Serializable {

    private static final long serialVersionUID = 7916140658162290825L;

    private String deviceId;

    private String faceImage;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }
}
