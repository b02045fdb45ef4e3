// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.record.param;

import java.io.Serializable;
import lombok.Data;

/**
 * 第三方推送记录查询参数
 */
@Data
public class AcsRecordThreeSendParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long startTime;    // 开始时间
}
