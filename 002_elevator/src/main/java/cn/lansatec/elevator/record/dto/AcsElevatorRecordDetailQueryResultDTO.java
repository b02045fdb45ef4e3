/*
 * Carries one flattened row of an elevator record detail, as returned inside the LansatecPageAble
 * from AcsElevatorRecordDao.detail: open-door data, recognition images and scores, person and
 * visitor data, device and location ids, and the elevator dispatch fields. It is a plain mutable
 * bean whose getters and setters read and write fields directly, with no checks and no defaults
 * beyond Java's own: null for object fields and 0 for the primitive recognitionTime. toString
 * builds a debug string from most fields but leaves six out.
 */
package cn.lansatec.elevator.record.dto;

import cn.lansatec.elevator.annontation.DavinciPic;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable without an explicit serialVersionUID, so the stream id is computed from
 * the class structure and changes whenever a field is added, removed or retyped.
 */
public class AcsElevatorRecordDetailQueryResultDTO implements Serializable {

    private String openDoorId;

    private String panoramaImageRecog;

    private String panoramaImageOpen;

    private String faceImage;

    @DavinciPic
    private String registerImage;

    private String personName;

    /**
     * A primitive long, unlike every other numeric field here, so it can never be null and reads
     * as 0 when the row never set it; a value of 0 cannot be told apart from a missing time.
     */
    private long recognitionTime;

    private String districtId;

    private String areaId;

    private String deviceTypeName;

    private String deviceId;

    private String deviceCode;

    private String deviceName;

    private String openDoorType;

    private String operateName;

    /**
     * score, threshold, qualityScore, tempScore, maskScore and tempThreshold are BigDecimal;
     * compare them with compareTo, since equals also checks scale, so 0.5 and 0.50 are not equal
     * under equals.
     */
    private BigDecimal score;

    /**
     * recordResult and recognitionResult are two separate nullable Integer values; null means the
     * value was never set and is distinct from any code.
     */
    private Integer recordResult;

    private String recognitionNo;

    private String recognitionFaceId;

    private String personId;

    /**
     * An Integer rather than a boolean, so it can be null and holds whatever integer the data
     * source supplies; interviewee is a free string beside it.
     */
    private Integer isVisitor;

    private String interviewee;

    private String regRecordId;

    private BigDecimal threshold;

    private Integer recognitionResult;

    private String groupId;

    private String faceId;

    private BigDecimal qualityScore;

    private String logId;

    private BigDecimal tempScore;

    private BigDecimal maskScore;

    private BigDecimal tempThreshold;

    /**
     * srcFloor, destFloor, dispatchElevatorNo and dispatchElevatorTime match the four fields of
     * AcsElevatorRecordExtraDTO in name and type, so values copy across one to one.
     */
    private String srcFloor;

    private String destFloor;

    private String dispatchElevatorNo;

    private Long dispatchElevatorTime;

    /**
     * personCode, orgId and orgName are declared last, but their accessors come first, and none of
     * the three appears in toString.
     */
    private String personCode;

    private String orgId;

    private String orgName;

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

    public String getOpenDoorId() {
        return openDoorId;
    }

    public void setOpenDoorId(String openDoorId) {
        this.openDoorId = openDoorId;
    }

    public String getPanoramaImageRecog() {
        return panoramaImageRecog;
    }

    public void setPanoramaImageRecog(String panoramaImageRecog) {
        this.panoramaImageRecog = panoramaImageRecog;
    }

    public String getPanoramaImageOpen() {
        return panoramaImageOpen;
    }

