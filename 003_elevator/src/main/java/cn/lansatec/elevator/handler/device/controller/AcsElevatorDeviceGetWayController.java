/*
 * Serves the elevator dispatch endpoints under /device/v2/. Each takes a JSON body and answers
 * with a LansatecResult. The device list query and the face-scan record insert both resolve data
 * by device code through AcsElevatorDeviceService. The zone query also uses that service to find a
 * device's building and business, then walks the zone tree from ZoneService and asks
 * AcsElevatorCodeService for each floor's elevator code. A fourth endpoint returns three values
 * read from application configuration, and errors are logged and turned into fail results instead
 * of being thrown to the caller.
 */
package cn.lansatec.elevator.handler.device.controller;

import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeQueryDTO;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;
import cn.lansatec.elevator.codeElevatorArea.param.AcsElevatorCodeParam;
import cn.lansatec.elevator.codeElevatorArea.service.AcsElevatorCodeService;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryFoDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryParam;
import cn.lansatec.elevator.device.result.KeyValueResult;
import cn.lansatec.elevator.device.service.AcsElevatorDeviceService;
import cn.lansatec.elevator.handler.device.form.AcsElevatorCodeQueryForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorDeviceQueryForm;
import cn.lansatec.elevator.handler.device.form.AcsElevatorRecordAddForm;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAddParam;
import cn.lansatec.elevator.record.service.AcsElevatorRecordService;
import cn.lansatec.elevator.util.StringUtils;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/device/v2/")
public class AcsElevatorDeviceGetWayController extends AbstractLansatecController {
    @Resource
    private AcsElevatorDeviceService elevatorDeviceService;
    @Resource
    private AcsElevatorCodeService elevatorCodeService;
    @Resource
    private ZoneService zoneService;
    @Resource
    private DeviceService deviceService;
    @Resource
    private AcsElevatorRecordService elevatorRecordService;

    /**
     * Filled from the elevator.application.* properties at startup; getKey returns key, time and
     * keyA unchanged, and nothing else here reads them.
     */
    @Value("${elevator.application.key}")
    private String key;
    @Value("${elevator.application.time}")
    private Long time;
    @Value("${elevator.application.keyA}")
    private String keyA;

