/*
 * Exposes POST endpoints under /intelligent/acs/elevator/record that pass requests to the record,
 * device and zone services. The record handlers copy their form into a service param with
 * BeanCopyUtils, while the device and zone handlers pass their request body on directly. Every
 * handler adds the context from getLansatecContext() and returns the service's LansatecResult
 * unchanged. On failure each handler logs the exception and returns LansatecResult.fail with a
 * code plus the message looked up by that same code. The record handlers catch only
 * ServiceException, while the device and zone handlers catch every Exception.
 */
package cn.lansatec.elevator.record.controller;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.record.form.AcsElevatorRecordAnalyseCountForm;
import cn.lansatec.elevator.record.form.AcsElevatorRecordAnalyseCycleForm;
import cn.lansatec.elevator.record.form.AcsElevatorRecordQueryForm;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAnalyseCountParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAnalyseCycleParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordDetailParam;
import cn.lansatec.elevator.record.result.AcsElevatorAnalyseCycleResult;
import cn.lansatec.elevator.record.result.AcsElevatorPageRequestInfoResult;
import cn.lansatec.elevator.record.result.AcsElevatorRecordResult;
import cn.lansatec.elevator.record.service.AcsElevatorRecordService;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/intelligent/acs/elevator/record")
public class AcsElevatorRecordController extends AbstractLansatecController {

    @Resource
    private AcsElevatorRecordService elevatorRecordService;

    @Resource
    private DeviceService deviceService;

    @Resource
    private ZoneService zoneService;

    /**
     * 分页查看开门记录列表
     * @param form 查询参数
     * @return LansatecResult<LansatecPageAble<AcsElevatorRecordResult>>
     */
    @PostMapping("/page")
    public LansatecResult<LansatecPageAble<AcsElevatorRecordResult>> detail(@RequestBody AcsElevatorRecordQueryForm form) {

        // Copies matching properties from the form, then builds paging separately from the form's
        // current page and rows per page, in that order.
        AcsElevatorRecordDetailParam param = BeanCopyUtils.copyProperties(form, AcsElevatorRecordDetailParam.class);
        LansatecPageInfo pageInfo = new LansatecPageInfo(form.getCurrentPage(), form.getRowsOfPage());
        try {
            // The service builds the whole paged result; it is returned as is.
            return elevatorRecordService.openRecord(param, pageInfo, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("开门记录详情查询失败，原因：", e);
            // The message is looked up with the same code that is sent, so code and text stay
            // paired.
            return LansatecResult.fail("76260305", getMessage("76260305"));
        }
    }

    /**
     * 开门记录趋势分析
     * @param form 查询参数
     * @return LansatecResult<List<AcsElevatorAnalyseCycleResult>>
     */
    @PostMapping("/analyse/cycle")
    public LansatecResult<List<AcsElevatorAnalyseCycleResult>> analyseCycle(@RequestBody AcsElevatorRecordAnalyseCycleForm form) {
        // Unlike the page endpoint, no paging info is built; the copied form is the whole query.
        AcsElevatorRecordAnalyseCycleParam param = BeanCopyUtils.copyProperties(form, AcsElevatorRecordAnalyseCycleParam.class);

        try {
            return elevatorRecordService.analyseCycle(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("开门记录统计分析查询失败，原因：", e);
            // Shares code 76260336 with analyseCount, so the code alone does not tell which
            // analysis failed.
            return LansatecResult.fail("76260336", getMessage("76260336"));
        }
    }

    /**
     * 开门记录数量统计
     * @param form 查询参数
     * @return LansatecResult<Integer>
     */
    @PostMapping("/analyse/count")
    public LansatecResult<Integer> analyseCount(@RequestBody AcsElevatorRecordAnalyseCountForm form) {
        // Same copy-then-delegate pattern as analyseCycle, but the service returns a single
        // Integer count.
        AcsElevatorRecordAnalyseCountParam param = BeanCopyUtils.copyProperties(form, AcsElevatorRecordAnalyseCountParam.class);

        try {
            return elevatorRecordService.analyseCount(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("开门记录统计分析查询失败，原因：", e);
            return LansatecResult.fail("76260336", getMessage("76260336"));
        }
    }

    /**
     * 开门记录分页请求查询
     * @return LansatecResult<AcsElevatorPageRequestInfoResult>
     */
    @PostMapping("/page/request")
    public LansatecResult<AcsElevatorPageRequestInfoResult> pageInfo() {

        try {
            // Takes no request body; the result depends only on the caller's context.
            return elevatorRecordService.pageInfo(getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("开门记录分页请求数据查询失败，原因：", e);
            return LansatecResult.fail("76260335", getMessage("76260335"));
        }
    }

    /**
     * Passes the client's DeviceQueryParam straight to DeviceService with no form-to-param copy;
     * catching Exception means runtime errors also become a fail result.
     */
    @PostMapping("/device/list")
    public LansatecResult<List<DeviceResult>> queryDeviceResult(@RequestBody DeviceQueryParam deviceQueryParam) {
        try {
            return deviceService.list(deviceQueryParam, getLansatecContext());
        } catch (Exception e) {
            LOGGER.error("获取设备列表失败，原因：", e);
            return LansatecResult.fail("76260108", getMessage("76260108"));
        }
    }

    /**
     * Shares failure code 76260108 and the log text with the device list endpoint; ZoneService
     * builds the tree from the given parameters.
     */
    @PostMapping("/zone/tree")
    public LansatecResult<List<ZoneTreeResult>> queryZoneTree(@RequestBody ZoneNextTreeParam zoneNextTreeParam) {
        try {
            return zoneService.tree(zoneNextTreeParam, getLansatecContext());
        } catch (Exception e) {
            LOGGER.error("获取设备列表失败，原因：", e);
            return LansatecResult.fail("76260108", getMessage("76260108"));
        }
    }
}
