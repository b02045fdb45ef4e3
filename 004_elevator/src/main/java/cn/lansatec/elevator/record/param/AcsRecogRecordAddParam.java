/*
 * Carries one face recognition event: the organization, the device code, two DeviceResult objects
 * for the main and extension devices, the log id, the time, the face id, the image paths, and the
 * scores. The threshold, match, quality, mask and temperature values are BigDecimal, so decimal
 * readings stay exact instead of passing through binary floating point.
 */
package cn.lansatec.elevator.record.param;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 人员识别记录新增参数
 */
@Data
public class AcsRecogRecordAddParam implements Serializable {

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
     * 设备信息
     */
    private DeviceResult deviceResult;

    /**
     * 拓展设备信息
     */
    private DeviceResult subDeviceResult;

    /**
     * 日志id
     */
    private String logId;

    /**
     * 识别时间
     */
    private Long recognitionTime;

    /**
     * 人脸id
     */
    private String faceId;

    /**
     * 人脸图片路径
     */
    private String faceImagePath;

    /**
     * 全景图路径
     */
    private String panoramaImagePath;

    /**
     * 阈值
     */
    private BigDecimal threshold;

    /**
     * 识别分数
     */
    private BigDecimal score;

    /**
     * 人脸质量值
     */
    private BigDecimal qualityScore;

    /**
     * 口罩分数
     */
    private BigDecimal maskScore;

    /**
     * 温度值
     */
    private BigDecimal tempScore;

    /**
     * 比对类型，为空时按识别比对
     */
    private Integer compareType;
}