    /**
     * 查询派梯的设备信息列表
     */
    @PostMapping("/39201")
    public LansatecResult<List<AcsElevatorDeviceQueryFoDTO>> get(@RequestBody AcsElevatorDeviceQueryForm form) {
        // The copy runs before the try block, so only a ServiceException thrown by getFo becomes a
        // fail result; any other exception leaves the method.
        AcsElevatorDeviceQueryParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceQueryParam.class);
        try {
            List<AcsElevatorDeviceQueryFoDTO> list = elevatorDeviceService.getFo(param);
            // A null or empty list from the service is answered with a new empty list, so the
            // success data is never null.
            if (list != null && list.size() > 0) {
                return LansatecResult.success(list);
            } else {
                return LansatecResult.success(new ArrayList<>());
            }
        } catch (ServiceException e) {
            LOGGER.error("查询派梯设备信息列表失败，原因：{}", e);
            return LansatecResult.fail("查询派梯设备信息列表失败", e.getMessage());
        }
    }

    /**
     * 查询区域树的电梯编码列表
     */
    @PostMapping("39202")
    public LansatecResult<List<AcsElevatorCodeQueryDTO>> queryZoneTreeCode(@RequestBody AcsElevatorCodeQueryForm form) {
        try {
            // The form is copied into a device query param only so its device code can be passed
            // to the two lookups below.
            AcsElevatorDeviceQueryParam param = BeanCopyUtils.copyProperties(form, AcsElevatorDeviceQueryParam.class);

            // Both ids stay as empty strings when no device code is sent, and the tree is then
            // requested with no parent and an empty business id.
            String buildingId = "";
            String businessId = "";
            if (StringUtils.isNotBlank(form.getDeviceCode())) {
                buildingId = elevatorDeviceService.getBuildingId(param);
                businessId = elevatorDeviceService.getBusinessId(param);
            }

            // 获取树结构
            ZoneNextTreeParam zoneNextTreeParam = new ZoneNextTreeParam();
            // The building id becomes the tree parent only when the lookup found a non-blank one;
            // businessId is set whatever its value, including empty.
            if (StringUtils.isNotBlank(buildingId)) {
                zoneNextTreeParam.setParentId(buildingId);
            }
            zoneNextTreeParam.setBusinessId(businessId);
            // The tree is fetched with the request context from the base controller; if this
            // result were null, getData below would throw and the catch would turn that into a
            // fail result.
            LansatecResult<List<ZoneTreeResult>> query = zoneService.tree(zoneNextTreeParam, getLansatecContext());

            List<ZoneTreeResult> treeList = query.getData();
            List<AcsElevatorCodeQueryDTO> treeResultList = new ArrayList<>();
            // Flattens the tree into one list of entries in tree order. A top-level PARK
            // contributes the children of each of its BUILDING children plus each of its direct
            // FLOOR children, a top-level BUILDING contributes its children, a top-level FLOOR
            // contributes itself, and any other type adds nothing. For PARK → [BUILDING A → [F1,
            // F2], FLOOR X] the result is F1, F2, X. Deeper levels are never visited.
            if (treeList != null && treeList.size() > 0) {
                for (ZoneTreeResult zoneTreeResult : treeList) {
                    if ("PARK".equals(zoneTreeResult.getType())) {
                        List<ZoneTreeResult> buildingList = zoneTreeResult.getChildren();
                        if (buildingList != null && buildingList.size() > 0) {
                            for (ZoneTreeResult building : buildingList) {
                                if ("BUILDING".equals(building.getType())) {
                                    List<ZoneTreeResult> floorList = building.getChildren();
                                    if (floorList != null && floorList.size() > 0) {
                                        // Children of a building are taken without checking their
                                        // type, so zoneType is copied from each node, while the
                                        // FLOOR branches below set the literal "FLOOR".
                                        for (ZoneTreeResult floor : floorList) {
                                            AcsElevatorCodeQueryDTO codeQueryDTO = new AcsElevatorCodeQueryDTO();
                                            codeQueryDTO.setZoneId(floor.getId());
                                            // id and zoneId both carry the same zone id.
                                            codeQueryDTO.setId(floor.getId());
                                            codeQueryDTO.setZoneName(floor.getName());
                                            codeQueryDTO.setZoneType(floor.getType());

                                            // 设置电梯编码和是否首层
                                            AcsElevatorCodeParam paramCode = new AcsElevatorCodeParam();
                                            paramCode.setZoneId(floor.getId());
                                            // One code lookup runs per emitted entry, so a park
                                            // with 3 buildings of 20 floors makes 60 calls. When
                                            // the lookup returns an empty value, code and isFirst
                                            // stay unset and the entry is still added.
                                            AcsElevatorCodeResultDTO code = elevatorCodeService.get(paramCode);
                                            if (!ObjectUtils.isEmpty(code)) {
                                                codeQueryDTO.setCode(code.getCode());
                                                codeQueryDTO.setIsFirst(code.getIsFirst());
                                            }
                                            treeResultList.add(codeQueryDTO);
                                        }
                                    }
                                } else if ("FLOOR".equals(building.getType())) {
                                    AcsElevatorCodeQueryDTO codeQueryDTO = new AcsElevatorCodeQueryDTO();
                                    codeQueryDTO.setZoneId(building.getId());
                                    codeQueryDTO.setZoneName(building.getName());
                                    codeQueryDTO.setZoneType("FLOOR");
                                    codeQueryDTO.setId(building.getId());

                                    // 设置电梯编码和是否首层
                                    AcsElevatorCodeParam paramCode = new AcsElevatorCodeParam();
                                    paramCode.setZoneId(building.getId());
                                    AcsElevatorCodeResultDTO code = elevatorCodeService.get(paramCode);
                                    if (!ObjectUtils.isEmpty(code)) {
                                        codeQueryDTO.setCode(code.getCode());
                                        codeQueryDTO.setIsFirst(code.getIsFirst());
                                    }
                                    treeResultList.add(codeQueryDTO);
                                }
                            }
                        }
                    } else if ("BUILDING".equals(zoneTreeResult.getType())) {
                        List<ZoneTreeResult> floorList = zoneTreeResult.getChildren();
                        if (floorList != null && floorList.size() > 0) {
                            for (ZoneTreeResult floor : floorList) {
                                AcsElevatorCodeQueryDTO codeQueryDTO = new AcsElevatorCodeQueryDTO();
                                codeQueryDTO.setZoneId(floor.getId());
                                codeQueryDTO.setZoneName(floor.getName());
                                codeQueryDTO.setZoneType(floor.getType());
                                codeQueryDTO.setId(floor.getId());

                                // 设置电梯编码和是否首层
                                AcsElevatorCodeParam paramCode = new AcsElevatorCodeParam();
                                paramCode.setZoneId(floor.getId());
                                AcsElevatorCodeResultDTO code = elevatorCodeService.get(paramCode);
                                if (!ObjectUtils.isEmpty(code)) {
                                    codeQueryDTO.setCode(code.getCode());
                                    codeQueryDTO.setIsFirst(code.getIsFirst());
                                }
                                treeResultList.add(codeQueryDTO);
                            }
                        }
                    } else if ("FLOOR".equals(zoneTreeResult.getType())) {
                        AcsElevatorCodeQueryDTO codeQueryDTO = new AcsElevatorCodeQueryDTO();
                        codeQueryDTO.setZoneId(zoneTreeResult.getId());
                        codeQueryDTO.setZoneName(zoneTreeResult.getName());
                        codeQueryDTO.setZoneType("FLOOR");
                        codeQueryDTO.setId(zoneTreeResult.getId());

                        // 设置电梯编码和是否首层
                        AcsElevatorCodeParam paramCode = new AcsElevatorCodeParam();
                        paramCode.setZoneId(zoneTreeResult.getId());
                        AcsElevatorCodeResultDTO code = elevatorCodeService.get(paramCode);
                        if (!ObjectUtils.isEmpty(code)) {
                            codeQueryDTO.setCode(code.getCode());
                            codeQueryDTO.setIsFirst(code.getIsFirst());
                        }
                        treeResultList.add(codeQueryDTO);
                    }
                }
            }
            return LansatecResult.success(treeResultList);
        } catch (Exception e) {
            LOGGER.error("获取区域的电梯编码失败，原因：", e);
            return LansatecResult.fail("获取区域的电梯编码失败", e.getMessage());
        }
    }

    /**
     * 添加刷脸派梯记录
     */
    @PostMapping("39203")
    public LansatecResult addElevatorRecord(@RequestBody AcsElevatorRecordAddForm form) {
        AcsElevatorRecordAddParam param = BeanCopyUtils.copyProperties(form, AcsElevatorRecordAddParam.class);
        try {
            String deviceCode = form.getDeviceCode();
            AcsElevatorDeviceQueryParam paramDevice = new AcsElevatorDeviceQueryParam();
            paramDevice.setDeviceCode(deviceCode);
            // The business id is looked up from the device code; a blank result falls back to the
            // fixed value "000", so the record always carries one.
            String businessId = elevatorDeviceService.getBusinessId(paramDevice);
            if (StringUtils.isNotBlank(businessId)) {
                param.setBusinessId(businessId);
            } else {
                param.setBusinessId("000");
            }
            // When the device is found, its id, name, type name and area id are copied; otherwise
            // an empty DeviceResult is still attached, so the field is never null.
            AcsElevatorDeviceResultDTO deviceResultDTO = elevatorDeviceService.getByDeviceCode(deviceCode);
            DeviceResult deviceResult = new DeviceResult();
            if (deviceResultDTO != null) {
                deviceResult.setId(deviceResultDTO.getId());
                deviceResult.setDeviceCode(deviceCode);
                deviceResult.setDeviceName(deviceResultDTO.getDeviceName());
                deviceResult.setDeviceTypeName(deviceResultDTO.getDeviceTypeName());
                deviceResult.setAreaId(deviceResultDTO.getAreaId());
            }
            param.setDeviceResult(deviceResult);
            // The record service's own result becomes the data of a new success result. The outer
            // status is therefore success whenever add returns without throwing, whatever the
            // inner result says.
            LansatecResult<Boolean> result = elevatorRecordService.add(param, getLansatecContext());
            return LansatecResult.success(result);
        } catch (ServiceException e) {
            LOGGER.error("添加刷脸派梯记录失败，原因：", e);
            // Failures answer with the fixed code "00" and the exception message.
            return LansatecResult.fail("00", e.getMessage());
        }
    }

    /**
     * 获取电梯的Key值和时间配置
     */
    @PostMapping("39204")
    public LansatecResult<KeyValueResult> getKey(@RequestBody AcsElevatorRecordAddForm form) {
        // The form body is not read; the response always holds the three configured values.
        KeyValueResult result = new KeyValueResult();
        result.setKey(key);
        result.setTime(time);
        result.setKeyA(keyA);
        return LansatecResult.success(result);
    }


}
