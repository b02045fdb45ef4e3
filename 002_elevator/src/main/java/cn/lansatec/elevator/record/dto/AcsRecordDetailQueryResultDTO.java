/*
 * Collects the joined details of a door opening and the recognition behind it: the open-door id,
 * the recognition panorama, opening panorama and face images, the register image, person, time,
 * location and device, open-door type and result, scores and thresholds, face and group ids, and
 * temperature and mask values. All fields are read and written through plain accessors with no
 * checks. Unlike the record DTOs it has no toString, so logging an instance prints only the class
 * name and hash from Object.toString.
 */
package cn.lansatec.elevator.record.dto;

import cn.lansatec.elevator.annontation.DavinciPic;

import java.io.Serializable;
import java.math.BigDecimal;

public class AcsRecordDetailQueryResultDTO implements Serializable {
    /**
     * Fixed serialVersionUID keeps the stream class id stable, but changing a field's type, such
     * as recognitionTime between long and Long, still makes older serialized copies unreadable
     * even with the same id.
     */
    private static final long serialVersionUID = 4497772884928418301L;
    //开门ID
    private String openDoorId;
    //识别全景图
    private String panoramaImageRecog;
    //开门全景图
    private String panoramaImageOpen;
    //开门人脸图片
    private String faceImage;
    //注册图
    @DavinciPic
    private String registerImage;
    //人员名称
    private String personName;
    //识别时间
    private long recognitionTime;
    //区域
    private String districtId;
    //区域ID
    private String areaId;
    //设备类型名称
    private String deviceTypeName;
    //设备名称
    private String deviceName;
    //开门方式
    private String openDoorType;
    //操作名称
    private String operateName;
    //分数
    private BigDecimal score;
    //开门结果
    private Integer recordResult;
    //记录流水号
    private String recognitionNo;
    //注册记录ID
    private String regRecordId;
    //比对阈值
    private BigDecimal threshold;
    //识别结果
    private Integer recognitionResult;
    //组ID
    private String groupId;
    //人脸ID
    private String faceId;
    //人脸质量值
    private BigDecimal qualityScore;
    //日志ID
    private String logId;
    //人体温度
    private BigDecimal tempScore;
    //口罩分数
    private BigDecimal maskScore;
    //温度阈值
    private BigDecimal tempThreshold;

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
     * recognitionTime is a primitive long, unlike the Long in the add and edit DTOs: an unset
     * value reads as 0, so a missing time can't be told apart from 0.
     */
    public long getRecognitionTime() {
        return recognitionTime;
    }

    /**
     * Passing a null Long here, such as getRecognitionTime() of an AcsRecogRecordAddDTO that was
     * never given a time, unboxes it and throws NullPointerException before the field is set.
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

    /**
     * score sits beside threshold for display only; this class does not compare them, and
     * recognitionResult is stored separately rather than derived from them.
     */
    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    /**
     * recordResult for the door opening and recognitionResult for the face match are separate
     * Integers; both stay null when unset and neither is derived from the other here.
     */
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
     * regRecordId and recognitionNo are plain strings; nothing here links them to openDoorId.
     */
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

    /**
     * tempThreshold is only stored next to tempScore; any check of a temperature against it
     * happens outside this class.
     */
    public BigDecimal getTempThreshold() {
        return tempThreshold;
    }

    public void setTempThreshold(BigDecimal tempThreshold) {
        this.tempThreshold = tempThreshold;
    }
}