    public void setPanoramaImageOpen(String panoramaImageOpen) {
        this.panoramaImageOpen = panoramaImageOpen;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public String getRegisterImage() {
        return registerImage;
    }

    public void setRegisterImage(String registerImage) {
        this.registerImage = registerImage;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * Returns 0 rather than null for an unset time, so callers cannot detect absence from this
     * getter.
     */
    public long getRecognitionTime() {
        return recognitionTime;
    }

    /**
     * Passing a boxed Long auto-unboxes it, so a null such as an unset
     * AcsElevatorRecordQueryResultDTO.getRecognitionTime() throws NullPointerException here.
     */
    public void setRecognitionTime(long recognitionTime) {
        this.recognitionTime = recognitionTime;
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

    public String getDeviceTypeName() {
        return deviceTypeName;
    }

    public void setDeviceTypeName(String deviceTypeName) {
        this.deviceTypeName = deviceTypeName;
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

    public String getOperateName() {
        return operateName;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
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

    public String getRegRecordId() {
        return regRecordId;
    }

    public void setRegRecordId(String regRecordId) {
        this.regRecordId = regRecordId;
    }

    public BigDecimal getThreshold() {
        return threshold;
    }

    public void setThreshold(BigDecimal threshold) {
        this.threshold = threshold;
    }

    public Integer getRecognitionResult() {
        return recognitionResult;
    }

    public void setRecognitionResult(Integer recognitionResult) {
        this.recognitionResult = recognitionResult;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFaceId() {
        return faceId;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public BigDecimal getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(BigDecimal qualityScore) {
        this.qualityScore = qualityScore;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public BigDecimal getTempScore() {
        return tempScore;
    }

    public void setTempScore(BigDecimal tempScore) {
        this.tempScore = tempScore;
    }

    public BigDecimal getMaskScore() {
        return maskScore;
    }

    public void setMaskScore(BigDecimal maskScore) {
        this.maskScore = maskScore;
    }

    public BigDecimal getTempThreshold() {
        return tempThreshold;
    }

    public void setTempThreshold(BigDecimal tempThreshold) {
        this.tempThreshold = tempThreshold;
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

    /**
     * Accepts null, unlike setRecognitionTime, so a missing dispatch time stays null and prints as
     * dispatchElevatorTime=null.
     */
    public void setDispatchElevatorTime(Long dispatchElevatorTime) {
        this.dispatchElevatorTime = dispatchElevatorTime;
    }

    public String getRecognitionFaceId() {
        return recognitionFaceId;
    }

    public void setRecognitionFaceId(String recognitionFaceId) {
        this.recognitionFaceId = recognitionFaceId;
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

    /**
     * personId is one of the fields left out of toString, so it never shows in logged output.
     */
    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * deviceId and deviceCode are also absent from toString; only deviceName and deviceTypeName
     * identify the device there.
     */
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

    @Override
    public String toString() {
        // Concatenation turns null fields into the text null, quoted for most strings, so an unset
        // openDoorId prints as openDoorId='null', while recognitionTime prints 0. deviceId,
        // deviceCode, personId, personCode, orgId and orgName are never included.
        return "AcsElevatorRecordDetailQueryResultDTO{" + "openDoorId='" + openDoorId + '\'' + ", panoramaImageRecog='"
            + panoramaImageRecog + '\'' + ", panoramaImageOpen='" + panoramaImageOpen + '\'' + ", faceImage='"
            + faceImage + '\'' + ", registerImage='" + registerImage + '\'' + ", personName='" + personName + '\''
            + ", recognitionTime=" + recognitionTime + ", districtId='" + districtId + '\'' + ", areaId='" + areaId
            + '\'' + ", deviceTypeName='" + deviceTypeName + '\'' + ", deviceName='" + deviceName + '\''
            + ", openDoorType='" + openDoorType + '\'' + ", operateName='" + operateName + '\'' + ", score=" + score
            + ", recordResult=" + recordResult + ", recognitionNo='" + recognitionNo + '\'' + ", recognitionFaceId='"
            + recognitionFaceId + '\'' + ", isVisitor=" + isVisitor + ", interviewee=" + interviewee + ", regRecordId='"
            + regRecordId + '\'' + ", threshold=" + threshold + ", recognitionResult=" + recognitionResult
            + ", groupId='" + groupId + '\'' + ", faceId='" + faceId + '\'' + ", qualityScore=" + qualityScore
            + ", logId='" + logId + '\'' + ", tempScore=" + tempScore + ", maskScore=" + maskScore + ", tempThreshold="
            + tempThreshold + ", srcFloor='" + srcFloor + '\'' + ", destFloor='" + destFloor + '\''
            + ", dispatchElevatorNo='" + dispatchElevatorNo + '\'' + ", dispatchElevatorTime=" + dispatchElevatorTime
            + '}';
    }
}
