package cn.lansatec.elevator.record.param;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;

import java.io.Serializable;

import lombok.Data;

/**
 * 派梯记录新增参数
 */
@Data
public class AcsElevatorRecordAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 组织id
     */
    private String businessId;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 开门方式
     */
    private String openDoorType;

    /**
     * 操作人名
     */
    private String operateName;

    /**
     * 人脸图片（base64）
     */
    private String faceImagePath;

    /**
     * 全景图（base64）
     */
    private String panoramaImagePath;

    /**
     * 记录结果
     */
    private Integer recordResult;

    /**
     * 识别号
     */
    private String recognitionNo;

    /**
     * 识别时间
     */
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
     * 设备信息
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
}
