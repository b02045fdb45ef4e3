/*
 * Holds the values of one open-door record for an edit: device identity, how the door was opened,
 * image paths, the result, the linked recognition entry and a startDay/endDay pair. Each value is
 * read and written through a plain getter and setter with no validation or defaulting. Every field
 * is a reference type, so any of them may be null, and an unset value stays null.
 */
package cn.lansatec.elevator.record.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

/**
 * Open-door record passed when a record is edited; it inherits its time fields from
 * LansatecBaseTimes and is Serializable, so renaming or retyping fields changes the serialized
 * form.
 */
public class AcsOpenDoorRecordEditDTO extends LansatecBaseTimes implements Serializable {
    /**
     * Fixed version id keeps Java serialization compatible across recompiles; change it only when
     * a field change is meant to reject copies written earlier.
     */
    private static final long serialVersionUID = 885170301572808321L;

    private String          businessId;             //业务主键ID
    private String          deviceId;               //设备业务主键ID
    private String          deviceCode;             //设备编码
    private String          openDoorType;           //开门方式
    private String          operateName;            //操作名称
    private String          faceImagePath;          //人脸图片
    private String          panoramaImagePath;      //开门全景图
    private Integer         recordResult;           //开门结果
    private String          recognitionNo;          //识别记录表流水号
    private Long            recognitionTime;        //识别时间
    private String          logId;                  //日志ID
    private String          recognitionFaceId;      //人脸ID
    /**
     * startDay and endDay are only stored; nothing in this class orders them or relates them to
     * recognitionTime, so callers decide what range they describe.
     */
    private Long            startDay;
    private Long            endDay;
    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getOpenDoorType() {
        return openDoorType;
    }

    public void setOpenDoorType(String openDoorType) {
        this.openDoorType = openDoorType;
    }

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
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

    /**
     * recordResult is a boxed Integer: a record with no result keeps null, and unboxing it into an
     * int throws NullPointerException.
     */
    public void setRecordResult(Integer recordResult) {
        this.recordResult = recordResult;
    }

    public String getRecognitionNo() {
        return recognitionNo;
    }

    public void setRecognitionNo(String recognitionNo) {
        this.recognitionNo = recognitionNo;
    }

    public Long getRecognitionTime() {
        return recognitionTime;
    }

    /**
     * recognitionTime is a Long kept exactly as given, with no unit conversion in this class.
     */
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

    public Long getStartDay() {
        return startDay;
    }

    public void setStartDay(Long startDay) {
        this.startDay = startDay;
    }

    public Long getEndDay() {
        return endDay;
    }

    public void setEndDay(Long endDay) {
        this.endDay = endDay;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of the fields declared in this class only; inherited
        // LansatecBaseTimes fields are not printed because super.toString() is not called. String
        // fields are wrapped in quotes, so a null deviceId prints as deviceId='null', the same as
        // the text "null".
        return "AcsOpenDoorRecordEditDTO{" +
                "businessId='" + businessId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", openDoorType='" + openDoorType + '\'' +
                ", operateName='" + operateName + '\'' +
                ", faceImagePath='" + faceImagePath + '\'' +
                ", panoramaImagePath='" + panoramaImagePath + '\'' +
                ", recordResult=" + recordResult +
                ", recognitionNo='" + recognitionNo + '\'' +
                ", recognitionTime=" + recognitionTime +
                ", logId='" + logId + '\'' +
                ", recognitionFaceId='" + recognitionFaceId + '\'' +
                ", startDay=" + startDay +
                ", endDay=" + endDay +
                '}';
    }
}
