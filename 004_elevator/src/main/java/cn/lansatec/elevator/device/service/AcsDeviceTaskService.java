/*
 * Declares a single operation that takes a restructure binding parameter, pass-rule image results,
 * a list of floor ids and a call context, and reports failure by throwing ServiceException.
 */
package cn.lansatec.elevator.device.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.elevator.device.param.AcsRestructureBindingParam;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;

import java.util.List;

/**
 * 梯控任务 Service
 */
public interface AcsDeviceTaskService {

    void updateFloors(AcsRestructureBindingParam acsRestructureBindingParam, List<AcsPassRuleImageResultDto> acsPassRuleImageResultDtoList, List<String> floorIdList, LansatecCallContext callContext) throws ServiceException;

}
