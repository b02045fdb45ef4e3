/*
 * REST endpoints under /elevator/device/ that manage elevator dispatch devices, the elevator code
 * attached to each zone, device export and a zone tree annotated with those codes. Most handlers
 * log the JSON body, copy the form into a service param with BeanCopyUtils, call a service with
 * the caller's context from getLansatecContext(), and turn a ServiceException into
 * LansatecResult.fail carrying the exception message. The zone methods walk ZoneTreeResult lists
 * depth-first, either writing each node's elevator code onto it or collecting id-to-name pairs
 * into one map. The controller holds no state of its own beyond the injected services.
 */
package cn.lansatec.elevator.handler.device.controller;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;
import cn.lansatec.elevator.codeElevatorArea.param.AcsElevatorCodeParam;
import cn.lansatec.elevator.codeElevatorArea.service.AcsElevatorCodeService;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.param.AcsDeviceQueryParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceAddParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceEditParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryByIdParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryParam;
import cn.lansatec.elevator.device.service.AcsElevatorDeviceService;
import cn.lansatec.elevator.export.impl.ElevatorDeviceExportService;
import cn.lansatec.elevator.export.result.ElevatorDeviceRecordExcelResult;
import cn.lansatec.elevator.handler.device.form.AcsDeviceQueryForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorCodeForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorDeviceAddForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorDeviceDeleteForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorDeviceEditForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorDeviceQueryByIdForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorDeviceQueryForm;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 派梯设备表 前端控制器
 *
 **/
@RestController
@RequestMapping("/elevator/device/")
public class AcsElevatorDeviceController extends AbstractLansatecController {

    /**
     * Device records: the duplicate-code lookup, add, edit, getById, delete, the paged list and
     * the device page query.
     */
    @Resource
    private AcsElevatorDeviceService elevatorDeviceService;

    /**
     * Elevator codes keyed by zone: lookup, lookup of the first zone under a parent, and update or
     * insert.
     */
    @Resource
    private AcsElevatorCodeService elevatorCodeService;

    /**
     * Source of the zone tree for queryZoneTreeCode and queryZone.
     */
    @Resource
    private ZoneService zoneService;

    @Resource
    private DeviceService deviceService;

    /**
     * Starts the asynchronous export used by the export endpoint.
     */
    @Resource
    private ElevatorDeviceExportService elevatorDeviceExportService;

