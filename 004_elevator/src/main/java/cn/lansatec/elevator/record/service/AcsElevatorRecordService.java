package cn.lansatec.elevator.record.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAddParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAnalyseCountParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAnalyseCycleParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordDetailParam;
import cn.lansatec.elevator.record.param.AcsOpenDoorRecordEditParam;
import cn.lansatec.elevator.record.result.AcsElevatorAnalyseCycleResult;
import cn.lansatec.elevator.record.result.AcsElevatorPageRequestInfoResult;
import cn.lansatec.elevator.record.result.AcsElevatorRecordResult;

import java.util.List;

/**
 * 派梯记录服务
 */
public interface AcsElevatorRecordService {

    /**
     * 分页查询派梯记录
     */
    LansatecResult<LansatecPageAble<AcsElevatorRecordResult>> openRecord(AcsElevatorRecordDetailParam param,
                                                                         LansatecPageInfo pageInfo,
                                                                         LansatecCallContext lansatecContext) throws ServiceException;

    /**
     * 保存派梯记录
     */
    LansatecResult<Boolean> add(AcsElevatorRecordAddParam param, LansatecCallContext context) throws ServiceException;

    /**
     * 更新开门记录状态
     */
    LansatecResult<Integer> modify(AcsOpenDoorRecordEditParam param) throws ServiceException;

    /**
     * 统计缓存不存在时创建
     */
    LansatecResult<Boolean> createCache(String key, long value);

    /**
     * 查询分页筛选项
     */
    LansatecResult<AcsElevatorPageRequestInfoResult> pageInfo(LansatecCallContext lansatecContext) throws ServiceException;

    /**
     * 趋势分析
     */
    LansatecResult<List<AcsElevatorAnalyseCycleResult>> analyseCycle(AcsElevatorRecordAnalyseCycleParam param,
                                                                     LansatecCallContext context) throws ServiceException;

    /**
     * 数量统计
     */
    LansatecResult<Integer> analyseCount(AcsElevatorRecordAnalyseCountParam param, LansatecCallContext context) throws ServiceException;
}
