/*
 * Gathers the values of one face recognition event for creating a record: the person, the device
 * and an optional sub-device with their type ids and names, district and area, image paths, scores
 * and thresholds, the result and time, and temperature and mask readings. Each of the 34 fields is
 * set and read through a plain setter and getter with no checks, so a record may hold any mix of
 * nulls. Numeric readings use BigDecimal, and recognitionResult and source use Integer, which
 * keeps an unset value as null rather than zero.
 */
package cn.lansatec.elevator.record.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Recognition record passed when a record is added; time fields come from LansatecBaseTimes.
 * Unlike the edit DTO it declares no serialVersionUID, so the JVM derives one from the class shape
 * and any field change breaks existing serialized copies.
 */
public class AcsRecogRecordAddDTO extends LansatecBaseTimes implements Serializable {

    private String          personId;               //人员ID
    private String          personName;             //人员名称
    private String          businessId;             //识别记录表业务主键
    private String          deviceId;               //设备标识
    private String          deviceCode;             //设备编号
    private String          deviceName;             //设备名称
    /**
     * threshold and score are BigDecimal, so compare them with compareTo, not equals: equals also
     * checks scale, so 0.8 and 0.80 are unequal under equals while compareTo returns 0 for them.
     */
    private BigDecimal      threshold;              //阈值
    /**
     * districtId and areaId are two independent strings; this class does not check that the area
     * belongs to the district.
     */
    private String          districtId;             //区域标识
    private String          areaId;                 //区域Id
    private String          deviceTypeId;           //设备类型ID
    private String          deviceTypeName;         //设备类型名称
    /**
     * The five subDevice fields sit beside the main device fields and are independent of them;
     * nothing here requires them to be set together or matched to deviceId.
     */
    private String          subDeviceId;            //拓展设备id
    private String          subDeviceCode;          //拓展设备编号
    private String          subDeviceName;          //拓展设备名称
    private String          subDeviceTypeId;        //拓展设备类型ID
    private String          subDeviceTypeName;      //拓展设备类型名称
    private String          registerImagePath;      //原注册图路径
    private String          faceImagePath;          //识别人脸图路径
    private String          panoramaImagePath;      //识别全景图路径
    private BigDecimal      score;                  //识别分数
    private Integer         recognitionResult;      //识别结果
    private Long            recognitionTime;        //识别时间
    private String          groupId;                //分组ID
    private String          faceId;                 //人脸ID
    /**
     * qualityScore is kept apart from score and threshold; no rule in this class links face
     * quality to the match result.
     */
    private BigDecimal      qualityScore;           //人脸质量值
    private String          logId;                  //日志ID
    /**
     * tempScore and tempThreshold are separate BigDecimal values that this class never compares,
     * so deciding whether a reading exceeds the threshold is left to the caller, again with
     * compareTo.
     */
    private BigDecimal      tempScore;              //测试温度值
    private BigDecimal      maskScore;              //口罩分数
    private BigDecimal      tempThreshold;          //温度阈值
    private String          cardType;               //卡类型
    private Integer         source;                 //数据来源
    private String          tempImagePath;          //温度图路径
    private String          remark;                 //备注
    /**
     * personLabelIds holds all label ids in one String rather than a list; this class neither
     * splits nor validates it, so the separator is whatever the caller uses.
     */
    private String          personLabelIds;         //标签ids
    /**
     * Explicit no-argument constructor leaves every field null; instances start empty and are
     * filled through setters. Keeping it matters if another constructor is added, since Java then
     * drops the implicit one and new AcsRecogRecordAddDTO() would no longer compile.
     */
    public AcsRecogRecordAddDTO() {
    }


    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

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

    public BigDecimal getThreshold() {
        return threshold;
    }

