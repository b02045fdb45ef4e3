/*
 * Manages elevator-dispatch device records, the image stores tied to their buildings, and the
 * floor permissions granted to labels, organizations and persons. Adding, editing or deleting a
 * device keeps the building's image store in step. A building without a store gets one through
 * addImageStore, which binds it to the application and the device. A device that leaves a building
 * or is deleted is unbound, and its images are kept. Query methods join local DAO rows with the
 * remote device, person and area-tree services, and report for each floor which devices are online
 * and which are offline. Binding methods compare the floors currently granted with the requested
 * ones, record a task row and pass the add and remove lists to the task service; getTask and
 * setTaskStop read and flag that row.
 */
package cn.lansatec.elevator.device.impl;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.param.DeviceAreaTreeParam;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.result.AreaTreeResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.cacheable.AcsAreaTreeCacheableService;
import cn.lansatec.elevator.common.service.AcsApplicationService;
import cn.lansatec.elevator.device.dao.AcsDeviceTaskDao;
import cn.lansatec.elevator.device.dao.AcsElevatorDeviceDao;
import cn.lansatec.elevator.device.dao.DeviceImageStoreDao;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskAddDto;
import cn.lansatec.elevator.device.dto.AcsDeviceTaskDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceAddDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceEditDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryByIdDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceQueryFoDTO;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.param.AcsDeviceQueryParam;
import cn.lansatec.elevator.device.param.AcsDeviceRestructureTaskParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceAddParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceEditParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryByIdParam;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryParam;
import cn.lansatec.elevator.device.param.AcsRestructureBindingParam;
import cn.lansatec.elevator.device.param.AcsRestructureQueryParam;
import cn.lansatec.elevator.device.result.AcsDeviceNewResult;
import cn.lansatec.elevator.device.result.AcsDeviceRestructureResult;
import cn.lansatec.elevator.device.result.AcsLabelElevatorResult;
import cn.lansatec.elevator.device.service.AcsDeviceTaskService;
import cn.lansatec.elevator.device.service.AcsElevatorDeviceService;
import cn.lansatec.elevator.device.setting.impl.AcsDeviceImageStoreAppBindServiceImpl;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppBindParam;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppUnbindParam;
import cn.lansatec.elevator.device.setting.service.AcsDeviceImageStoreAppBindService;
import cn.lansatec.elevator.passrule.dao.AcsPassRuleDao;
import cn.lansatec.elevator.passrule.dao.ImageRuleRefDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleLabelResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.impl.AbstractAcsPassService;
import cn.lansatec.elevator.passrule.service.AcsPassRuleService;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Repository;
import org.springframework.util.ObjectUtils;

/**
 * 派梯设备管理
 */
@Repository
public class AcsElevatorDeviceServiceImpl extends AbstractAcsPassService implements AcsElevatorDeviceService {

    /**
     * Building id taken from the floor.building.id property. listFloors and listCondition put it
     * in a floor result's parentId when no elevator device supplies a building id for that result.
     */
    @Value("${floor.building.id}")
    private String floorBuildingId;

    @Resource
    private ImageStoreService imageStoreService;

    @Resource
    private AcsElevatorDeviceDao acsElevatorDeviceDao;

    @Resource
    private AcsPassRuleDao acsPassRuleDao;

    /**
     * Source of the floor (zone) grants: which zones given labels, organizations or a person can
     * reach, which zones lie outside a given set, and zone details by id.
     */
    @Resource
    private ImageRuleRefDao imageRuleRefDao;

    @Autowired
    private AcsDeviceTaskService acsDeviceTaskService;

    /**
     * Stores the progress rows of floor binding tasks. bindingFloors and bindingPerson insert
     * them, getTask reads one and setTaskStop writes its stop flag.
     */
    @Resource
    private AcsDeviceTaskDao acsDeviceTaskDao;

    /**
     * Maps a building id to its image store id. add and edit write a mapping only after
     * addImageStore has created a store for a building that had none. delete and edit read it to
     * find the store to unbind from.
     */
    @Resource
    private DeviceImageStoreDao deviceImageStoreDao;

    @Resource
    private PersonService personService;

    @Resource
    private AcsDeviceImageStoreAppBindService acsDeviceImageStoreAppBindService;

    @Resource
    private AcsDeviceImageStoreAppBindServiceImpl acsDeviceImageStoreAppBindServiceImpl;

    @Resource
    private DeviceService deviceService;

    @Autowired
    private AcsApplicationService acsApplicationService;

    @Resource
    private AcsPassRuleService acsPassRuleService;

    /**
     * Area tree source for getAllAreaMap; the area names it yields fill areaName in converted
     * device results.
     */
    @Resource
    private AcsAreaTreeCacheableService acsAreaTreeCacheableService;

    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    protected final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Registers a device row after attaching the device to its building's image store. When a
     * building id is given, the stored mapping is read first. If the building has no store yet,
     * addImageStore creates one and binds it to the application and device, and the
     * building-to-store mapping is saved; otherwise the device is bound to the existing store. The
     * insert runs last, so a failure in the store steps means no device row is written. Every
     * exception is logged and rethrown as a ServiceException, and a blank building id skips store
     * handling entirely.
     */
    @Override
    public Integer add(AcsElevatorDeviceAddParam param, LansatecCallContext context) throws ServiceException {

        AcsElevatorDeviceAddDTO dto = BeanCopyUtils.copyProperties(param,AcsElevatorDeviceAddDTO.class);
        try {
            // One timestamp for both fields, so a new row starts with createTime equal to
            // lastUpdateTime.
            Long createTime=System.currentTimeMillis();
            dto.setCreateTime(createTime);
            dto.setLastUpdateTime(createTime);
            String currentBuildingId = dto.getCurrentBuildingId();
            // The default applies only when the caller gave no flag; a caller's own value is kept.
            if(dto.getDeleteFlag()==null){
                dto.setDeleteFlag(1);
            }
            //判断建筑物是否有图库，没有新建一个，添加关联，有则查一下，该设备如果没有绑上，则添加绑定
            if(StringUtils.isNotBlank(currentBuildingId)){
                String imageStoreId = deviceImageStoreDao.getByBuildingId(currentBuildingId);
                if(ObjectUtils.isEmpty(imageStoreId)){
                    //新增图库并绑定应用和设备
                    String bigImageStoreId = addImageStore(param, context);
                    // Reached only after addImageStore returned, which it does only once the
                    // application and device bindings succeeded, so a failed creation leaves no
                    // mapping pointing at a store.
                    deviceImageStoreDao.save(currentBuildingId,bigImageStoreId);
                }else {
                    // The application id is looked up on each call from the caller's company id.
                    String applicationId = acsApplicationService.getApplicationId(context.getCompany().getCompanyId());
                    DeviceImageStoreAppBindParam bindParam = new DeviceImageStoreAppBindParam();
                    bindParam.setImageStoreId(imageStoreId);
                    bindParam.setDeviceId(param.getDeviceId());
                    bindParam.setApplicationId(applicationId);
                    acsDeviceImageStoreAppBindService.bindDeviceAndImageStore(bindParam, context);
                }
            }
            // Returns the DAO's Integer result unchanged.
            return acsElevatorDeviceDao.add(dto);
        } catch (Exception e) {
            logger.error("保存派梯设备信息失败，原因：", e);
            throw new ServiceException(e);
        }

    }

