/*
 * Declares the persistence operations for zone-level elevator pass rules. Writes take an add, edit
 * or delete DTO and return an Integer. Reads come in four shapes: a page or a full list for the
 * same query DTO, a single String for a zone's default rule, and a list of image-linked rule
 * results. Every method declares DataAccessException, so callers must handle or rethrow it.
 */
package cn.lansatec.elevator.passrule.dao;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleAddDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleEditDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleIsDefaultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleResultDto;

import java.util.List;

/**
 * page and list take the same AcsPassRuleQueryDto, so both apply the same filters; only page also
 * takes a LansatecPageInfo.
 */
public interface AcsPassRuleDao {
	// 插入业务区域升梯规则
	Integer insert(AcsPassRuleAddDto dto) throws DataAccessException;
	// 编辑业务区域升梯规则
	Integer update(AcsPassRuleEditDto dto) throws DataAccessException;
	// 删除业务区域升梯规则
	Integer delete(AcsPassRuleDeleteDto dto) throws DataAccessException;
	// 分页查询列表
	LansatecPageAble<AcsPassRuleResultDto> page(AcsPassRuleQueryDto queryDto, LansatecPageInfo pageInfo)
			throws DataAccessException;
	// 查询业务区域升梯规则列表
	List<AcsPassRuleResultDto> list(AcsPassRuleQueryDto queryDto) throws DataAccessException;
	// 查询默认升梯规则
	String getIsDefaultByZoneId(AcsPassRuleIsDefaultDto passRuleIsDefaultDto) throws DataAccessException;
	// 根据图片信息查询升梯规则
	List<AcsPassRuleImageResultDto> listByImageId(AcsPassRuleImageDto ruleImageDto) throws DataAccessException;
	
}
