// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.cwos.client.event.event.mode;

import java.io.Serializable;
import lombok.Data;

/**
 * 识别到的人脸
 */
@Data
public class Face implements Serializable {

    private static final long serialVersionUID = 1L;

    private String faceId;    // 人脸id
    private String faceImagePath;    // 人脸图片
    private Float score;    // 识别分数
    private Float qualityScore;    // 质量分数
    private Float maskScore;    // 口罩分数
    private Float tempScore;    // 温度
}
