package cn.lansatec.elevator.passrule.dao;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleLabelResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefAddDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefResultDto;

import java.util.List;

public interface ImageRuleRefDao {

    /**
     * 分页查询
     *
     * @param queryDto
     * @param pageInfo
     * @return
     * @throws DataAccessException
     */
    LansatecPageAble<ImageRuleRefResultDto> page(AcsPassRuleQueryDto queryDto, LansatecPageInfo pageInfo)
            throws DataAccessException;

    /**
     * 根据zoneId查询 规则业务id集合
     *
     * @param zoneId 动线区域id
     * @return 规则业务id
     */
    List<String> listRuleByZoneIdExtDefault(String zoneId);

    /**
     * 根据父规则规则id,查询子规则
     *
     * @param parentRuleIds 父规则规则id集合
     * @return 规则集合
     */
    List<ImageRuleRefResultDto> listByParentRule(List<String> parentRuleIds);

    /**
     * 根据人员id查询
     *
     * @param personId        人员id
     * @return
     */
    List<ImageRuleRefResultDto> listByPersonId(String personId) throws DataAccessException;

    /**
     * 根据标签id查询
     *
     * @param labelId
     * @return
     */
    List<ImageRuleRefResultDto> listByLabelId(String labelId) throws DataAccessException;

    /**
     * 根据单位id查询
     *
     * @param orgId
     * @return
     */
    List<ImageRuleRefResultDto> listByOrgId(String orgId) throws DataAccessException;

    /**
     * 根据人员信息查询
     *
     * @param ruleQueryDto
     * @return
     */
    List<AcsPassRuleImageResultDto> listByPersonInfo(AcsPassRuleImageDto ruleQueryDto) throws DataAccessException;

    /**
     * 根据动线变更查询动线信息
     *
     * @param ruleQueryDto
     * @return
     */
    List<AcsPassRuleImageResultDto> listByRestructure(AcsPassRuleImageDto ruleQueryDto) throws DataAccessException;

    /**
     * 根据动线信息查询楼层
     *
     * @param ruleQueryDto
     * @return
     */
    List<AcsPassRuleLabelResultDto> listFloorsByRestructure(AcsPassRuleImageDto ruleQueryDto) throws DataAccessException;
    /**
     * 根据动线id 查询动线信息
     * @param zoneIds 动线区域id集合
     * @return
     */
    List<AcsPassRuleImageResultDto> listZoneInfoByIds(List<String> zoneIds) throws DataAccessException;
    /**
     * 查询关闭动线
     * @param ruleQueryDto
     * @return
     */
    List<AcsPassRuleImageResultDto> listByNotZoneIds(AcsPassRuleQueryDto ruleQueryDto) throws DataAccessException;

    /**
     * 同步
     *
     * @param queryDto
     * @return
     * @throws DataAccessException
     */
    List<ImageRuleRefResultDto> listByPersonList(AcsPassRulePersonListDto queryDto)
            throws DataAccessException;

    /**
     * 根据zoneId查询未删除 人员信息
     *
     * @param zoneId 动线区域id
     * @return 人员信息
     */
    List<String> listPersonDelByZoneId(String zoneId) throws DataAccessException;

    /**
     * 查询个人未删除规则
     *
     * @param personId 人员id
     * @return
     */
    List<String> listPersonDelByPersonId(String personId) throws DataAccessException;

    /**
     * 根据区域id查询是否包含默认规则
     *
     * @param zoneId 动线区域id
     * @return 规则
     */
    ImageRuleRefResultDto getDefaultByZoneId(String zoneId) throws DataAccessException;

    /**
     * 根据id获取动线规则
     *
     * @param id 动线id
     * @return
     */
    ImageRuleRefResultDto getById(String id) throws DataAccessException;

    /**
     * 根据zoneId查询规则名称
     *
     * @param name   规则名称
     * @param zoneId 动线区域id
     * @return 规则
     */
    String getByRuleName(String name, String zoneId) throws DataAccessException;

    /**
     * 根据人员id和zoneId查询
     *
     * @param personIds 人员id集合
     * @param zoneId    动线区域id
     * @return 人员信息
     */
    ImageRuleRefResultDto getByPersonIdAndZoneId(List<String> personIds, String zoneId)
            throws DataAccessException;

    /**
     * 查询人员升梯规则是否已经删除
     *
     * @param personId 人员id
     * @param zoneId   动线区域id
     * @return null 没有被删除
     */
    ImageRuleRefResultDto getDelByPersonIdAndZoneId(String personId, String zoneId)
            throws DataAccessException;
    /**
     * 查询人员升梯规则授权人员
     *
     * @param zoneId   动线区域id
     * @return 授权人员id
     */
    List<String> countPersonIdByZoneId(String zoneId)
            throws DataAccessException;

    /**
     * 新增
     *
     * @param addDto
     * @return
     * @throws DataAccessException
     */
    Boolean insert(ImageRuleRefAddDto addDto) throws DataAccessException;

    /**
     * 批量新增
     *
     * @param addDtos
     * @return
     * @throws DataAccessException
     */
    Boolean insertList(List<ImageRuleRefAddDto> addDtos) throws DataAccessException;

    /**
     * 根据id删除
     *
     * @param id 规则id
     * @return 是否成功
     */
    Boolean deleteById(String id) throws DataAccessException;

    /**
     * 根据zoneId和规则名称删除
     *
     * @param zoneId 动线区域id
     * @param name   规则名称
     * @return 是否成功
     */
    Boolean deleteByZoneIdAndName(String zoneId, String name) throws DataAccessException;

    /**
     * 根据人员id集合删除
     *
     * @param personIds 人员id集合
     * @param zoneId    动线区域id
     * @return 是否成功
     */
    Boolean deleteByPersonIdsIsDel(List<String> personIds, String zoneId) throws DataAccessException;

    /**
     * 根据人员id删除
     *
     * @param personId 人员id
     * @param zoneId   动线区域id
     * @return 是否成功
     */
    Boolean deleteByPersonId(String personId, String zoneId) throws DataAccessException;

    /**
     * 删除人员权限
     *
     * @param deleteDto
     * @return
     * @throws DataAccessException
     */
    Boolean deleteByOrgAndLabel(AcsPassRuleDeleteDto deleteDto) throws DataAccessException;

}
