/*
 * Carries one elevator record row as returned in the lists from AcsElevatorRecordDao.query and
 * listByRecognitionTime: device and location ids, open-door type and operator, image paths,
 * recognition result and time, visitor data, dispatch fields, and person and organisation ids. Its
 * getters and setters copy values in and out without checks. Compared with
 * AcsElevatorRecordDetailQueryResultDTO it adds businessId and deviceTypeId, holds faceImagePath
 * and panoramaImagePath in place of the four image fields, and has no score or threshold fields.
 */
package cn.lansatec.elevator.record.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

/**
 * Creation and update times come from LansatecBaseTimes and are not part of the toString output
 * below.
 */
public class AcsElevatorRecordQueryResultDTO extends LansatecBaseTimes implements Serializable {

    /**
     * A fixed serialVersionUID keeps the stream id stable, so adding a field alone does not break
     * reading older serialized rows; changing this constant does.
     */
    private static final long serialVersionUID = -761586737506722816L;

    private String businessId;

    private String deviceId;

    private String deviceCode;

    private String deviceName;

    private String deviceTypeId;

    private String deviceTypeName;

    private String districtId;

    private String areaId;

    private String openDoorType;

    private String operateName;

    /**
     * Both image fields here are path strings; neither carries an annotation, unlike registerImage
     * in the detail DTO.
     */
    private String faceImagePath;

    private String panoramaImagePath;

    private Integer recordResult;

    private String recognitionNo;

    /**
     * A boxed Long, unlike the detail DTO's primitive long, so it is null when unset; passing that
     * null into the detail DTO's setRecognitionTime unboxes it and throws NullPointerException.
     */
    private Long recognitionTime;

    private String logId;

    private String recognitionFaceId;

    /**
     * srcFloor, destFloor, dispatchElevatorNo and dispatchElevatorTime match
     * AcsElevatorRecordExtraDTO field for field, with dispatchElevatorTime as a nullable Long.
     */
    private String srcFloor;

    private String destFloor;

    private String dispatchElevatorNo;

    private Long dispatchElevatorTime;

    /**
     * isVisitor is a nullable Integer, not a boolean; it and interviewee are left out of toString.
     */
    private Integer isVisitor;

    private String interviewee;

    /**
     * personCode, orgId and orgName are also absent from toString, so together with isVisitor and
     * interviewee five declared fields never show in it.
     */
    private String personCode;

    private String orgId;

    private String orgName;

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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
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
     * May return null, so unboxing it into a long without a check throws NullPointerException.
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

    public Long getDispatchElevatorTime() {
        return dispatchElevatorTime;
    }

    public void setDispatchElevatorTime(Long dispatchElevatorTime) {
        this.dispatchElevatorTime = dispatchElevatorTime;
    }

    public Integer getIsVisitor() {
        return isVisitor;
    }

    public void setIsVisitor(Integer isVisitor) {
        this.isVisitor = isVisitor;
    }

    public String getInterviewee() {
        return interviewee;
    }

    public void setInterviewee(String interviewee) {
        this.interviewee = interviewee;
    }

    public String getPersonCode() {
        return personCode;
    }

    public void setPersonCode(String personCode) {
        this.personCode = personCode;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, quoted for strings, so an unset deviceId appears as
        // deviceId='null' and an unset recognitionTime as recognitionTime=null.
        return "AcsElevatorRecordQueryResultDTO{" + "businessId='" + businessId + '\'' + ", deviceId='" + deviceId
            + '\'' + ", deviceCode='" + deviceCode + '\'' + ", deviceName='" + deviceName + '\'' + ", deviceTypeId='"
            + deviceTypeId + '\'' + ", deviceTypeName='" + deviceTypeName + '\'' + ", districtId='" + districtId + '\''
            + ", areaId='" + areaId + '\'' + ", openDoorType='" + openDoorType + '\'' + ", operateName='" + operateName
            + '\'' + ", faceImagePath='" + faceImagePath + '\'' + ", panoramaImagePath='" + panoramaImagePath + '\''
            + ", recordResult=" + recordResult + ", recognitionNo='" + recognitionNo + '\'' + ", recognitionTime="
            + recognitionTime + ", logId='" + logId + '\'' + ", recognitionFaceId='" + recognitionFaceId + '\''
            + ", srcFloor='" + srcFloor + '\'' + ", destFloor='" + destFloor + '\'' + ", dispatchElevatorNo='"
            + dispatchElevatorNo + '\'' + ", dispatchElevatorTime=" + dispatchElevatorTime + '}';
    }
}
