/*
 * Runs one device task's per-floor binding changes on a separate executor thread. For each floor
 * to add, it grants access, and for each floor to remove, it revokes it. The change is either one
 * person's membership in the zone or an organization or label pass rule. Before every floor the
 * task row is re-read, so a stop flag set elsewhere halts the work. After every floor the task's
 * bindDevices count rises by one, with add floors handled before delete floors.
 */
package cn.lansatec.elevator.device.impl;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.common.AbstractAcsDeviceService;
import cn.lansatec.elevator.device.dao.AcsDeviceTaskDao;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskAddDto;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;
import cn.lansatec.elevator.device.param.AcsRestructureBindingParam;
import cn.lansatec.elevator.device.service.AcsDeviceTaskService;
import cn.lansatec.elevator.passrule.dao.ImageRuleRefDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.param.AcsPassRuleDeleteParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleNewParam;
import cn.lansatec.elevator.passrule.service.ImageRuleRefService;
import cn.lansatec.elevator.person.param.AcsPersonAddParam;
import cn.lansatec.elevator.person.param.AcsPersonDeleteParam;
import cn.lansatec.elevator.person.service.PersonRuleService;
import cn.lansatec.elevator.util.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service
public class AcsDeviceTaskServiceImpl extends AbstractAcsDeviceService implements AcsDeviceTaskService {


    /**
     * Adds or removes a single person in a floor zone; used instead of rule changes whenever the
     * task carries a personId.
     */
    @Autowired
    private PersonRuleService personRuleService;

    /**
     * Creates and deletes organization or label pass rules per zone.
     */
    @Autowired
    private ImageRuleRefService imageRuleRefService;

    /**
     * Read on every floor for the stop flag and current count, then written with the raised count.
     */
    @Resource
    private AcsDeviceTaskDao acsDeviceTaskDao;

    /**
     * Supplies zone names for delete floors, finds rule ids by name, and deletes rule links
     * directly when no rule id is found.
     */
    @Resource
    private ImageRuleRefDao imageRuleRefDao;

