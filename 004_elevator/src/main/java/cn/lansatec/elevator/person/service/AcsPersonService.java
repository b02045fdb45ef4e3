package cn.lansatec.elevator.person.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.person.param.AcsPersonAddParam;
import cn.lansatec.elevator.person.param.AcsPersonDeleteParam;
import cn.lansatec.elevator.person.param.AcsPersonEditParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryByAppParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.param.AcsPersonTimeDetailParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.result.AcsPersonTimeDetailResult;

/**
 * @description 电梯系统人员信息管理
 */
public interface AcsPersonService{

    /**
     * 新增
     */
    LansatecResult<Boolean> add(AcsPersonAddParam param, LansatecCallContext context) throws ServiceException;

    /**
     * 编辑
     */
    LansatecResult<Boolean> edit(AcsPersonEditParam param, LansatecCallContext context) throws ServiceException;


    /**
     * 删除
     */
    LansatecResult<Boolean> delete(AcsPersonDeleteParam param, LansatecCallContext context) throws ServiceException;


    /**
     * 分页查询
     */
    LansatecResult<LansatecPageAble<AcsPersonResult>> page(AcsPersonQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext context) throws ServiceException;

    /**
     *  人员时段信息查询
     */
    LansatecResult<AcsPersonTimeDetailResult> timeDetail(AcsPersonTimeDetailParam timeQueryParam, LansatecCallContext context) throws ServiceException;

    /**
     * 分页查询
     */
    LansatecResult<LansatecPageAble<AcsPersonResult>> pageByApp(AcsPersonQueryByAppParam param, LansatecPageInfo pageInfo, LansatecCallContext context) throws ServiceException;
}
