/*
 * Declares the service contract for elevator pass rules, which link groups to rules and to floor
 * permissions. Callers create, edit and remove these links. They can read one link as a detail, or
 * fetch many as a page or as a full list. Other queries return floor lists, tell whether a floor
 * counts as default permission, and find rules by image store id. Every method takes a
 * LansatecCallContext along with its parameter object, wraps its outcome in LansatecResult, and
 * declares ServiceException.
 */
package cn.lansatec.elevator.passrule.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.param.AcsPassRuleDeleteParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleEditParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleFloorParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleImageParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleIsDefaultParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleNewParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleQueryParam;
import cn.lansatec.elevator.passrule.result.AcsPassRuleDetailResult;
import cn.lansatec.elevator.passrule.result.AcsPassRuleFloorResult;
import cn.lansatec.elevator.passrule.result.AcsPassRuleResult;

import java.util.List;

/**
 * detail, page and list all take the same AcsPassRuleQueryParam, so one filter object can serve a
 * single record, a page or the whole set. Only page also needs a LansatecPageInfo. add answers
 * with a String, while update and delete answer with a Boolean. getIsDefaultByZoneId reports its
 * whether-or-not outcome as a String rather than a Boolean.
 */
public interface AcsPassRuleService {


	/**
	 * 获取公有的指定楼层权限的楼层id列表
	 * @param param
	 * @return
	 */
	LansatecResult<List<AcsPassRuleFloorResult>> listFloor(AcsPassRuleFloorParam param,  LansatecCallContext context)
			throws ServiceException;
	
	/**
	 * 是否为默认权限
	 * 传入楼层id,查询该楼层是否为可电梯的默认权限,无权限配置则为默认权限
	 *
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<String> getIsDefaultByZoneId(AcsPassRuleIsDefaultParam param, LansatecCallContext context) throws ServiceException;
	
	/**
	 * 添加分组和规则的关联关系
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<String> add(AcsPassRuleNewParam param, LansatecCallContext context) throws ServiceException;

	
	/**
	 * 更新分组和规则的关联关系
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<Boolean> update(AcsPassRuleEditParam param, LansatecCallContext context) throws ServiceException;
	
	/**
	 * 删除分组和规则的关联关系
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<Boolean> delete(AcsPassRuleDeleteParam param, LansatecCallContext context) throws ServiceException;

	/**
	 * 获取分组和规则关联详情
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<AcsPassRuleDetailResult> detail(AcsPassRuleQueryParam param, LansatecCallContext context) throws ServiceException;

	
	/**
	 * 分页获取分组和规则的关联关系
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<LansatecPageAble<AcsPassRuleResult>> page(AcsPassRuleQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext context) throws ServiceException;
	
	/**
	 * 列表查询分组和规则的关联关系
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<List<AcsPassRuleResult>> list(AcsPassRuleQueryParam param, LansatecCallContext context) throws ServiceException;

	/**
	 * 根据图库获取关联规则列表
	 * @param param
	 * @param context
	 * @return
	 */
	LansatecResult<List<AcsPassRuleImageResultDto>> listByImageId(AcsPassRuleImageParam param, LansatecCallContext context) throws ServiceException;
	
}