    /**
     * 按楼层添加、删除通行规则（或成员），每处理一个楼层更新任务的绑定数，任务中止后停止处理
     *
     * @param param       任务及人员、组织、标签条件
     * @param addFloors   需要添加的楼层
     * @param delFloorIds 需要删除的楼层ID
     * @param context     调用上下文
     */
    @Async("updateFloorsExecutor")
    @Override
    public void updateFloors(AcsRestructureBindingParam param, List<AcsPassRuleImageResultDto> addFloors,
                             List<String> delFloorIds, LansatecCallContext context) throws ServiceException {
        // Because of @Async the caller regains control before this body runs, and for a void
        // method Spring routes the thrown ServiceException to its async uncaught-exception handler
        // rather than to the caller.
        try {
            //根据条件添加通行规则
            if (!CollectionUtils.isEmpty(addFloors)) {
                for (AcsPassRuleImageResultDto addFloor : addFloors) {
                    //判断任务中止状态
                    AcsDeviceTaskDTO task = acsDeviceTaskDao.getById(param.getTaskId());
                    if (task.getIsStop() != 0) {
                        // Leaves only the add loop; the delete section still starts, but its own
                        // re-read sees the same flag and stops on its first floor unless the flag
                        // was cleared.
                        break;
                    }
                    // 添加通行规则
                    if (!ObjectUtils.isEmpty(param.getPersonId())) { //人证数据：添加成员
                        AcsPersonAddParam addParam = new AcsPersonAddParam();
                        addParam.setPersonIds(Collections.singletonList(param.getPersonId()));
                        addParam.setParentId(param.getParentId());
                        addParam.setZoneId(addFloor.getZoneId());
                        addParam.setZoneName(addFloor.getZoneName());
                        personRuleService.add(addParam, context);
                    } else { //组织变更、标签新增数据：添加通行规则
                        AcsPassRuleNewParam ruleParam = new AcsPassRuleNewParam();
                        ruleParam.setParentId(param.getParentId());
                        ruleParam.setZoneId(addFloor.getZoneId());
                        ruleParam.setZoneName(addFloor.getZoneName());
                        if (!ObjectUtils.isEmpty(param.getLabelId())) {
                            ruleParam.setIncludeLabels(Collections.singletonList(param.getLabelId()));
                            // The rule name is the zone name plus the label or org name, e.g. zone
                            // "3F" with org "Sales" gives "3FSales"; the delete path rebuilds this
                            // string to find the rule.
                            ruleParam.setRuleName(addFloor.getZoneName() + param.getLabelName());
                        }
                        // Checked after the label, so with both set the rule includes both but is
                        // named after the organization.
                        if (!ObjectUtils.isEmpty(param.getOrgId())) {
                            ruleParam.setIncludeOrganizations(Collections.singletonList(param.getOrgId()));
                            ruleParam.setRuleName(addFloor.getZoneName() + param.getOrgName());
                        }
                        imageRuleRefService.addOnlyRule(ruleParam, context);
                    }
                    //更新数据
                    AcsDeviceTaskAddDto addDto = new AcsDeviceTaskAddDto();
                    addDto.setId(task.getId());
                    // Raised from the value read at the start of this pass, so floors from both
                    // loops count together: 2 added plus 3 removed floors give +5 when nothing
                    // stops.
                    addDto.setBindDevices(task.getBindDevices() + 1);
                    acsDeviceTaskDao.updateBindDevices(addDto);
                }

            }

            // 删除通行规则
            if (!CollectionUtils.isEmpty(delFloorIds)) {
                // Zone names for all delete floors come from one query and are kept as zoneId to
                // name for rebuilding rule names below.
                List<AcsPassRuleImageResultDto> ruleList = imageRuleRefDao.listZoneInfoByIds(delFloorIds);
                Map<String, String> ruleMap = new HashMap<>();
                ruleList.forEach(rule->{ruleMap.put(rule.getZoneId(), rule.getZoneName());
                });
                for (String delFloorId : delFloorIds) {
                    //判断任务中止状态
                    AcsDeviceTaskDTO task = acsDeviceTaskDao.getById(param.getTaskId());
                    if (task.getIsStop() != 0) {
                        break;
                    }
                    if (!ObjectUtils.isEmpty(param.getPersonId())) { //人证数据：删除成员
                        AcsPersonDeleteParam delParam = new AcsPersonDeleteParam();
                        delParam.setParentId(param.getParentId());
                        delParam.setZoneId(delFloorId);
                        delParam.setPersonIds(Collections.singletonList(param.getPersonId()));
                        personRuleService.delete(delParam, context);
                    } else {//  组织机构、标签人员：删除规则
                        String ruleName = "";
                        if (!ObjectUtils.isEmpty(param.getLabelName())) {
                            ruleName = ruleMap.get(delFloorId) + param.getLabelName();
                        }
                        // Org name overrides label name, in the same order as when the rule name
                        // was built on add.
                        if (!ObjectUtils.isEmpty(param.getOrgName())) {
                            ruleName = ruleMap.get(delFloorId) + param.getOrgName();
                        }
                        String ruleId = imageRuleRefDao.getByRuleName(ruleName, delFloorId);
                        if (!ObjectUtils.isEmpty(ruleId)) {
                            AcsPassRuleDeleteParam deleteParam = new AcsPassRuleDeleteParam();
                            deleteParam.setIds(Collections.singletonList(ruleId));
                            deleteParam.setZoneId(delFloorId);
                            deleteParam.setParentId(param.getParentId());
                            imageRuleRefService.delete(deleteParam, context);
                        } else {
                            AcsPassRuleDeleteDto dto = new AcsPassRuleDeleteDto();
                            dto.setZoneId(delFloorId);
                            dto.setLabelId(param.getLabelId());
                            dto.setOrgId(param.getOrgId());
                            imageRuleRefDao.deleteByOrgAndLabel(dto);
                        }
                    }
                    //更新数据
                    AcsDeviceTaskAddDto addDto = new AcsDeviceTaskAddDto();
                    addDto.setId(task.getId());
                    addDto.setBindDevices(task.getBindDevices() + 1);
                    acsDeviceTaskDao.updateBindDevices(addDto);
                }
            }

        } catch (Exception e) {
            // Any failure ends the whole run; floors already handled stay as they are, and only
            // the message is carried into the ServiceException.
            logger.error("处理设备任务失败，失败原因：{}", e);
            throw new ServiceException(e.getMessage());
        }
    }


}
