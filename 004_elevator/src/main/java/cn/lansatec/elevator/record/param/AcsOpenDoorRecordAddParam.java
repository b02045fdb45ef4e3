package cn.lansatec.elevator.record.param;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;

import java.io.Serializable;

import lombok.Data;

/**
 * 开门记录新增参数（来自开门记录事件）
 */
@Data
public class AcsOpenDoorRecordAddParam implements Serializable {
    /**
     * 组织id
     */
    private String businessId;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 开门方式
     */
    private String openDoorType;

    /**
     * 操作人名
     */
    private String operateName;

    /**
     * 人脸图片
     */
    private String faceImagePath;

    /**
     * 全景图
     */
    private String panoramaImagePath;

    /**
     * 开门结果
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
}