    /**
     * Updates a device row and moves its image store binding when the building changes. The stored
     * row is read first. If it has a non-blank building that differs from the requested one, the
     * device is unbound from the old building's store without deleting images. It is then bound to
     * the new building's store, or a new store is created and mapped when that building has none.
     * Example: stored building B1 and requested B2 with no store yet: unbind from B1's store,
     * create a store named from the request's currentBuilding, and save B2 with the new id. An
     * unchanged building, a missing row or a blank stored building goes straight to the update.
     */
    @Override
    public Integer edit(AcsElevatorDeviceEditParam param, LansatecCallContext context) throws ServiceException {
        AcsElevatorDeviceEditDTO dto = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceEditDTO.class);
        try {
            //1.查询修改前的参数
            AcsElevatorDeviceQueryByIdDTO deviceQueryByIdDTO = new AcsElevatorDeviceQueryByIdDTO();
            deviceQueryByIdDTO.setId(param.getId());
            AcsElevatorDeviceResultDTO deviceResultDTO = acsElevatorDeviceDao.getById(deviceQueryByIdDTO);
            // Looked up before the building check; null when the stored row is missing.
            String oldImageStoreId = deviceResultDTO != null
                    ? deviceImageStoreDao.getByBuildingId(deviceResultDTO.getCurrentBuildingId()) : null;
            //2. 所属建筑物发生改变时，先解绑原图库，再绑定新建筑物的图库
            if(deviceResultDTO!=null && StringUtils.isNotBlank(deviceResultDTO.getCurrentBuildingId())
                    && !deviceResultDTO.getCurrentBuildingId().equals(param.getCurrentBuildingId())
            ){
                //解绑 ——清除设备根节点的图库id
                String applicationId = acsApplicationService.getApplicationId(context.getCompany().getCompanyId());
                // The unbind uses the stored deviceId and deviceCode, so it targets the device as
                // it was before the edit.
                DeviceImageStoreAppUnbindParam unbindParam = new DeviceImageStoreAppUnbindParam();
                unbindParam.setApplicationId(applicationId);
                unbindParam.setImageStoreId(oldImageStoreId);
                unbindParam.setDeviceId(deviceResultDTO.getDeviceId());
                unbindParam.setDeviceCode(deviceResultDTO.getDeviceCode());
                acsDeviceImageStoreAppBindService.unbindAppImageStoreDeviceNotDeleteImage(unbindParam,context);
                String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getCurrentBuildingId());
                if (ObjectUtils.isEmpty(imageStoreId)) {
                    //新增图库并绑定应用和设备
                    AcsElevatorDeviceAddParam addParam = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceAddParam.class);
                    // The device id comes from the stored row, so the new store is bound to the
                    // device being edited.
                    addParam.setDeviceId(deviceResultDTO.getDeviceId());
                    String bigImageStoreId = addImageStore(addParam, context);
                    deviceImageStoreDao.save(param.getCurrentBuildingId(),bigImageStoreId);
                } else {
                    DeviceImageStoreAppBindParam bindParam = new DeviceImageStoreAppBindParam();
                    bindParam.setImageStoreId(imageStoreId);
                    bindParam.setDeviceId(deviceResultDTO.getDeviceId());
                    bindParam.setApplicationId(applicationId);
                    acsDeviceImageStoreAppBindService.bindDeviceAndImageStore(bindParam, context);
                }
            }
                // Stamped only after any store move succeeded; an exception above skips the update
                // and the row keeps its old values.
                Long nowTime = System.currentTimeMillis();
                dto.setLastUpdateTime(nowTime);
                // Returns the DAO's Integer result; the DTO was copied from the param before the
                // try.
                return acsElevatorDeviceDao.edit(dto);

        } catch (Exception e) {
            logger.error("更新派梯设备信息失败，原因：", e);
            throw new ServiceException(e);
        }

    }

    /**
     * Removes device rows after unbinding each device from its building's image store; the stored
     * images are kept. The application id is fetched once for all ids. Each id's stored row gives
     * the store (through its building), the device id and the device code for the unbind. All
     * unbinds run before the single batch delete, so a failing unbind aborts with no row deleted.
     * When no exception occurs the return value is always 1, whatever the number of rows removed,
     * and an empty list still reaches the DAO delete.
     */
    @Override
    public Integer delete(List<String> ids, LansatecCallContext context) throws ServiceException {
        try {
            //删除设备要解绑与图库的关系
            String applicationId = acsApplicationService.getApplicationId(context.getCompany().getCompanyId());
            for (String id : ids) {
                AcsElevatorDeviceQueryByIdDTO byIdDTO = new AcsElevatorDeviceQueryByIdDTO();
                byIdDTO.setId(id);
                AcsElevatorDeviceResultDTO deviceResultDTO = acsElevatorDeviceDao.getById(byIdDTO);
                // An id that is no longer stored has nothing to unbind.
                if (deviceResultDTO == null) {
                    continue;
                }
                String imageStoreId = deviceImageStoreDao.getByBuildingId(deviceResultDTO.getCurrentBuildingId());
                DeviceImageStoreAppUnbindParam unbindParam = new DeviceImageStoreAppUnbindParam();
                unbindParam.setApplicationId(applicationId);
                unbindParam.setImageStoreId(imageStoreId);
                unbindParam.setDeviceId(deviceResultDTO.getDeviceId());
                unbindParam.setDeviceCode(deviceResultDTO.getDeviceCode());
                //图片id全部保留
                acsDeviceImageStoreAppBindService.unbindAppImageStoreDeviceNotDeleteImage(unbindParam, context);
            }
            // One DAO call for every requested id, including ids skipped above because no row was
            // found.
            acsElevatorDeviceDao.delete(ids);
            return 1;
        } catch (Exception e) {
            logger.error("更新派梯设备信息失败，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Copies the param into a query DTO and returns the DAO's building id. Unlike get, no business
     * id is taken from the context here.
     */
    @Override
    public String getBuildingId(AcsElevatorDeviceQueryParam param) throws ServiceException {

        AcsElevatorDeviceQueryDTO dto = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceQueryDTO.class);
        return acsElevatorDeviceDao.getBuildingId(dto);
    }

    /**
     * Uses the same query DTO as getBuildingId and returns the business id the DAO finds.
     */
    @Override
    public String getBusinessId(AcsElevatorDeviceQueryParam param) throws ServiceException {

        AcsElevatorDeviceQueryDTO dto = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceQueryDTO.class);
        return acsElevatorDeviceDao.getBusinessId(dto);
    }
    /**
     * Pages device rows for the caller's company. The business id from the context replaces any
     * value copied from the param, and the page comes from the param's currentPage and rowsOfPage.
     * A DAO failure is logged and replaced by a ServiceException with a fixed message code, so the
     * original cause is not passed to the caller.
     */
    @Override
    public LansatecResult<LansatecPageAble<AcsElevatorDeviceResultDTO>> get(AcsElevatorDeviceQueryParam param, LansatecCallContext context) throws ServiceException {

        AcsElevatorDeviceQueryDTO dto = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceQueryDTO.class);
        dto.setBusinessId(context.getCompany().getCompanyId());
        LansatecPageInfo page = new LansatecPageInfo(param.getCurrentPage(), param.getRowsOfPage());
        LansatecPageAble<AcsElevatorDeviceResultDTO> deviceList;
        try {
            deviceList = acsElevatorDeviceDao.page(dto, page);
        } catch (Exception e) {
            logger.error("分页查询派梯设备失败，失败原因：", e);
            throw new ServiceException("76260108", this.getMessage("76260108"));
        }

        return LansatecResult.success(deviceList);
    }

    /**
     * Lists remote devices that are not yet registered as elevator devices, paged in memory. Only
     * non-empty filters are set (the area id as a one-item list), and the business id comes from
     * the context. The remote list is fetched whole, filtered by deviceFilter, converted with area
     * names, then sliced by page. Example: 25 unregistered devices, page size 10 and current page
     * 3 give the last 5 devices with total 25. A failed or empty remote result, or nothing left
     * after filtering, yields an empty page with total 0.
     */
    @Override
    public LansatecResult<LansatecPageAble<DeviceResult>> devicePage(AcsDeviceQueryParam param,
                                                                              LansatecPageInfo pageInfo,
                                                                              LansatecCallContext context) throws ServiceException {
        try {
            DeviceQueryParam queryParam = new DeviceQueryParam();
            if (!ObjectUtils.isEmpty(param.getDeviceName())) {
                queryParam.setDeviceName(param.getDeviceName());
            }
            if (!ObjectUtils.isEmpty(param.getAreaId())) {
                queryParam.setAreaIds(Collections.singletonList(param.getAreaId()));
            }
            if (!ObjectUtils.isEmpty(param.getDeviceCategoryId())) {
                queryParam.setDeviceTypeCategoryId(param.getDeviceCategoryId());
            }
            queryParam.setBusinessId(context.getCompany().getCompanyId());
            LansatecResult<List<DeviceResult>> pageResult = deviceService.list(queryParam, context);
            List<DeviceResult> result = new ArrayList<>();
            // A failed remote call is reported as an empty successful page, not as an error.
            if (!pageResult.isSuccess() || CollectionUtils.isEmpty(pageResult.getData())) {
                return LansatecResult.success(new LansatecPageAble(result, pageInfo, 0L));
            }
            List<DeviceResult> deviceResult = this.deviceFilter(pageResult.getData(), context);
            if (CollectionUtils.isEmpty(deviceResult)) {
                return LansatecResult.success(new LansatecPageAble(result, pageInfo, 0L));
            }
            //获取所有的区域
            Map<String, String> areaMap = getAllAreaMap(context);
            // Every filtered device is converted before slicing, and page copies the slice back
            // into DeviceResult objects.
            result = page(convertDeviceNewResult(deviceResult, areaMap), pageInfo.getPageSize(), pageInfo.getCurrentPage());
            // The total is the filtered count, not the size of the current slice.
            return LansatecResult.success(new LansatecPageAble(result, pageInfo, deviceResult.size()));
        }catch (Exception e){
            logger.error("分页查询设备异常，原因：", e);
            // Any exception is wrapped again here, including the fixed-code ones thrown by
            // getBoundAcsDevices.
            throw new ServiceException(e);
        }

    }

    /**
     * Copies each matching row into an AcsElevatorDeviceQueryFoDTO and keeps the DAO order. No
     * company scoping from a context is added here.
     */
    @Override
    public List<AcsElevatorDeviceQueryFoDTO> getFo(AcsElevatorDeviceQueryParam param) throws ServiceException {

        AcsElevatorDeviceQueryDTO dto = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceQueryDTO.class);
        List<AcsElevatorDeviceResultDTO> deviceList= acsElevatorDeviceDao.get(dto);
        List<AcsElevatorDeviceQueryFoDTO> deviceFoList = new ArrayList<>();
        for (AcsElevatorDeviceResultDTO resultDTO : deviceList) {
            AcsElevatorDeviceQueryFoDTO foDto = BeanCopyUtils.copyProperties(resultDTO, AcsElevatorDeviceQueryFoDTO.class);
            deviceFoList.add(foDto);
        }
        return deviceFoList;
    }

    /**
     * Returns the stored row. When the row has a device id, it is enriched from the remote device
     * service: the first remote match supplies the online status string and the last heartbeat
     * time. A missing row returns null. A remote call that yields no data leaves both fields as
     * stored, because isSuccess is not checked and only a non-empty list is read.
     */
    @Override
    public AcsElevatorDeviceResultDTO getById(AcsElevatorDeviceQueryByIdParam param, LansatecCallContext context) throws ServiceException {

        AcsElevatorDeviceQueryByIdDTO dto = BeanCopyUtils.copyProperties(param, AcsElevatorDeviceQueryByIdDTO.class);
        AcsElevatorDeviceResultDTO resultDTO = acsElevatorDeviceDao.getById(dto);
        if (resultDTO != null && StringUtils.isNotBlank(resultDTO.getDeviceId())) {
            DeviceQueryParam deviceQueryParam = new DeviceQueryParam();
            deviceQueryParam.setId(resultDTO.getDeviceId());
            LansatecResult<List<DeviceResult>> result = deviceService.list(deviceQueryParam, context);
            List<DeviceResult> list = result.getData();
            if (list != null && list.size() > 0) {
                DeviceResult deviceResult = list.get(0);
                if (deviceResult != null) {
                    Long lastHeartbeatTime = deviceResult.getLastHeartbeatTime();
                    String status = deviceResult.getOnlineStatus();
                    resultDTO.setStatusString(status);
                    resultDTO.setLastHeartbeatTime(lastHeartbeatTime);
                }
            }
        }
        return resultDTO;
    }

    /**
     * Delegates directly to the DAO, with no remote status enrichment, unlike getById.
     */
    @Override
    public AcsElevatorDeviceResultDTO getByDeviceCode(String deviceCode) throws ServiceException {
        return acsElevatorDeviceDao.getByDeviceCode(deviceCode);
    }

    /**
     * Returns the floors not yet granted to a person, or to a label and an organization. With a
     * person id, the person's detail is fetched, and the person id plus all of the person's labels
     * and organizations select the granted floors through listByPersonInfo. Otherwise the given
     * label and organization, each as a one-item list, select them through listByRestructure. The
     * granted zone ids then form the exclusion list for listByNotZoneIds, whose rows are returned
     * as they are.
     */
    @Override
    public LansatecResult listUnbindFloors(AcsRestructureQueryParam param, LansatecCallContext context) throws ServiceException {
        try {
            //查询已绑定的楼层
            List<AcsPassRuleImageResultDto> floorList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(param.getPersonId())) {
                AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
                dto.setPersonId(param.getPersonId());
                //查询该人员信息
                PersonDetailParam detailParam = new PersonDetailParam();
                detailParam.setId(param.getPersonId());
                detailParam.setBusinessId(context.getCompany().getCompanyId());
                // The detail data is read without a null check; if the person lookup returns no
                // data, the NullPointerException is wrapped into a ServiceException by the catch
                // below.
                LansatecResult<PersonResult> detail = personService.detail(detailParam, context);
                if (!CollectionUtils.isEmpty(detail.getData().getLabelIds())) {
                    dto.setIncludeLabels(detail.getData().getLabelIds());
                }
                if (!CollectionUtils.isEmpty(detail.getData().getOrganizationIds())) {
                    dto.setIncludeOrganizations(detail.getData().getOrganizationIds());
                }
                floorList = imageRuleRefDao.listByPersonInfo(dto);
            } else {
                AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
                if (!ObjectUtils.isEmpty(param.getLabelId())) {
                    dto.setIncludeLabels(Collections.singletonList(param.getLabelId()));
                }

                if (!ObjectUtils.isEmpty(param.getOrgId())) {
                    dto.setIncludeOrganizations(Collections.singletonList(param.getOrgId()));
                }
                floorList = imageRuleRefDao.listByRestructure(dto);

            }
            //已绑定楼层的id
            List<String> floorIds = new ArrayList<>();
            if (!CollectionUtils.isEmpty(floorList)) {
                floorList.forEach(floor -> {
                    floorIds.add(floor.getZoneId());
                });
            }
            //去掉已绑定的楼层
            AcsPassRuleQueryDto queryDto = new AcsPassRuleQueryDto();
            // Every granted floor's zone id goes into the exclusion list; with nothing granted the
            // list is empty.
            queryDto.setZoneIds(floorIds);
            return LansatecResult.success(imageRuleRefDao.listByNotZoneIds(queryDto));
        } catch (Exception e) {
            logger.error("查询未绑定的派梯楼层异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Lists floors not granted to the subject, each with the names of the elevator devices on it,
     * split by online status. Granted floors are found as in listUnbindFloors. With a zone id, an
     * already granted zone gives an empty list; otherwise only that zone is queried. Without a
     * zone id, every granted zone is excluded. Elevator rows on the resulting floors are fetched,
     * their remote records are looked up in one call by id, and each floor's result collects the
     * device names. No unbound floor gives an empty list.
     */
    @Override
    public LansatecResult listFloors(AcsRestructureQueryParam param, LansatecCallContext context) throws ServiceException {
        try {
            List<AcsDeviceRestructureResult> results = new ArrayList<>();
            //查询已绑定的楼层
            List<AcsPassRuleImageResultDto> floorList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(param.getPersonId())) {
                AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
                dto.setPersonId(param.getPersonId());
                //查询该人员信息
                PersonDetailParam detailParam = new PersonDetailParam();
                detailParam.setId(param.getPersonId());
                detailParam.setBusinessId(context.getCompany().getCompanyId());
                LansatecResult<PersonResult> detail = personService.detail(detailParam, context);
                if (!CollectionUtils.isEmpty(detail.getData().getLabelIds())) {
                    dto.setIncludeLabels(detail.getData().getLabelIds());
                }
                if (!CollectionUtils.isEmpty(detail.getData().getOrganizationIds())) {
                    dto.setIncludeOrganizations(detail.getData().getOrganizationIds());
                }

                floorList = imageRuleRefDao.listByPersonInfo(dto);
            } else {
                AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
                if (!ObjectUtils.isEmpty(param.getLabelId())) {
                    dto.setIncludeLabels(Collections.singletonList(param.getLabelId()));
                }

                if (!ObjectUtils.isEmpty(param.getOrgId())) {
                    dto.setIncludeOrganizations(Collections.singletonList(param.getOrgId()));
                }
                floorList = imageRuleRefDao.listByRestructure(dto);
            }
            //查询设备
            AcsElevatorDeviceListDto dto = new AcsElevatorDeviceListDto();
            //楼层集合
            List<String> floorIds = new ArrayList<>();
            if (!CollectionUtils.isEmpty(floorList)) {
                floorList.forEach(floor -> {
                    floorIds.add(floor.getZoneId());
                });
            }
            AcsPassRuleQueryDto queryDto = new AcsPassRuleQueryDto();
            List<AcsPassRuleImageResultDto> unBindFloors = new ArrayList<>();
            //根据参数条件查询未绑定楼层
            if (!ObjectUtils.isEmpty(param.getZoneId())) {
                // A requested zone that is already granted has nothing unbound to show, so an
                // empty list is returned at once.
                if (floorIds.contains(param.getZoneId())) {
                    return LansatecResult.success(results);
                }
                // Sets the single zoneId field rather than zoneIds, so the DAO query is driven by
                // the requested zone only.
                queryDto.setZoneId(param.getZoneId());
                unBindFloors = imageRuleRefDao.listByNotZoneIds(queryDto);
            } else {
                queryDto.setZoneIds(floorIds);
                unBindFloors = imageRuleRefDao.listByNotZoneIds(queryDto);
            }

            List<String> unBindFloorIds = new ArrayList<>();
            // No unbound floor means no device lookup and an empty result list.
            if (CollectionUtils.isEmpty(unBindFloors)) {
                return LansatecResult.success(results);
            }
            unBindFloors.forEach(floor -> {
                unBindFloorIds.add(floor.getZoneId());
            });
            //根据楼层查询设备
            if (!ObjectUtils.isEmpty(param.getZoneId())) {
                // The requested zone narrows the device query to one floor; otherwise devices on
                // all unbound floors are fetched.
                dto.setCurrentFloorId(param.getZoneId());
            } else {
                dto.setCurrentFloorIds(unBindFloorIds);
            }
            List<AcsElevatorDeviceResultDTO> deviceList = acsElevatorDeviceDao.listByZoneIds(dto);
            List<String> deviceIds = new ArrayList<>();
            Map<String, DeviceResult> mapDevice = new HashMap<>();
            if (!CollectionUtils.isEmpty(deviceList)) {
                //读取设备，查询设备状态
                deviceList.forEach(device -> {
                    deviceIds.add(device.getDeviceId());
                });
                DeviceQueryParam queryParam = new DeviceQueryParam();
                queryParam.setBusinessId(context.getCompany().getCompanyId());
                queryParam.setIds(deviceIds);
                // The response's success flag is not checked; null or empty data leaves the map
                // empty, and every floor then gets empty device strings.
                LansatecResult<List<DeviceResult>> resultList = deviceService.list(queryParam, context);
                List<DeviceResult> list = resultList.getData();
                if (list != null && list.size() > 0) {
                    for (DeviceResult deviceResult : list) {
                        // Keyed by remote device id, which the loop below matches against each
                        // elevator row's deviceId; a repeated id keeps the last record.
                        mapDevice.put(deviceResult.getId(), deviceResult);
                    }
                }
            }
            //获取在线、离线状态
            for (AcsPassRuleImageResultDto floor : unBindFloors) {
                AcsDeviceRestructureResult result = new AcsDeviceRestructureResult();
                result.setZoneId(floor.getZoneId());
                result.setZoneName(floor.getZoneName());
                if (!CollectionUtils.isEmpty(deviceList)) {
                    // The parent id comes from the first device of the whole list, not necessarily
                    // one on this floor. The property value is used only when no device was found
                    // at all.
                    result.setParentId(deviceList.get(0).getCurrentBuildingId());//返回设备上面的建筑物id
                } else {
                    result.setParentId(floorBuildingId);//返回配置文件的建筑物id
                }

                // Names are joined with commas and no leading separator. Example: online devices A
                // then B give "A,B", and a floor with none keeps "".
                String online = "";
                String offline = "";
                if (!CollectionUtils.isEmpty(deviceList)) {
                    for (int i = 0; i < deviceList.size(); ++i) {
                        // Only devices whose current floor is this floor count, and a device
                        // without a remote record is skipped.
                        if (floor.getZoneId().equals(deviceList.get(i).getCurrentFloorId())) {
                            //同一楼层，或者条件楼层
                            DeviceResult deviceResult = mapDevice.get(deviceList.get(i).getDeviceId());
                            if (!ObjectUtils.isEmpty(deviceResult)) {
                                // Only the status string "2" counts as online; any other value,
                                // null included, goes to the offline list.
                                if ("2".equals(deviceResult.getOnlineStatus())) {
                                    //在线状态
                                    if ("".equals(online)) {
                                        online += deviceResult.getDeviceName();
                                    } else {
                                        online = online + "," + deviceResult.getDeviceName();
                                    }
                                } else {
                                    //离线状态
                                    if ("".equals(offline)) {
                                        offline += deviceResult.getDeviceName();
                                    } else {
                                        // Adding the char ',' to a String yields the same text as
                                        // the "," used for the online list.
                                        offline = offline + ',' + deviceResult.getDeviceName();
                                    }
                                }

                            }
                        }
                    }
                }
                result.setOnlineDevices(online);
                result.setOfflineDevices(offline);

                results.add(result);
            }
            return LansatecResult.success(results);
        } catch (Exception e) {
            logger.error("查询未绑定的派梯楼层异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Lists the floors granted to a person, or to a label and an organization, with the device
     * names on each floor split by online status. A business id in the param fills the context
     * company only when the context has none. No granted floor, or a requested zone that is not
     * granted, gives an empty list. When elevator rows exist on the floors, every granted floor
     * (or only the requested one) gets a result with device names. With no rows, a requested zone
     * returns just that floor; otherwise all granted floors are returned without device names.
     */
    @Override
    public LansatecResult listCondition(AcsRestructureQueryParam param, LansatecCallContext context) throws ServiceException {
        try {
            //返回结果
            List<AcsDeviceRestructureResult> results = new ArrayList<>();
            if (!ObjectUtils.isEmpty(param.getBusinessId())
                    && ObjectUtils.isEmpty(context.getCompany().getCompanyId())) {
                // The context object is changed in place, so every later call in this method, and
                // the caller holding the same context, sees this company id.
                context.getCompany().setCompanyId(param.getBusinessId());
            }
            //查询已绑定的楼层
            List<AcsPassRuleImageResultDto> floorList = new ArrayList<>();
            if (!ObjectUtils.isEmpty(param.getPersonId())) {
                AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
                dto.setPersonId(param.getPersonId());
                //查询该人员信息
                PersonDetailParam detailParam = new PersonDetailParam();
                detailParam.setId(param.getPersonId());
                detailParam.setBusinessId(context.getCompany().getCompanyId());
                LansatecResult<PersonResult> detail = personService.detail(detailParam, context);
                if (!CollectionUtils.isEmpty(detail.getData().getLabelIds())) {
                    dto.setIncludeLabels(detail.getData().getLabelIds());
                }
                if (!CollectionUtils.isEmpty(detail.getData().getOrganizationIds())) {
                    dto.setIncludeOrganizations(detail.getData().getOrganizationIds());
                }

                floorList = imageRuleRefDao.listByPersonInfo(dto);
            } else {
                AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
                if (!ObjectUtils.isEmpty(param.getLabelId())) {
                    dto.setIncludeLabels(Collections.singletonList(param.getLabelId()));
                }
                if (!ObjectUtils.isEmpty(param.getOrgId())) {
                    dto.setIncludeOrganizations(Collections.singletonList(param.getOrgId()));
                }
                floorList = imageRuleRefDao.listByRestructure(dto);
            }
            // With nothing granted, the method skips to returning the empty list.
            if (!CollectionUtils.isEmpty(floorList)) {
                //查询设备
                AcsElevatorDeviceListDto dto = new AcsElevatorDeviceListDto();
                //楼层集合
                List<String> floorIds = new ArrayList<>();
                floorList.forEach(floor -> {
                    floorIds.add(floor.getZoneId());
                });
                //根据楼层查询设备
                if (!ObjectUtils.isEmpty(param.getZoneId())) {
                    // An ungranted requested zone returns an empty list before any device query.
                    if (!floorIds.contains(param.getZoneId())) {
                        //该楼层没有权限，直接返回
                        return LansatecResult.success(results);
                    }
                    dto.setCurrentFloorIds(Collections.singletonList(param.getZoneId()));
                } else {
                    dto.setCurrentFloorIds(floorIds);
                }
                // Only elevator rows on granted floors, or on the one requested floor, are loaded.
                List<AcsElevatorDeviceResultDTO> deviceList = acsElevatorDeviceDao.listByZoneIds(dto);
                if (!CollectionUtils.isEmpty(deviceList)) {
                    List<String> deviceIds = new ArrayList<>();
                    //读取设备，查询设备状态
                    deviceList.forEach(device -> {
                        deviceIds.add(device.getDeviceId());
                    });
                    //获取在线、离线状态
                    Map<String, DeviceResult> mapDevice = new HashMap<>();
                    DeviceQueryParam queryParam = new DeviceQueryParam();
                    queryParam.setBusinessId(context.getCompany().getCompanyId());
                    queryParam.setIds(deviceIds);
                    // As in listFloors, the success flag is not checked; no data means an empty
                    // map and empty device strings.
                    LansatecResult<List<DeviceResult>> resultList = deviceService.list(queryParam, context);
                    List<DeviceResult> list = resultList.getData();
                    if (list != null && list.size() > 0) {
                        for (DeviceResult deviceResult : list) {
                            mapDevice.put(deviceResult.getId(), deviceResult);
                        }
                    }

                    // Each floor row becomes its own result, so a zone listed in several rows
                    // appears that many times.
                    for (AcsPassRuleImageResultDto floor : floorList) {
                        // True when no zone was requested or when this floor is the requested one.
                        if (ObjectUtils.isEmpty(param.getZoneId()) || (!ObjectUtils.isEmpty(param.getZoneId()) && param.getZoneId().equals(floor.getZoneId()))) {
                            AcsDeviceRestructureResult result = new AcsDeviceRestructureResult();
                            result.setZoneId(floor.getZoneId());
                            result.setZoneName(floor.getZoneName());
                            // Default parent id, replaced below by each matching device's
                            // building, so the last matching device wins. Example: devices on this
                            // floor in buildings B1 then B2 leave B2.
                            result.setParentId(floorBuildingId);

                            String online = "";
                            String offline = "";
                            for (int i = 0; i < deviceList.size(); ++i) {
                                if (floor.getZoneId().equals(deviceList.get(i).getCurrentFloorId())) {
                                    //同一楼层，或者条件楼层
                                    DeviceResult deviceResult = mapDevice.get(deviceList.get(i).getDeviceId());
                                    result.setParentId(deviceList.get(i).getCurrentBuildingId());
                                    if (!ObjectUtils.isEmpty(deviceResult)) {
                                        if ("2".equals(deviceResult.getOnlineStatus())) {
                                            //在线状态
                                            if ("".equals(online)) {
                                                online += deviceResult.getDeviceName();
                                            } else {
                                                online = online + "," + deviceResult.getDeviceName();
                                            }
                                        } else {
                                            //离线状态
                                            if ("".equals(offline)) {
                                                offline += deviceResult.getDeviceName();
                                            } else {
                                                offline = offline + ',' + deviceResult.getDeviceName();
                                            }
                                        }

                                    }
                                }
                            }
                            result.setOnlineDevices(online);
                            result.setOfflineDevices(offline);

                            results.add(result);
                        }
                    }
                } else if (!ObjectUtils.isEmpty(param.getZoneId())) {
                    // The contains check above guarantees a match, so this loop always returns at
                    // the first floor row for the requested zone.
                    for (AcsPassRuleImageResultDto floor : floorList) {
                        if (floor.getZoneId().equals(param.getZoneId())) {
                            AcsDeviceRestructureResult result = new AcsDeviceRestructureResult();
                            result.setZoneId(floor.getZoneId());
                            result.setZoneName(floor.getZoneName());
                            result.setParentId(floorBuildingId);
                            results.add(result);
                            return LansatecResult.success(results);
                        }
                    }
                } else {
                    //将所有楼层返回出去
                    for (AcsPassRuleImageResultDto floor : floorList) {
                        // No device rows and no requested zone: every granted floor is returned
                        // without device names, with the parent id taken from the property.
                        AcsDeviceRestructureResult result = new AcsDeviceRestructureResult();
                        result.setZoneId(floor.getZoneId());
                        result.setZoneName(floor.getZoneName());
                        result.setParentId(floorBuildingId);
                        results.add(result);
                    }
                }

            }
            return LansatecResult.success(results);
        } catch (Exception e) {
            logger.error("根据机构id、标签id、人员id查询派梯设备异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Returns, for each requested label in request order, the floors that label grants. An empty
     * or null label list returns success with null data instead of an empty list. Floor rows for
     * all labels come from one query and are grouped by labelId, keeping the query's order within
     * each label, and a label with no rows gets null details. Example: labels [L1, L2] and rows
     * (L1,F1), (L1,F2) give L1 with [F1, F2] and L2 with null. A label repeated in the request
     * appears that many times.
     */
    @Override
    public LansatecResult listConditionByLabelIds(AcsRestructureQueryParam param, LansatecCallContext context) throws ServiceException {
        try {
            //返回结果
            List<AcsLabelElevatorResult> results = new ArrayList<>();
            if (CollectionUtils.isEmpty(param.getLabelIds())) {
                return LansatecResult.success(null);
            }
            AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
            dto.setIncludeLabels(param.getLabelIds());
            //查询标签关联的楼层
            List<AcsPassRuleLabelResultDto> floorList = imageRuleRefDao.listFloorsByRestructure(dto);
            //key = label, value = floor
            Map<String, List<AcsPassRuleLabelResultDto>> maps = new HashMap<>();
            // With no rows at all, each label gets null details directly, which is the same output
            // the grouping branch would give.
            if (CollectionUtils.isEmpty(floorList)) {
                for (String label : param.getLabelIds()) {
                    AcsLabelElevatorResult result = new AcsLabelElevatorResult();
                    result.setLabelId(label);
                    result.setDetails(null);
                    results.add(result);
                }
            } else {
                //根据标签与楼层关联，拼map
                for (AcsPassRuleLabelResultDto resultDto : floorList) {
                    List<AcsPassRuleLabelResultDto> dtos = maps.get(resultDto.getLabelId());
                    if (!CollectionUtils.isEmpty(dtos)) {
                        dtos.add(resultDto);
                        maps.put(resultDto.getLabelId(), dtos);
                    } else {
                        List<AcsPassRuleLabelResultDto> dtoList = new ArrayList<>();
                        dtoList.add(resultDto);
                        maps.put(resultDto.getLabelId(), dtoList);
                    }
                }
                //转为AcsLabelElevatorResult类型
                for (String label : param.getLabelIds()) {
                    List<AcsPassRuleLabelResultDto> dtoList = maps.get(label);
                    AcsLabelElevatorResult result = new AcsLabelElevatorResult();
                    result.setLabelId(label);
                    if (!CollectionUtils.isEmpty(dtoList)) {
                        result.setDetails(dtoList);
                    } else {
                        result.setDetails(null);
                    }
                    results.add(result);
                }

            }
            return LansatecResult.success(results);
        } catch (Exception e) {
            logger.error("根据标签id集合查询派梯楼层权限异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Makes a label's or an organization's floor grants match the requested zone ids. Current
     * grants come from listByRestructure. Zones granted but not requested are removed, and zones
     * requested but not granted are added, resolved to zone details by listZoneInfoByIds. If
     * anything changes, a task row is inserted before the task service runs, and the task id is
     * put on the param and returned; with no change the data is null. Example: granted {F1, F2}
     * and requested {F2, F3} remove F1 and add F3, a task total of 2 when F3 resolves. With any
     * floor granted, a null zone id list throws and is wrapped as a ServiceException.
     */
    @Override
    public LansatecResult<String> bindingFloors(AcsRestructureBindingParam param, LansatecCallContext context) throws ServiceException {

        try {
            AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
            if (!ObjectUtils.isEmpty(param.getLabelId())) {
                dto.setIncludeLabels(Collections.singletonList(param.getLabelId()));
            }

            if (!ObjectUtils.isEmpty(param.getOrgId())) {
                dto.setIncludeOrganizations(Collections.singletonList(param.getOrgId()));
            }
            List<AcsPassRuleImageResultDto> floorList = imageRuleRefDao.listByRestructure(dto);
            //计算楼层差集，哪些解绑，哪些绑定
            List<String> floorIds = new ArrayList<>();
            for (AcsPassRuleImageResultDto resultDto : floorList) {
                floorIds.add(resultDto.getZoneId());
            }
            List<AcsPassRuleImageResultDto> addFloors = new ArrayList<>();
            List<String> delFloorIds = new ArrayList<>();
            List<String> addFloorIds = new ArrayList<>();
            if (!CollectionUtils.isEmpty(floorList)) {
                for (AcsPassRuleImageResultDto floor : floorList) {
                    if (!param.getZoneIds().contains(floor.getZoneId())) {
                        //解绑
                        delFloorIds.add(floor.getZoneId());
                    }
                }

                for (String zoneId : param.getZoneIds()) {
                    if (!floorIds.contains(zoneId)) {
                        addFloorIds.add(zoneId);
                    }
                }

                if (!CollectionUtils.isEmpty(addFloorIds)) {
                    addFloors.addAll(imageRuleRefDao.listZoneInfoByIds(addFloorIds));

                }
            } else {
                // With no current grants, every requested zone is resolved and added, and nothing
                // is removed.
                addFloors.addAll(imageRuleRefDao.listZoneInfoByIds(param.getZoneIds()));
            }
            if (!CollectionUtils.isEmpty(addFloors) || !CollectionUtils.isEmpty(delFloorIds)) {
                //不为空时存新的任务信息
                String taskId = genUUID();
                AcsDeviceTaskAddDto addDto = new AcsDeviceTaskAddDto();
                addDto.setId(taskId);
                // The total counts floors: resolved add rows plus removed ids, so a requested id
                // that listZoneInfoByIds does not return is not counted. bindDevices 0 and isStop
                // 0 set the starting progress and stop flag.
                addDto.setAllDevices(addFloors.size() + delFloorIds.size());
                addDto.setBindDevices(0);
                addDto.setIsStop(0);
                // Inserted before updateFloors, so the task row, and its id on the param, exist
                // when the task service runs.
                acsDeviceTaskDao.insert(addDto);
                param.setTaskId(taskId);
                //执行楼层绑定、解绑任务
                acsDeviceTaskService.updateFloors(param, addFloors, delFloorIds, context);
                return LansatecResult.success(taskId);
            }
            // No floor to add or remove: no task row is written and the data is null.
            return LansatecResult.success(null);
        } catch (Exception e) {
            logger.error("根据机构id、标签id、人员id查询派梯设备异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Follows the same diff-and-task flow as bindingFloors, but the current grants are those found
     * for the person. The person detail supplies the person's labels and organizations, and
     * listByPersonInfo is queried with the person id together with those labels and organizations.
     * As in listUnbindFloors, a person lookup without data ends in a wrapped NullPointerException.
     */
    @Override
    public LansatecResult<String> bindingPerson(AcsRestructureBindingParam param, LansatecCallContext context) throws ServiceException {
        try {
            AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
            dto.setPersonId(param.getPersonId());
            PersonDetailParam detailParam = new PersonDetailParam();
            detailParam.setId(param.getPersonId());
            detailParam.setBusinessId(context.getCompany().getCompanyId());
            LansatecResult<PersonResult> detail = personService.detail(detailParam, context);
            if (!CollectionUtils.isEmpty(detail.getData().getLabelIds())) {
                dto.setIncludeLabels(detail.getData().getLabelIds());
            }
            if (!CollectionUtils.isEmpty(detail.getData().getOrganizationIds())) {
                dto.setIncludeOrganizations(detail.getData().getOrganizationIds());
            }

            List<AcsPassRuleImageResultDto> floorList = imageRuleRefDao.listByPersonInfo(dto);
            //计算楼层差集，哪些解绑，哪些绑定
            List<String> floorIds = new ArrayList<>();
            floorList.forEach(floor -> {
                floorIds.add(floor.getZoneId());
            });
            for (AcsPassRuleImageResultDto resultDto : floorList) {
                floorIds.add(resultDto.getZoneId());
            }
            List<AcsPassRuleImageResultDto> addFloors = new ArrayList<>();
            List<String> delFloorIds = new ArrayList<>();
            List<String> addFloorIds = new ArrayList<>();
            if (!CollectionUtils.isEmpty(floorList)) {
                for (AcsPassRuleImageResultDto floor : floorList) {
                    if (!param.getZoneIds().contains(floor.getZoneId())) {
                        //解绑
                        delFloorIds.add(floor.getZoneId());
                    }
                }

                for (String zoneId : param.getZoneIds()) {
                    if (!floorIds.contains(zoneId)) {
                        addFloorIds.add(zoneId);
                    }
                }

                if (!CollectionUtils.isEmpty(addFloorIds)) {
                    addFloors.addAll(imageRuleRefDao.listZoneInfoByIds(addFloorIds));

                }
            } else {
                // Nothing currently granted: all requested zones are resolved and added.
                addFloors.addAll(imageRuleRefDao.listZoneInfoByIds(param.getZoneIds()));
            }

            if (!CollectionUtils.isEmpty(addFloors) || !CollectionUtils.isEmpty(delFloorIds)) {
                //不为空时存新的任务信息
                String taskId = genUUID();
                AcsDeviceTaskAddDto addDto = new AcsDeviceTaskAddDto();
                addDto.setId(taskId);
                // Counts the resolved floors to add plus the floors to remove.
                addDto.setAllDevices(addFloors.size() + delFloorIds.size());
                addDto.setBindDevices(0);
                addDto.setIsStop(0);
                acsDeviceTaskDao.insert(addDto);
                param.setTaskId(taskId);
                //执行楼层绑定、解绑任务
                acsDeviceTaskService.updateFloors(param, addFloors, delFloorIds, context);
                return LansatecResult.success(taskId);
            }
            // No change in grants: no task row is written and the data is null.
            return LansatecResult.success(null);
        } catch (Exception e) {
            logger.error("根人员批量绑定派梯楼层异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Returns the task row stored by bindingFloors or bindingPerson, as the DAO gives it.
     */
    @Override
    public LansatecResult<AcsDeviceTaskDTO> getTask(AcsDeviceRestructureTaskParam param, LansatecCallContext context) throws ServiceException {
        try {
            return LansatecResult.success(acsDeviceTaskDao.getById(param.getTaskId()));
        } catch (Exception e) {
            logger.error("根据任务id查询任务详情异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Writes only the stop flag (1) for the task id. The result is true whenever the update does
     * not throw, whether or not a row matched.
     */
    @Override
    public LansatecResult<Boolean> setTaskStop(AcsDeviceRestructureTaskParam param, LansatecCallContext context) throws ServiceException {
        try {
            AcsDeviceTaskAddDto dto = new AcsDeviceTaskAddDto();
            dto.setId(param.getTaskId());
            dto.setIsStop(1);
            acsDeviceTaskDao.updateIsStop(dto);
            return LansatecResult.success(true);
        } catch (Exception e) {
            logger.error("编辑任务进程异常，原因：", e);
            throw new ServiceException(e);
        }
    }

    /**
     * Creates a building's default image store, binds it and returns the new store id. The store
     * is named from the param's currentBuilding and owned by the caller's company and application.
     * A failed create throws a ServiceException with the remote code and message. The store is
     * then bound to the application and afterwards to the device. If the device binding throws a
     * ServiceException, the store is deleted and the error is rethrown with its code and message.
     * Callers save the building mapping only after this method returns.
     */
    private String addImageStore(AcsElevatorDeviceAddParam param, LansatecCallContext context) throws ServiceException {
        ImageStoreAddParam imageStoreAddParam = new ImageStoreAddParam();
        String applicationId = acsApplicationService.getApplicationId(context.getCompany().getCompanyId());
        // String concatenation turns a null building name into the text "null" before the suffix.
        imageStoreAddParam.setName(param.getCurrentBuilding() + "-默认图库");
        imageStoreAddParam.setType((short) 1);
        imageStoreAddParam.setSourceApplicationId(applicationId);
        imageStoreAddParam.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<String> imageStoreResult = imageStoreService.add(imageStoreAddParam, context);
        if (!imageStoreResult.isSuccess()) {
            logger.info("远程调用新增图库失败,原因：" + imageStoreResult.getMessage());
            throw new ServiceException(imageStoreResult.getCode(), imageStoreResult.getMessage());
        }
        logger.info("远程调用新增图库出参：imageStoreId=[{}]", imageStoreResult.getData());
        DeviceImageStoreAppBindParam appBindParam = new DeviceImageStoreAppBindParam();
        appBindParam.setImageStoreId(imageStoreResult.getData());
        appBindParam.setApplicationId(applicationId);
        acsDeviceImageStoreAppBindService.bindAppImageStoreDevice(appBindParam, context);

        try {
            DeviceImageStoreAppBindParam bindParam = new DeviceImageStoreAppBindParam();
            bindParam.setImageStoreId(imageStoreResult.getData());
            bindParam.setDeviceId(param.getDeviceId());
            bindParam.setApplicationId(applicationId);
            acsDeviceImageStoreAppBindService.bindDeviceAndImageStore(bindParam, context);
        } catch (ServiceException e) {
            logger.error("图库关联失败,图库id={},原因:{}", imageStoreResult.getData(), e.getMessage());
            ImageStoreDelParam delParam = new ImageStoreDelParam();
            delParam.setId(imageStoreResult.getData());
            delParam.setBusinessId(context.getCompany().getCompanyId());
            logger.info("回滚删除图库开始,delParam={},context={}", JSONObject.toJSON(delParam), JSONObject.toJSON(context));
            LansatecResult<Boolean> deleteResult = imageStoreService.delete(delParam, context);
            logger.info("删除图库：图库id={},结果:{}", imageStoreResult, deleteResult.getMessage());
            throw new ServiceException(e.getCode(), e.getMessage());
        }

        // The id returned by the remote create, also used for both bindings.
        return imageStoreResult.getData();
    }

    /**
     * 过滤出未绑定派梯的设备
     *
     * @param pageResult
     * @param context
     * @return
     * @throws ServiceException
     */
    private List<DeviceResult> deviceFilter(List<DeviceResult> pageResult, LansatecCallContext context) throws ServiceException {
        //查询已绑定派梯的设备
        List<AcsDeviceNewResult> acsDeviceNewResults = getBoundAcsDevices(context);
        // Device ids already registered as elevator devices, taken from getBoundAcsDevices.
        List<String> acsDeviceIds = acsDeviceNewResults.stream().map(AcsDeviceNewResult::getDeviceId).collect(Collectors.toList());
        List<String> deviceIds = pageResult.stream().map(DeviceResult::getId).collect(Collectors.toList());
        // newList is the result of the project's removeList applied to the listed ids and the
        // registered ids. The loop below maps each of its ids back to a record, so the output
        // follows its order.
        List<String> newList = CollectionUtils.removeList(deviceIds, acsDeviceIds);
        List<DeviceResult> newDeviceResultList = new ArrayList<>();
        // Collectors.toMap throws IllegalStateException if the remote list holds the same id
        // twice.
        Map<String, DeviceResult> deviceResultMap = pageResult.stream().collect(Collectors.toMap(DeviceResult::getId, d -> d));
        for (String id : newList) {
            newDeviceResultList.add(deviceResultMap.get(id));
        }
        return newDeviceResultList;
    }

    /**
     * 查询已绑定派梯的设备
     *
     * @return
     */
    private List<AcsDeviceNewResult> getBoundAcsDevices(LansatecCallContext context) throws ServiceException {
        // Stays empty when the company has no elevator rows, or when the remote service returns no
        // data for them.
        List<AcsDeviceNewResult> acsDeviceNewResultList = new ArrayList<>();
        //已绑定派梯设备的
        List<AcsElevatorDeviceResultDTO> acsDeviceList;
        AcsElevatorDeviceQueryDTO dto = new AcsElevatorDeviceQueryDTO();
        dto.setBusinessId(context.getCompany().getCompanyId());
        try {
            acsDeviceList = acsElevatorDeviceDao.get(dto);
        } catch (ServiceException e) {
            // A DAO failure is replaced by a fixed message code, and the original cause is
            // dropped.
            throw new ServiceException("76260007", this.getMessage("76260007"));
        }
        //所有的所属区域
        Map<String, String> areaMap = this.getAllAreaMap(context);
        if (CollectionUtils.isNotEmpty(acsDeviceList)) {
            List<String> deviceIds = acsDeviceList.stream().map(AcsElevatorDeviceResultDTO::getDeviceId).collect(Collectors.toList());
            DeviceQueryParam queryParam = new DeviceQueryParam();
            queryParam.setIds(deviceIds);
            queryParam.setBusinessId(context.getCompany().getCompanyId());
            // One remote call for all registered ids, scoped to the caller's company.
            LansatecResult<List<DeviceResult>> deviceResult = deviceService.list(queryParam, context);
            // Unlike in devicePage, a failed remote call here is an error.
            if (!deviceResult.isSuccess()) {
                logger.error("查询设备信息列表失败,原因={}", deviceResult.getMessage());
                throw new ServiceException("查询设备信息列表失败");
            }
            if (CollectionUtils.isNotEmpty(deviceResult.getData())) {
                // Only devices the remote service returns appear, so a registered id without a
                // remote record is absent from the result.
                acsDeviceNewResultList = this.convertDeviceNewResult(deviceResult.getData(), areaMap);
            }
        }
        return acsDeviceNewResultList;
    }

    /**
     * Flattens the company's area tree into an id-to-name map. The tree comes from the cacheable
     * area service, and its data must be non-null because getAreaMap iterates it directly.
     */
    protected Map<String, String> getAllAreaMap(LansatecCallContext context) {
        DeviceAreaTreeParam areaTreeParam = new DeviceAreaTreeParam();
        areaTreeParam.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<List<AreaTreeResult>> areaTree = acsAreaTreeCacheableService.tree(areaTreeParam, context);
        Map<String, String> areaMap = new HashMap<>();
        getAreaMap(areaTree.getData(), areaMap);
        return areaMap;
    }

    /**
     * Walks the tree depth first, parents before children, putting each node's id and name into
     * the map; a repeated id keeps the name visited last. Example: root id1 "A" with child id2 "B"
     * gives {id1: A, id2: B}.
     */
    protected void getAreaMap(List<AreaTreeResult> areaTreeResultList, Map<String, String> areaMap) {
        for (AreaTreeResult areaTree : areaTreeResultList) {
            areaMap.put(areaTree.getId(), areaTree.getName());
            if (areaTree.getChildren() != null) {
                getAreaMap(areaTree.getChildren(), areaMap);
            }
        }
    }

    /**
     * 转换为自定义result
     * @param datas
     * @param areaMap
     * @return
     */
    protected List<AcsDeviceNewResult> convertDeviceNewResult(Collection<DeviceResult> datas, Map<String, String> areaMap) {
        List<AcsDeviceNewResult> result = new ArrayList<>();
        for (DeviceResult data : datas) {
            AcsDeviceNewResult acsDeviceResult = new AcsDeviceNewResult();
            // Copies matching properties first; the lines below then set id and deviceId from the
            // remote id and fill the converted status, address and area fields.
            BeanCopyUtils.copyProperties(data, acsDeviceResult);
            acsDeviceResult.setId(data.getId());
            acsDeviceResult.setDeviceId(data.getId());
            // Integer.valueOf throws NumberFormatException for a null or non-numeric status, which
            // aborts the whole conversion.
            acsDeviceResult.setDeviceStatus(Integer.valueOf(data.getStatus()));
            acsDeviceResult.setDeviceOnlineStatus(Integer.valueOf(data.getOnlineStatus()));
            acsDeviceResult.setAddress(this.getAddress(data));
            // Null when the device's area id is not in the area map.
            acsDeviceResult.setAreaName(areaMap.get(data.getAreaId()));
            result.add(acsDeviceResult);
        }
        return result;
    }

    /**
     * Joins the district merge name and the area name with a space and skips blank parts; trim
     * drops the leading space when only the area name is present. Example: "D" and "A" give "D A",
     * blank and "A" give "A", and both blank give "".
     */
    protected String getAddress(DeviceResult data) {
        StringBuffer sb = new StringBuffer();
        if (StringUtils.isNotBlank(data.getDistrictMergeName())) {
            sb.append(data.getDistrictMergeName());
        }
        if (StringUtils.isNotBlank(data.getAreaName())) {
            sb.append(" ");
            sb.append(data.getAreaName());
        }
        return sb.toString().trim();
    }

    /**
     * Slices one page from the list, with 1-based page numbers. The loop stops after pageSize
     * items or at the list end, and a page past the end gives an empty list because the remaining
     * count is negative. Example: 25 items, pageSize 10 and page 3 start at index 20 and yield 5
     * items (indexes 20 to 24). Each item is copied into a new DeviceResult, and null or empty
     * input gives an empty list.
     */
    private List<DeviceResult> page(List<AcsDeviceNewResult> dataList, int pageSize, int currentPage) {
        List<DeviceResult> currentPageList = new ArrayList<>();
        if ((null != dataList) && (dataList.size() > 0)) {
            // The start index is (currentPage - 1) * pageSize, so page 2 of size 10 starts at 10;
            // page 1, zero and negative pages start at 0.
            int currIdx = (currentPage > 1 ? (currentPage - 1) * pageSize : 0);
            for (int i = 0; i < pageSize && i < dataList.size() - currIdx; i++) {
                AcsDeviceNewResult data = dataList.get(currIdx + i);
                DeviceResult deviceResult=BeanCopyUtils.copyProperties(data, DeviceResult.class);
                currentPageList.add(deviceResult);
            }
        }
        return currentPageList;
    }

}
