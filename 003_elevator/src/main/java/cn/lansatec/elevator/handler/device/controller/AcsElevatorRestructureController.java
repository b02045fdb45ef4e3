/*
 * Exposes the elevator floor-permission restructure endpoints under /elevator/restructure. Each
 * handler copies the request form into a new param object and passes it, with the request context
 * from AbstractLansatecController, to one AcsElevatorDeviceService method. It then returns that
 * service's LansatecResult unchanged. The operations cover listing unbound floors, listing floors
 * with devices, condition and label queries, binding floors to organization or label ids or to
 * persons, and reading or stopping a binding task. A ServiceException is logged and answered with
 * a fail result holding its message; other exceptions are not caught here.
 */
package cn.lansatec.elevator.handler.device.controller;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;
import cn.lansatec.elevator.device.param.AcsDeviceRestructureTaskParam;
import cn.lansatec.elevator.device.param.AcsRestructureBindingParam;
import cn.lansatec.elevator.device.param.AcsRestructureQueryParam;
import cn.lansatec.elevator.device.service.AcsElevatorDeviceService;
import cn.lansatec.elevator.handler.device.form.AcsDeviceRestructureTaskForm;
import cn.lansatec.elevator.handler.device.form.AcsRestructureBindingForm;
import cn.lansatec.elevator.handler.device.form.AcsRestructureQueryForm;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 电梯控制器
 * AcsElevatorRestructureController
 */
@RestController
@RequestMapping("/elevator/restructure")
public class AcsElevatorRestructureController extends AbstractLansatecController {

    /**
     * The only collaborator; every endpoint in this class delegates to it.
     */
    @Resource
    private AcsElevatorDeviceService elevatorDeviceService;

    /**
     * 查询未绑定的派梯楼层
     */
    @PostMapping("/unbind/floors")
    public LansatecResult listUnbindFloors(@RequestBody AcsRestructureQueryForm form) {
        try {
            AcsRestructureQueryParam param = new AcsRestructureQueryParam();
            // The copy fills the existing param in place. The same form type feeds all four query
            // endpoints, and which of its fields matter is decided by each service method.
            BeanCopyUtils.copyProperties(form, param);
            // The service result is returned as is, so codes, messages and data are decided by the
            // service, not here.
            return elevatorDeviceService.listUnbindFloors(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("查询未绑定的楼层异常，原因：", e);
            return LansatecResult.fail("查询未绑定的派梯楼层异常", e.getMessage());
        }
    }

    /**
     * 查询未绑定的派梯楼层和设备情况
     */
    @PostMapping("/floors")
    public LansatecResult listFloors(@RequestBody AcsRestructureQueryForm form) {
        try {
            AcsRestructureQueryParam param = new AcsRestructureQueryParam();
            BeanCopyUtils.copyProperties(form, param);
            // This endpoint's fail message is the same one listUnbindFloors returns; only the log
            // text tells the two apart.
            return elevatorDeviceService.listFloors(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("查询未绑定的派梯楼层和设备情况异常，原因：", e);
            return LansatecResult.fail("查询未绑定的派梯楼层异常", e.getMessage());
        }
    }

    /**
     * 根据条件查询派梯楼层
     */
    @PostMapping("/condition")
    public LansatecResult listCondition(@RequestBody AcsRestructureQueryForm form) {
        try {
            AcsRestructureQueryParam param = new AcsRestructureQueryParam();
            BeanCopyUtils.copyProperties(form, param);
            // Condition filtering happens entirely inside listCondition; this handler only copies
            // and forwards.
            return elevatorDeviceService.listCondition(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("根据条件查询派梯楼层异常，原因：", e);
            return LansatecResult.fail("根据条件查询派梯楼层异常", e.getMessage());
        }
    }

    /**
     * 根据标签id集合查询派梯楼层权限
     */
    @PostMapping("/condition/labels")
    public LansatecResult listConditionByLabelIds(@RequestBody AcsRestructureQueryForm form) {
        try {
            AcsRestructureQueryParam param = new AcsRestructureQueryParam();
            BeanCopyUtils.copyProperties(form, param);
            // Label ids from the form reach listConditionByLabelIds through the same property
            // copy.
            return elevatorDeviceService.listConditionByLabelIds(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("根据标签id集合查询派梯楼层权限异常，原因：", e);
            return LansatecResult.fail("根据标签id集合查询派梯楼层权限异常", e.getMessage());
        }
    }

    /**
     * 机构id、标签id绑定派梯楼层
     */
    @PostMapping("/binding")
    public LansatecResult<String> bindingFloors(@RequestBody AcsRestructureBindingForm form) {
        try {
            AcsRestructureBindingParam param = new AcsRestructureBindingParam();
            BeanCopyUtils.copyProperties(form, param);
            // Binding by organization id or label id; the String carried as result data comes from
            // the service.
            return elevatorDeviceService.bindingFloors(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("机构id、标签id绑定派梯楼层异常，原因：", e);
            return LansatecResult.fail("机构id、标签id绑定派梯楼层异常", e.getMessage());
        }
    }

    /**
     * 人员批量绑定派梯楼层
     */
    @PostMapping("/binding/person")
    public LansatecResult<String> bindingPerson(@RequestBody AcsRestructureBindingForm form) {
        try {
            AcsRestructureBindingParam param = new AcsRestructureBindingParam();
            BeanCopyUtils.copyProperties(form, param);
            // Person binding uses the same form and param types as bindingFloors and differs only
            // in the service method it calls.
            return elevatorDeviceService.bindingPerson(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("人员批量绑定派梯楼层异常，原因：", e);
            return LansatecResult.fail("人员批量绑定派梯楼层异常", e.getMessage());
        }
    }

    /**
     * 获取任务进程
     */
    @PostMapping("/task/progress")
    public LansatecResult<AcsDeviceTaskDTO> getTask(@RequestBody AcsDeviceRestructureTaskForm form) {
        try {
            AcsDeviceRestructureTaskParam param = new AcsDeviceRestructureTaskParam();
            BeanCopyUtils.copyProperties(form, param);
            // Progress and stop both take the task form; getTask yields a task DTO and setTaskStop
            // yields a Boolean, both produced by the service.
            return elevatorDeviceService.getTask(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("获取任务进程异常，原因：", e);
            return LansatecResult.fail("获取任务进程异常", e.getMessage());
        }
    }

    /**
     * 终止绑定进程
     */
    @PostMapping("/task/stop")
    public LansatecResult<Boolean> setTaskStop(@RequestBody AcsDeviceRestructureTaskForm form) {
        try {
            AcsDeviceRestructureTaskParam param = new AcsDeviceRestructureTaskParam();
            BeanCopyUtils.copyProperties(form, param);
            return elevatorDeviceService.setTaskStop(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("终止绑定进程异常，原因：", e);
            return LansatecResult.fail("终止绑定进程异常", e.getMessage());
        }
    }
}
