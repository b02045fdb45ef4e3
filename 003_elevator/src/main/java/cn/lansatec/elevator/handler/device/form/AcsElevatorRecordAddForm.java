/*
 * Carries one elevator access record for creation: the organisation and device, how the door was
 * opened, the result, images, recognition details, the floors travelled between and dispatch
 * details. Unlike the device forms it extends no base class. Bean Validation annotations mark five
 * required fields. businessId, deviceCode and openDoorType must be non-null and non-empty, while
 * recordResult and recognitionTime need only be non-null. Each constraint's message attribute
 * holds a fixed string that a validator reports when that check fails. The form itself checks and
 * converts nothing.
 */
package cn.lansatec.elevator.handler.device.form;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotEmpty;

/**
 * 设备新增记录入参form类
 */
public class AcsElevatorRecordAddForm implements Serializable {

    /**
     * 组织id
     */
    @NotEmpty(message = "76260310")
    private String businessId;

    /**
     * 设备编号
     */
    @NotEmpty(message = "76260314")
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 开门方式
     */
    @NotEmpty(message = "76260319")
    private String openDoorType;

    /**
     *人脸图片
     */
    private String faceImagePath;

    /**
     * 全拍图
     */
    private String panoramaImagePath;

    /**
     * 记录结果
     */
    @NotNull(message = "76260320")
    private Integer recordResult;

    /**
     * 识别号
     */
    private String recognitionNo;

    /**
     * 识别时间
     */
    @NotNull(message = "76260301")
    private Long recognitionTime;


    /**
     * 日志id
     */
    private String logId;

    /**
     * 识别人脸id
     */
    private String recognitionFaceId;

    /**
     * 记录结果描述
     */
    private DeviceResult deviceResult;

    /**
     * 源楼层
     */
    private String srcFloor;

    /**
     * 目标楼层
     */
    private String destFloor;

    /**
     * 调度电梯编号
     */
    private String dispatchElevatorNo;

    /**
     * 调度电梯时间
     */
    private Long dispatchElevatorTime;

    /**
     * These accessors are declared ahead of the operateName field they use; member order inside a
     * class does not matter to Java, so they work like any other accessor pair.
     */
    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    /**
     * 操作人名
     */
    private String operateName;

    /**
     * Has no annotation, so a validator accepts null; the form only stores the value.
     */
    private String token;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOpenDoorType() {
        return openDoorType;
    }

    public void setOpenDoorType(String openDoorType) {
        this.openDoorType = openDoorType;
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    public void setFaceImagePath(String faceImagePath) {
        this.faceImagePath = faceImagePath;
    }

    public String getPanoramaImagePath() {
        return panoramaImagePath;
    }

    public void setPanoramaImagePath(String panoramaImagePath) {
        this.panoramaImagePath = panoramaImagePath;
    }

    public Integer getRecordResult() {
        return recordResult;
    }

    public void setRecordResult(Integer recordResult) {
        this.recordResult = recordResult;
    }

    public String getRecognitionNo() {
        return recognitionNo;
    }

    public void setRecognitionNo(String recognitionNo) {
        this.recognitionNo = recognitionNo;
    }

    /**
     * Returns the boxed Long, which is null until it is set; unboxing it into a long without a
     * check throws NullPointerException.
     */
    public Long getRecognitionTime() {
        return recognitionTime;
    }

    public void setRecognitionTime(Long recognitionTime) {
        this.recognitionTime = recognitionTime;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getRecognitionFaceId() {
        return recognitionFaceId;
    }

    public void setRecognitionFaceId(String recognitionFaceId) {
        this.recognitionFaceId = recognitionFaceId;
    }

    /**
     * Holds a DeviceResult object rather than text, so Java serialisation of this form also
     * requires DeviceResult to be serialisable.
     */
    public DeviceResult getDeviceResult() {
        return deviceResult;
    }

    public void setDeviceResult(DeviceResult deviceResult) {
        this.deviceResult = deviceResult;
    }

    public String getSrcFloor() {
        return srcFloor;
    }

    public void setSrcFloor(String srcFloor) {
        this.srcFloor = srcFloor;
    }

    public String getDestFloor() {
        return destFloor;
    }

    public void setDestFloor(String destFloor) {
        this.destFloor = destFloor;
    }

    public String getDispatchElevatorNo() {
        return dispatchElevatorNo;
    }

    public void setDispatchElevatorNo(String dispatchElevatorNo) {
        this.dispatchElevatorNo = dispatchElevatorNo;
    }

    /**
     * A boxed Long like recognitionTime, but it has no constraint and may stay null.
     */
    public Long getDispatchElevatorTime() {
        return dispatchElevatorTime;
    }

    public void setDispatchElevatorTime(Long dispatchElevatorTime) {
        this.dispatchElevatorTime = dispatchElevatorTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
