package cn.lansatec.elevator.passrule.mapper;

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
 * @ClassName:AcsPassRuleMapper
 * @Description: 紧急通行规则表
 */
public interface AcsPassRuleMapper {
    /**
     * 新增紧急规则
     *
     * @param acsPassRuleAdd param
     * @return int
     */
    Integer insert(AcsPassRuleAddDto acsPassRuleAdd);

    /**
     * 更新紧急规则
     *
     * @param acsPassRuleEdit param
     * @return int
     */
    Integer update(AcsPassRuleEditDto acsPassRuleEdit);

    /**
     * 删除紧急规则
     *
     * @param acsPassRuleDelete param
     * @return int
     */
    Integer delete(AcsPassRuleDeleteDto acsPassRuleDelete);

    /**
     * 查询紧急规则列表
     *
     * @param acsPassRuleQuery param
     * @return list
     */
    List<AcsPassRuleResultDto> list(AcsPassRuleQueryDto acsPassRuleQuery);

    /**
     * 根据楼层id获取默认图库id
     *
     * @param param param
     * @return String
     */
    String getIsDefaultByZoneId(AcsPassRuleIsDefaultDto param);

    /**
     * 根据图库id集合查询对应楼层信息
     *
     * @param acsPassRuleImage param
     * @return list
     */
    List<AcsPassRuleImageResultDto> listByImageId(AcsPassRuleImageDto acsPassRuleImage);
}