    /**
     * 保存
     */
    @PostMapping(value = "/add")
    public LansatecResult add(@RequestBody AcsElevatorDeviceAddForm form) throws ServiceException {
        // The whole form is serialized with fastjson, so every field it carries appears in the
        // info log.
        LOGGER.info("添加派梯设备，请求参数：{}", JSON.toJSONString(form));
        AcsElevatorDeviceAddParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceAddParam.class);
        //通过设备编码查询设备是否已添加
        String deviceCode = form.getDeviceCode();
        // A non-null result means a device with this code is already stored, and the add stops
        // before the company id is read.
        AcsElevatorDeviceResultDTO queryResultDTO = elevatorDeviceService.getByDeviceCode(deviceCode);
        // A duplicate device code is refused through fail(), with a message to choose another.
        if (queryResultDTO != null) {
            return LansatecResult.fail("添加派梯设备失败", "该设备已添加过，请重新选择！");
        }
        // Set after the bean copy, so the stored business id is always the caller's company and
        // never a value copied from the form.
        String businessId = getLansatecContext().getCompany().getCompanyId();
        param.setBusinessId(businessId);
        try {
            // The int from the service is returned unchanged as the success data.
            int result = elevatorDeviceService.add(param, getLansatecContext());
            return LansatecResult.success(result);
        } catch (ServiceException e) {
            LOGGER.error("添加派梯设备失败，原因：", e);
            return LansatecResult.fail("添加派梯设备失败", e.getMessage());
        }
    }


    /**
     * 编辑
     */
    @PostMapping(value = "/edit")
    public LansatecResult edit(@RequestBody AcsElevatorDeviceEditForm form) {
        LOGGER.info("修改派梯设备，请求参数：{}", JSON.toJSONString(form));
        AcsElevatorDeviceEditParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceEditParam.class);
        try {
            // Only the copied form fields reach the service; nothing here checks that the device
            // exists or that its code is unique.
            int result = elevatorDeviceService.edit(param, getLansatecContext());
            return LansatecResult.success(result);
        } catch (ServiceException e) {
            LOGGER.error("修改派梯设备失败，原因：", e);
            return LansatecResult.fail("修改派梯设备失败", e.getMessage());
        }
    }


    /**
     * 根据id获取
     */
    @PostMapping(value = "/getById")
    public LansatecResult<AcsElevatorDeviceResultDTO> getById(@RequestBody AcsElevatorDeviceQueryByIdForm form) {
        LOGGER.info("根据id获取派梯设备信息，请求参数：{}", JSON.toJSONString(form));
        AcsElevatorDeviceQueryByIdParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceQueryByIdParam.class);
        try {
            // The DTO from the service is wrapped as it is; any not-found handling is left to the
            // service.
            AcsElevatorDeviceResultDTO result = elevatorDeviceService.getById(param, getLansatecContext());
            return LansatecResult.success(result);
        } catch (ServiceException e) {
            LOGGER.error("根据id获取派梯设备信息失败，原因：", e);
            return LansatecResult.fail("根据id获取派梯设备信息失败", e.getMessage());
        }
    }


    /**
     * 删除
     */
    @PostMapping(value = "/delete")
    public LansatecResult delete(@RequestBody AcsElevatorDeviceDeleteForm form) {
        try {
            LOGGER.info("删除派梯设备信息，请求参数：{}", JSON.toJSONString(form));
            // A missing body is answered with a message looked up through getMessage; the id list
            // is not checked, so a null or empty list goes straight to the service.
            if (form == null) {
                LOGGER.error("删除派梯设备信息失败，原因：无编号传输过来！");
                return LansatecResult.fail("无编号传输过来！", super.getMessage("无编号传输过来！"));
            }
            List<String> idList = form.getIds();
            int result = elevatorDeviceService.delete(idList, getLansatecContext());
            return LansatecResult.success(result);
        } catch (ServiceException e) {
            LOGGER.error("修改派梯设备失败，原因：", e);
            return LansatecResult.fail("删除派梯设备信息失败", e.getMessage());
        }
    }

    /**
     * 电梯编码修改
     */
    @PostMapping(value = "/editCode")
    public LansatecResult editCode(@RequestBody AcsElevatorCodeForm form) {
        try {
            LOGGER.info("设置电梯编码，请求参数：{}", JSON.toJSONString(form));
            AcsElevatorCodeParam param = BeanCopyUtils.copyProperties(form, AcsElevatorCodeParam.class);
            //设置为管理区域(不能填写其他区域编码)
            if (param.getIsFirst() == 1) {
                AcsElevatorCodeResultDTO firstResult = elevatorCodeService.getFirstByParentId(param.getParentId());
                if (!ObjectUtils.isEmpty(firstResult) && !firstResult.getZoneId().equals(param.getZoneId())) {
                    return LansatecResult.fail("76260525", super.getMessage("76260525"));
                }
            }
            // Update or insert: if a code record already matches the param, updateOld rewrites it,
            // otherwise insertNew adds it; both paths report 1, whatever number of rows the
            // service changed.
            AcsElevatorCodeResultDTO result = elevatorCodeService.get(param);
            if (!ObjectUtils.isEmpty(result)) {
                elevatorCodeService.updateOld(param);
                return LansatecResult.success(1);
            }
            elevatorCodeService.insertNew(param);
            return LansatecResult.success(1);
        } catch (ServiceException e) {
            LOGGER.error("设置电梯编码失败，原因：", e);
            return LansatecResult.fail("设置电梯编码失败", e.getMessage());
        }
    }

    /**
     * 查询
     */
    @PostMapping(value = "/get")
    public LansatecResult<LansatecPageAble<AcsElevatorDeviceResultDTO>> get(@RequestBody AcsElevatorDeviceQueryForm form) {
        LOGGER.info("分页查询派梯设备，请求参数：{}", JSON.toJSONString(form));
        AcsElevatorDeviceQueryParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceQueryParam.class);
        try {
            // The service builds the whole paged result, so the controller passes it through and
            // only maps an exception to a failure.
            return elevatorDeviceService.get(param, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("查询派梯设备信息列表失败，原因：{}", e);
            return LansatecResult.fail("查询派梯设备信息列表失败", e.getMessage());
        }
    }

    /**
     * 导出
     */
    @PostMapping(value = "/export")
    public LansatecResult<Boolean> export(@RequestBody AcsElevatorDeviceQueryForm form) {
        LOGGER.info("派梯设备导出，请求参数：{}", JSON.toJSONString(form));
        AcsElevatorDeviceQueryParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceQueryParam.class);
        try {
            LansatecCallContext lansatecContext = getLansatecContext();
            // A company without an id gets "default" on the context object in place, before that
            // object is handed to the export task.
            if (lansatecContext.getCompany().getCompanyId() == null) {
                lansatecContext.getCompany().setCompanyId("default");
            }
            // Returns only the result of starting the task; the file is produced by the export
            // service.
            return elevatorDeviceExportService.startExportTask(param, ElevatorDeviceRecordExcelResult.class, null, lansatecContext);
        } catch (ServiceException e) {
            LOGGER.error("派梯设备信息导出失败", e);
            return LansatecResult.fail("查询派梯设备信息列表失败", e.getMessage());
        }
    }

    /**
     * 获取区域树结构
     */
    @PostMapping(value = "/zone/treeCode")
    public LansatecResult<List<ZoneTreeResult>> queryZoneTreeCode(@RequestBody ZoneNextTreeParam zoneNextTreeParam) {
        try {
            LOGGER.info("获取区域的电梯编码，请求参数：{}", JSON.toJSONString(zoneNextTreeParam));
            // The service's result is reused as the response, so its status and message reach the
            // caller.
            LansatecResult<List<ZoneTreeResult>> query = zoneService.tree(zoneNextTreeParam, getLansatecContext());
            List<ZoneTreeResult> treeList = query.getData();
            List<ZoneTreeResult> treeResultList = new ArrayList<>();
            // Each root gets its code and isFirst from one lookup per zone; a root with no stored
            // code keeps the values it came with. The number of lookups equals the number of nodes
            // in the tree.
            if (treeList != null && treeList.size() > 0) {
                for (ZoneTreeResult zoneTreeResult : treeList) {
                    String zoneId = zoneTreeResult.getId();
                    AcsElevatorCodeParam param = new AcsElevatorCodeParam();
                    param.setZoneId(zoneId);
                    AcsElevatorCodeResultDTO code = elevatorCodeService.get(param);
                    if (!ObjectUtils.isEmpty(code)) {
                        zoneTreeResult.setElevatorCode(code.getCode());
                        zoneTreeResult.setIsFirst(code.getIsFirst());
                    }
                    // Only null is checked here; an empty child list is passed down and comes back
                    // as a new empty list.
                    if (zoneTreeResult.getChildren() != null) {
                        List<ZoneTreeResult> childList = treeRecursionDataList(zoneTreeResult.getChildren());
                        zoneTreeResult.setChildren(childList);
                    }
                    treeResultList.add(zoneTreeResult);
                }
            }
            // The service's own result object is returned with its data replaced, keeping its
            // status and message.
            query.setData(treeResultList);
            return query;
        } catch (Exception e) {
            LOGGER.error("获取区域的电梯编码失败，原因：", e);
            return LansatecResult.fail("获取区域的电梯编码失败", e.getMessage());
        }
    }

    /**
     * Applies the same per-zone code lookup to each node, depth-first. Nodes are changed in place
     * and gathered into a new list holding the same objects. For root R with child C and
     * grandchild G, the caller handles R, this call handles C, and a nested call handles G, after
     * which C's children become a new list holding G.
     */
    public List<ZoneTreeResult> treeRecursionDataList(List<ZoneTreeResult> childList) throws ServiceException {
        List<ZoneTreeResult> childResultList = new ArrayList<>();
        for (ZoneTreeResult zoneTreeResult : childList) {
            String id = zoneTreeResult.getId();
            AcsElevatorCodeParam param = new AcsElevatorCodeParam();
            param.setZoneId(id);
            AcsElevatorCodeResultDTO code = elevatorCodeService.get(param);
            if (!ObjectUtils.isEmpty(code)) {
                zoneTreeResult.setElevatorCode(code.getCode());
                zoneTreeResult.setIsFirst(code.getIsFirst());
            }
            // Descends only into a non-empty child list, so leaves keep their original children
            // value.
            if (zoneTreeResult.getChildren() != null && zoneTreeResult.getChildren().size() > 0) {
                zoneTreeResult.setChildren(this.treeRecursionDataList(zoneTreeResult.getChildren()));
            }
            childResultList.add(zoneTreeResult);
        }
        return childResultList;
    }

    /**
     * 分页查询设备
     */
    @PostMapping(value = "/devicePage")
    public LansatecResult<LansatecPageAble<DeviceResult>> devicePage(@RequestBody AcsDeviceQueryForm acsDeviceQueryForm) {
        try {
            // The check skips serializing the form to JSON when debug logging is off.
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("devicePage form {}", JSONObject.toJSONString(acsDeviceQueryForm));
            }
            AcsDeviceQueryParam param = new AcsDeviceQueryParam();
            // Paging comes from currentPage and rowsOfPage and is passed to the service separately
            // from the filter param.
            LansatecPageInfo pageInfo = new LansatecPageInfo(acsDeviceQueryForm.getCurrentPage(), acsDeviceQueryForm.getRowsOfPage());
            // The two-argument copy fills the param object created above rather than returning a
            // new one.
            BeanCopyUtils.copyProperties(acsDeviceQueryForm, param);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("devicePage param {}", JSONObject.toJSONString(param));
            }
            return elevatorDeviceService.devicePage(param, pageInfo, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("分页查询设备信息异常，原因：", e);
            // The caller gets only the message for code 76260529; the exception's own text goes
            // only to the error log.
            return LansatecResult.fail("76260529", super.getMessage("76260529"));
        }
    }


    /**
     * 查询区域
     */
    public Map<String, String> queryZone() throws ServiceException {
        // Flattens the whole zone tree, fetched with an empty ZoneNextTreeParam, into a map from
        // zone id to zone name. It has no request mapping, so it runs only when called directly. A
        // later node with the same id overwrites the earlier name.
        Map<String, String> zoneMap = new HashMap<>();
        LansatecResult<List<ZoneTreeResult>> query = zoneService.tree(new ZoneNextTreeParam(), getLansatecContext());
        List<ZoneTreeResult> treeList = query.getData();
        if (treeList != null && treeList.size() > 0) {
            for (ZoneTreeResult zoneTreeResult : treeList) {
                String zoneId = zoneTreeResult.getId();
                String zoneName = zoneTreeResult.getName();
                zoneMap.put(zoneId, zoneName);
                // getZoneMap iterates the list directly, so a root without children is skipped.
                if (zoneTreeResult.getChildren() != null) {
                    getZoneMap(zoneTreeResult.getChildren(), zoneMap);
                }
            }
        }
        return zoneMap;
    }

    /**
     * Adds each node and then its descendants, depth-first, to the map it is given and returns
     * that same map. For the tree A containing B containing C, the map gains A, B and C with their
     * names, in that order.
     */
    public Map<String, String> getZoneMap(List<ZoneTreeResult> childList, Map<String, String> zoneMap) throws ServiceException {
        for (ZoneTreeResult zoneTreeResult : childList) {
            String zoneId = zoneTreeResult.getId();
            String zoneName = zoneTreeResult.getName();
            zoneMap.put(zoneId, zoneName);
            if (zoneTreeResult.getChildren() != null && zoneTreeResult.getChildren().size() > 0) {
                getZoneMap(zoneTreeResult.getChildren(), zoneMap);
            }
        }
        return zoneMap;
    }


}
