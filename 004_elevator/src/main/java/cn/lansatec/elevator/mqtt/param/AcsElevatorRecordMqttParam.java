/*
 * Bean for one elevator dispatch record as pushed over MQTT. MqttServiceImpl fills it by property
 * copy from the add DTO, sets the open-door id, person name and visitor flag, and serializes it to
 * JSON with fastjson.
 */
package cn.lansatec.elevator.mqtt.param;

/**
 * 开门记录推送参数
 */
public class AcsElevatorRecordMqttParam{

    /**
     * 开门记录ID	通行数据唯一识别号
     */
    private String openDoorId;

    /**
     * 开门类型
     */
    private String openDoorType;

    /**
     * 源楼层	派梯来源楼层
     */
    private String srcFloor;

    /**
     * 目标楼层	要到达的楼层
     */
    private String destFloor;

    /**
     * 调度电梯号	调梯的电梯编号
     */
    private String dispatchElevatorNo;

    /**
     * 调梯的时间	记录调梯时的系统时间戳
     */
    private Long dispatchElevatorTime;

    /**
     * 人员姓名
     */
    private String personName;

    /**
     * 是否访客
     */
    private Boolean isVisitor = false;

    public String getOpenDoorId() {
        return openDoorId;
    }

    public String getOpenDoorType() {
        return openDoorType;
    }

    public String getSrcFloor() {
        return srcFloor;
    }

    public String getDestFloor() {
        return destFloor;
    }

    public String getDispatchElevatorNo() {
        return dispatchElevatorNo;
    }

    /**
     * Boxed Long, so it is null when the source DTO has no dispatch time.
     */
    public Long getDispatchElevatorTime() {
        return dispatchElevatorTime;
    }

    public String getPersonName() {
        return personName;
    }

    /**
     * Never null unless explicitly set to null, because the field defaults to false; fastjson
     * names the JSON property from this getter.
     */
    public Boolean getIsVisitor() {
        return isVisitor;
    }

    /**
     * MqttServiceImpl sets this from the add DTO's id after copying properties.
     */
    public void setOpenDoorId(String openDoorId) {
        this.openDoorId = openDoorId;
    }

    public void setOpenDoorType(String openDoorType) {
        this.openDoorType = openDoorType;
    }

    public void setSrcFloor(String srcFloor) {
        this.srcFloor = srcFloor;
    }

    public void setDestFloor(String destFloor) {
        this.destFloor = destFloor;
    }

    public void setDispatchElevatorNo(String dispatchElevatorNo) {
        this.dispatchElevatorNo = dispatchElevatorNo;
    }

    public void setDispatchElevatorTime(Long dispatchElevatorTime) {
        this.dispatchElevatorTime = dispatchElevatorTime;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * MqttServiceImpl only ever sets true here, and only when the label ids contain "1".
     */
    public void setIsVisitor(Boolean isVisitor) {
        this.isVisitor = isVisitor;
    }

}
