// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.cwos.client.event.event;

import java.io.Serializable;
import lombok.Data;

/**
 * 开门记录事件
 */
@Data
public class OpenDoorRecordEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;    // 业务id
    private String deviceId;    // 设备编号
    private String openDoorType;    // 开门方式
    private String operateName;    // 操作名称
    private String faceImagePath;    // 人脸图片
    private String panoramaImagePath;    // 全景图
    private String recordResult;    // 开门结果
    private String recognitionNo;    // 识别流水号
    private Long recognitionTime;    // 识别时间
    private String logId;    // 日志id
    private String recognitionFaceId;    // 人脸id
    private String reserveInfo;    // 扩展信息（JSON）
}