    public void setThreshold(BigDecimal threshold) {
        this.threshold = threshold;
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

    public String getRegisterImagePath() {
        return registerImagePath;
    }

    /**
     * The image path fields are plain strings; no path format or existence check happens here.
     */
    public void setRegisterImagePath(String registerImagePath) {
        this.registerImagePath = registerImagePath;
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

    public BigDecimal getScore() {
        return score;
    }

    /**
     * score is stored exactly as given, with no rounding or scale change; a null score stays null,
     * and calling compareTo on it would throw NullPointerException.
     */
    public void setScore(BigDecimal score) {
        this.score = score;
    }

    public Integer getRecognitionResult() {
        return recognitionResult;
    }

    /**
     * recognitionResult is a boxed Integer and no set of allowed values is enforced here; reading
     * it into an int when unset throws NullPointerException.
     */
    public void setRecognitionResult(Integer recognitionResult) {
        this.recognitionResult = recognitionResult;
    }

    public Long getRecognitionTime() {
        return recognitionTime;
    }

    /**
     * recognitionTime is a Long kept as given, with no unit or time zone handling in this class.
     */
    public void setRecognitionTime(Long recognitionTime) {
        this.recognitionTime = recognitionTime;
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

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public Integer getSource() {
        return source;
    }

    /**
     * source is a boxed Integer with no fixed range here; null means it was never set.
     */
    public void setSource(Integer source) {
        this.source = source;
    }

    public String getTempImagePath() {
        return tempImagePath;
    }

    public void setTempImagePath(String tempImagePath) {
        this.tempImagePath = tempImagePath;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSubDeviceId() {
        return subDeviceId;
    }

    public void setSubDeviceId(String subDeviceId) {
        this.subDeviceId = subDeviceId;
    }

    public String getSubDeviceCode() {
        return subDeviceCode;
    }

    public void setSubDeviceCode(String subDeviceCode) {
        this.subDeviceCode = subDeviceCode;
    }

    public String getSubDeviceName() {
        return subDeviceName;
    }

    public void setSubDeviceName(String subDeviceName) {
        this.subDeviceName = subDeviceName;
    }

    public String getSubDeviceTypeId() {
        return subDeviceTypeId;
    }

    public void setSubDeviceTypeId(String subDeviceTypeId) {
        this.subDeviceTypeId = subDeviceTypeId;
    }

    public String getSubDeviceTypeName() {
        return subDeviceTypeName;
    }

    public void setSubDeviceTypeName(String subDeviceTypeName) {
        this.subDeviceTypeName = subDeviceTypeName;
    }

    public String getPersonLabelIds() {
        return personLabelIds;
    }

    public void setPersonLabelIds(String personLabelIds) {
        this.personLabelIds = personLabelIds;
    }

    @Override
    public String toString() {
        // Prints all 34 declared fields in declaration order, not accessor order, and leaves out
        // inherited LansatecBaseTimes fields because super.toString() is not called. BigDecimal
        // values print through BigDecimal.toString, which can use exponent form, so a score set
        // from new BigDecimal("1E+2") prints as score=1E+2. Strings are quoted, so a null
        // personName prints as personName='null'.
        return "AcsRecogRecordAddDTO{" +
                "personId='" + personId + '\'' +
                ", personName='" + personName + '\'' +
                ", businessId='" + businessId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceCode='" + deviceCode + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", threshold=" + threshold +
                ", districtId='" + districtId + '\'' +
                ", areaId='" + areaId + '\'' +
                ", deviceTypeId='" + deviceTypeId + '\'' +
                ", deviceTypeName='" + deviceTypeName + '\'' +
                ", subDeviceId='" + subDeviceId + '\'' +
                ", subDeviceCode='" + subDeviceCode + '\'' +
                ", subDeviceName='" + subDeviceName + '\'' +
                ", subDeviceTypeId='" + subDeviceTypeId + '\'' +
                ", subDeviceTypeName='" + subDeviceTypeName + '\'' +
                ", registerImagePath='" + registerImagePath + '\'' +
                ", faceImagePath='" + faceImagePath + '\'' +
                ", panoramaImagePath='" + panoramaImagePath + '\'' +
                ", score=" + score +
                ", recognitionResult=" + recognitionResult +
                ", recognitionTime=" + recognitionTime +
                ", groupId='" + groupId + '\'' +
                ", faceId='" + faceId + '\'' +
                ", qualityScore=" + qualityScore +
                ", logId='" + logId + '\'' +
                ", tempScore=" + tempScore +
                ", maskScore=" + maskScore +
                ", tempThreshold=" + tempThreshold +
                ", cardType='" + cardType + '\'' +
                ", source=" + source +
                ", tempImagePath='" + tempImagePath + '\'' +
                ", remark='" + remark + '\'' +
                ", personLabelIds='" + personLabelIds + '\'' +
                '}';
    }
}
