/*
 * Carries the filters for a paged query of recognition records: an id, a start and end time, a
 * person name, a log id, lists of district, area and device ids, a recognition result and a
 * compareType. Every field may be null, and each accessor only stores or returns the value.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 分页封装类
 */
public class AcsRecogRecordPageDTO implements Serializable {
    private String  businessId;     //识别记录业务主键ID
    /**
     * startTime and endTime are Longs stored as given; nothing here checks that startTime is not
     * after endTime.
     */
    private Long startTime;       //识别时间开始日期
    private Long endTime;         //识别时间结束日期
    private String  personName;     //人员名称
    private String  logId;          //日志ID
    /**
     * The three id lists are stored by reference in their setters, so a caller that changes its
     * list afterwards changes this filter too; an empty list and a null list are both kept as
     * given.
     */
    private List<String> districtIds;   //区域Id集合
    private List<String> areaIds;       //区域Id集合
    private List<String> deviceIds;
    private Integer  recognitionResult;  //识别结果
    /**
     * compareType is a boxed Integer with no range enforced here and stays null unless set.
     */
    private Integer compareType;

    public AcsRecogRecordPageDTO() {
    }

    public String getBusinessId() {
        return businessId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getPersonName() {
        return personName;
    }

    public String getLogId() {
        return logId;
    }

    public List<String> getDistrictIds() {
        return districtIds;
    }

    public List<String> getAreaIds() {
        return areaIds;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }

    public Integer getRecognitionResult() {
        return recognitionResult;
    }

    public Integer getCompareType() {
        return compareType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setDistrictIds(List<String> districtIds) {
        this.districtIds = districtIds;
    }

    public void setAreaIds(List<String> areaIds) {
        this.areaIds = areaIds;
    }

    public void setDeviceIds(List<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setRecognitionResult(Integer recognitionResult) {
        this.recognitionResult = recognitionResult;
    }

    public void setCompareType(Integer compareType) {
        this.compareType = compareType;
    }
}
