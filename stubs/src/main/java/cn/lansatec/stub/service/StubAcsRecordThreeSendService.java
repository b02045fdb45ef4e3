// Stand-in for the platform's AcsRecordThreeSendService: the access records of stub-data.json from a time on.
package cn.lansatec.stub.service;

import cn.lansatec.client.cwoscomponent.intelligent.record.param.AcsRecordThreeSendParam;
import cn.lansatec.client.cwoscomponent.intelligent.record.result.AcsRecordThreeSendResult;
import cn.lansatec.client.cwoscomponent.intelligent.record.service.AcsRecordThreeSendService;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.stub.StubStore;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 门禁记录：识别时间晚于 startTime（上次推送的水位）的记录，按时间升序；水位上的记录已推送过，不再返回
 */
public class StubAcsRecordThreeSendService implements AcsRecordThreeSendService {

    private final StubStore store;

    public StubAcsRecordThreeSendService(StubStore store) {
        this.store = store;
    }

    @Override
    public LansatecResult<List<AcsRecordThreeSendResult>> listByTime(AcsRecordThreeSendParam param) {
        List<AcsRecordThreeSendResult> result = new ArrayList<>();
        for (AcsRecordThreeSendResult record : store.getData().getAccessRecords()) {
            if (param.getStartTime() == null || record.getRecognitionTime() > param.getStartTime()) {
                result.add(StubStore.copy(record));
            }
        }
        result.sort(Comparator.comparing(AcsRecordThreeSendResult::getRecognitionTime));
        return LansatecResult.success(result);
    }
}
