package cn.lansatec.elevator.record.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.record.param.AcsRecogRecordAddParam;

/**
 * 人员识别记录服务
 */
public interface AcsRecogRecordService {

    /**
     * 保存识别记录
     */
    LansatecResult<Boolean> add(AcsRecogRecordAddParam param, LansatecCallContext context) throws ServiceException;
}
