// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.cwos.client.event.event;

import cn.lansatec.cwos.client.event.event.mode.Face;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 人员识别记录上传事件
 */
@Data
public class PersonRecordUploadEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;    // 业务id
    private String deviceId;    // 设备编号
    private String subDeviceId;    // 拓展设备编号
    private String logId;    // 日志id
    private Long recognitionTime;    // 识别时间
    private Double threshold;    // 阈值
    private List<Face> faces;    // 识别到的人脸
    private PanoramaData panoramaData;    // 全景图

    /**
     * 全景图数据
     */
    @Data
    public static class PanoramaData implements Serializable {

        private static final long serialVersionUID = 1L;

        private String panoramaImagePath;    // 全景图路径
    }
}
