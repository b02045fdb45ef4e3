package cn.lansatec.elevator.passrule.mapper;

import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleLabelResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefAddDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefResultDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * ImageRuleRefMapper
 */
public interface ImageRuleRefMapper {

    /**
     * When called through the DAO page method, PageHelper paging is applied to this query, so it
     * must stay a single select.
     */
    List<ImageRuleRefResultDto> page(AcsPassRuleQueryDto request);

    List<String> listRuleByZoneIdExtDefault(String zoneId);

    List<String> listPersonDelByZoneId(@Param("zoneId") String zoneId);

    List<String> listPersonDelByPersonId(@Param("personId") String personId);

    /**
     * The list is bound as parentRuleIds; the statement decides what an empty list does.
     */
    List<ImageRuleRefResultDto> listByParentRule(@Param("parentRuleIds") List<String> parentRuleIds);

    List<ImageRuleRefResultDto> listByPersonId(@Param("personId") String personId);

    List<ImageRuleRefResultDto> listByLabelId(@Param("labelId") String labelId);

    List<ImageRuleRefResultDto> listByOrgId(@Param("orgId") String orgId);

    /**
     * 根据人员信息查询楼层权限
     *
     * @param param param
     * @return list
     */
    List<AcsPassRuleImageResultDto> listByPersonInfo(AcsPassRuleImageDto param);

    /**
     * 根据部门或标签查询楼层
     *
     * @param param param
     * @return list
     */
    List<AcsPassRuleImageResultDto> listByRestructure(AcsPassRuleImageDto param);

    /**
     * 根据部门或标签查询楼层
     *
     * @param param param
     * @return list
     */
    List<AcsPassRuleLabelResultDto> listFloorsByRestructure(AcsPassRuleImageDto param);

    /**
     * listZoneInfoByIds
     * @param zoneIds zoneIds
     * @return list
     */
    List<AcsPassRuleImageResultDto> listZoneInfoByIds(@Param("zoneIds") List<String> zoneIds);

    /**
     * listByNotZoneIds
     * @param request 请求
     * @return list
     */
    List<AcsPassRuleImageResultDto> listByNotZoneIds(@Param("request")AcsPassRuleQueryDto request);

    /**
     * @param request request
     * @return list
     */
    List<ImageRuleRefResultDto> listByPersonList(AcsPassRulePersonListDto request);

    /**
     * 根据楼层id获取默认图库信息
     *
     * @param zoneId zoneId
     * @return ImageRuleRefResultDto
     */
    ImageRuleRefResultDto getDefaultByZoneId(String zoneId);

    /**
     * ID查询楼层数据
     * @param id 规则id
     * @return ImageRuleRefResultDto
     */
    ImageRuleRefResultDto getById(String id);

    /**
     * getByRuleName
     *
     * @param ruleName ruleName
     * @param zoneId   zoneId
     * @return String
     */
    String getByRuleName(@Param("ruleName") String ruleName, @Param("zoneId") String zoneId);

    /**
     * getByPersonIdAndZoneId
     *
     * @param personIds personIds
     * @param zoneId   zoneId
     * @return ImageRuleRefResultDto
     */
    ImageRuleRefResultDto getByPersonIdAndZoneId(@Param("personIds") List<String> personIds, @Param("zoneId") String zoneId);

    /**
     * getDelByPersonIdAndZoneId
     *
     * @param personId personId
     * @param zoneId   zoneId
     * @return ImageRuleRefResultDto
     */
    ImageRuleRefResultDto getDelByPersonIdAndZoneId(@Param("personId") String personId, @Param("zoneId") String zoneId);

    /**
     * countPersonIdByZoneId
     *
     * @param zoneId zoneId
     * @return list
     */
    List<String> countPersonIdByZoneId(String zoneId);


    /**
     * The Boolean result reflects whether the statement reported affected rows, as the mapping
     * converts it.
     */
    Boolean insert(ImageRuleRefAddDto ruleRefAddDto);

    /**
     * insertList
     *
     * @param dtoList dtoList
     * @return Boolean
     */
    Boolean insertList(@Param("dtoList") List<ImageRuleRefAddDto> dtoList);


    /**
     * deleteByZoneIdAndName
     * @param zoneId zoneId
     * @param oldName oldName
     * @return Boolean
     */
    Boolean deleteByZoneIdAndName(String zoneId, String oldName);


    /**
     * Removes only the rule's own row; the DAO follows it with deleteByParentRule to remove
     * children.
     */
    Boolean deleteById(String ruleId);

    Boolean deleteByParentRule(String ruleId);

    /**
     * deleteByPersonIdsIsDel
     *
     * @param personIds personIds
     * @param zoneId    zoneId
     * @return Boolean
     */
    Boolean deleteByPersonIdsIsDel(@Param("personIds") List<String> personIds, @Param("zoneId") String zoneId);


    Boolean deleteByPersonId(@Param("personId") String personId, @Param("zoneId") String zoneId);

    /**
     * deleteByOrgAndLabel
     *
     * @param param param
     * @return Boolean
     */
    Boolean deleteByOrgAndLabel(AcsPassRuleDeleteDto param);

}
