// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.record.result;

import java.io.Serializable;
import lombok.Data;

/**
 * 第三方推送记录
 */
@Data
public class AcsRecordThreeSendResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long recognitionTime;    // 识别时间
    private String personCode;    // 人员编号
    private String deviceName;    // 设备名称
}
