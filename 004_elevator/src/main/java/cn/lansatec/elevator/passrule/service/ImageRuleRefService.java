package cn.lansatec.elevator.passrule.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListResultDto;
import cn.lansatec.elevator.passrule.param.AcsPassRuleDeleteParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleEditParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleFloorParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleImageParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleNewParam;
import cn.lansatec.elevator.passrule.param.AcsPassRulePersonListParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleQueryParam;
import cn.lansatec.elevator.passrule.result.AcsPassRuleFloorResult;
import cn.lansatec.elevator.passrule.result.ImageRuleRefDetailResult;
import cn.lansatec.elevator.passrule.result.ImageRuleRefPageResult;

import java.util.List;

/**
 * Second service over group-to-rule links. Unlike AcsPassRuleService, listFloor here returns a
 * page wrapper rather than a plain list, even though it takes no page info. addOnlyRule accepts a
 * group that already exists, so it adds a rule link without requiring a new group. Callers
 * switching between the two services must adapt to these return-shape differences.
 */
public interface ImageRuleRefService {

	/**
	 * 获取分组与规则关联列表
	 * @param param
	 * @param pageInfo
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<LansatecPageAble<ImageRuleRefPageResult>> page(AcsPassRuleQueryParam param,
                                                                                             LansatecPageInfo pageInfo, LansatecCallContext context) throws ServiceException;

	/**
	 * 获取分组具有的楼层权限
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<LansatecPageAble<AcsPassRuleFloorResult>> listFloor(AcsPassRuleFloorParam param,
                                                                                                LansatecCallContext context) throws ServiceException;

	/**
	 * 根据人员查询对应的分组与楼层权限
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<List<AcsPassRuleImageResultDto>> listByPersonInfo(AcsPassRuleImageParam param, LansatecCallContext context)
			throws ServiceException;

	/**
	 * 根据人员列表查询人员对应的分组与楼层权限
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<List<AcsPassRulePersonListResultDto>> listByPersonList(AcsPassRulePersonListParam param,
                                                                                            LansatecCallContext context) throws ServiceException;
	/**
	 * 根据分组id查询关联详情
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<ImageRuleRefDetailResult> detail(AcsPassRuleQueryParam param, LansatecCallContext context) throws ServiceException;

	/**
	 * 添加关联(可以添加已存在的分组)
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<Boolean> addOnlyRule(AcsPassRuleNewParam param, LansatecCallContext context) throws ServiceException;

	/**
	 * 更新关联
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<Boolean> update(AcsPassRuleEditParam param, LansatecCallContext context) throws ServiceException;

	/**
	 * 删除关联
	 * @param param
	 * @param context
	 * @return
	 * @throws ServiceException
	 */
	LansatecResult<Boolean> delete(AcsPassRuleDeleteParam param, LansatecCallContext context) throws ServiceException;
}
