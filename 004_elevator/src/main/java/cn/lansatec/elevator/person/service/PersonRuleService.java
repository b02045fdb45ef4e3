/*
 * Declares the person-management contract of the elevator system, covering creation (including
 * visitors), change, removal and several read queries. Every operation takes a LansatecCallContext
 * alongside its parameter object, returns its outcome wrapped in a LansatecResult and may throw
 * ServiceException, so callers must check both the result and the exception path. It has the same
 * operations and signatures as AcsPersonService, plus visitor creation and the person detail
 * query.
 */
package cn.lansatec.elevator.person.service;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.person.param.AcsPersonAddParam;
import cn.lansatec.elevator.person.param.AcsPersonAddVisitorParam;
import cn.lansatec.elevator.person.param.AcsPersonDeleteParam;
import cn.lansatec.elevator.person.param.AcsPersonEditParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryByAppParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.param.AcsPersonTimeDetailParam;
import cn.lansatec.elevator.person.param.PersonDetailQueryParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.result.AcsPersonTimeDetailResult;

/**
 * The person detail query returns a pageable ImageStorePersonResult list but, unlike page and
 * pageByApp, takes no LansatecPageInfo, so its paging cannot be requested through a separate
 * argument.
 */
public interface PersonRuleService {
    /**
     * 新增
     */
    LansatecResult<Boolean> add(AcsPersonAddParam param, LansatecCallContext context) throws ServiceException;

    /**
     * 新增访客
     */
    LansatecResult<Boolean> addVisitor(AcsPersonAddVisitorParam param, LansatecCallContext context) throws ServiceException;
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

    /**
     * 人员详情查询
     */
    LansatecResult<LansatecPageAble<ImageStorePersonResult>> personDetail(PersonDetailQueryParam param, LansatecCallContext context) throws ServiceException;
}
