/*
 * Updates an existing open-door record, located by device and recognition time rather than by a
 * record id. Besides those locating keys, it carries the same result, method, operator, image,
 * serial number, log id and face id fields as the add parameter. It has no organization id and no
 * device object.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 开门记录状态更新参数，按设备和识别时间定位记录
 */
@Data
public class AcsOpenDoorRecordEditParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 设备编号
     */
    private String deviceCode;

    /**
     * 识别时间
     */
    private Long recognitionTime;

    /**
     * 开门结果
     */
    private Integer recordResult;

    /**
     * 开门方式
     */
    private String openDoorType;

    /**
     * 操作名称
     */
    private String operateName;

    /**
     * 人脸图片
     */
    private String faceImagePath;

    /**
     * 开门全景图
     */
    private String panoramaImagePath;

    /**
     * 识别流水号
     */
    private String recognitionNo;

    /**
     * 日志id
     */
    private String logId;

    /**
     * 人脸id
     */
    private String recognitionFaceId;
}
