// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.record.service;

import cn.lansatec.client.cwoscomponent.intelligent.record.param.AcsRecordThreeSendParam;
import cn.lansatec.client.cwoscomponent.intelligent.record.result.AcsRecordThreeSendResult;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 门禁记录第三方推送服务
 */
public interface AcsRecordThreeSendService {

    /** 按时间查询记录，时间升序 */
    LansatecResult<List<AcsRecordThreeSendResult>> listByTime(AcsRecordThreeSendParam param);
}
