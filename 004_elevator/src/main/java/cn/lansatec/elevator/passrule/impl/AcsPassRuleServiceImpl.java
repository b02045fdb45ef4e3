/*
 * Manages elevator pass rules for floor zones, where each rule row points to a remote image store
 * that holds the people the rule lets through. Creating a rule creates the image store, binds it
 * to the company's application and to each elevator device on the floor, and then inserts the rule
 * row. Editing and deleting first reject default rules, then keep the store and its device
 * bindings in step with the row. Queries read rows filtered by the caller's company id and can add
 * remote image store data; paging a zone that has no rules creates a default rule first. Floor
 * listing walks the zone tree down to FLOOR nodes and counts devices and persons for each one.
 */
package cn.lansatec.elevator.passrule.impl;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreEditParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreListResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStorePersonService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.service.AcsApplicationService;
import cn.lansatec.elevator.device.dao.AcsElevatorDeviceDao;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppBindParam;
import cn.lansatec.elevator.device.setting.param.DeviceImageStoreAppUnbindParam;
import cn.lansatec.elevator.device.setting.service.AcsDeviceImageStoreAppBindService;
import cn.lansatec.elevator.em.AcsPassTypeEnum;
import cn.lansatec.elevator.passrule.dao.AcsPassRuleDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleAddDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleEditDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleIsDefaultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleResultDto;
import cn.lansatec.elevator.passrule.param.AcsPassRuleDeleteParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleEditParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleFloorParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleImageParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleIsDefaultParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleNewParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleQueryParam;
import cn.lansatec.elevator.passrule.param.AcsPassTimeCycleParam;
import cn.lansatec.elevator.passrule.result.AcsPassRuleDetailResult;
import cn.lansatec.elevator.passrule.result.AcsPassRuleFloorResult;
import cn.lansatec.elevator.passrule.result.AcsPassRuleResult;
import cn.lansatec.elevator.passrule.service.AcsPassRuleService;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.service.AcsPersonService;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 通行规则
 **/
@Service
public class AcsPassRuleServiceImpl extends AbstractAcsPassService implements AcsPassRuleService {
    @Resource
    private ImageStoreService imageStoreService;
    @Resource
    private ImageStorePersonService imageStorePersonService;
    @Resource
    private PersonService personService;
    @Resource
    private ZoneService zoneService;
    /**
     * Maps the caller's company id to the application id used when image stores are created, bound
     * and unbound.
     */
    @Autowired
    private AcsApplicationService acsApplicationService;
    @Autowired
    private AcsPersonService acsPersonService;
    @Resource
    private AcsPassRuleDao acsPassRuleDao;
    /**
     * Records and removes the links between an image store, the application and individual
     * elevator devices, in addImageStore and delete.
     */
    @Resource
    private AcsDeviceImageStoreAppBindService acsDeviceImageStoreAppBindService;
    /**
     * Finds the elevator devices whose current floor is a given zone id; used for counts in
     * listFloor and for device binding in addImageStore and delete.
     */
    @Resource
    private AcsElevatorDeviceDao acsElevatorDeviceDao;

    @Override
    public LansatecResult<List<AcsPassRuleFloorResult>> listFloor(AcsPassRuleFloorParam param, LansatecCallContext context) throws ServiceException {
        ZoneNextTreeParam treeParam = new ZoneNextTreeParam();
        treeParam.setParentId(param.getZoneId());
        // The tree is fetched starting from param's zone id as parent. A failed remote call is
        // rethrown with its own code and message, so it is not turned into code 76260520.
        LansatecResult<List<ZoneTreeResult>> zoneTree = zoneService.tree(treeParam, context);
        if (!zoneTree.isSuccess()) {
            logger.info("远程调用查询区域树状图失败,原因：" + zoneTree.getMessage());
            throw new ServiceException(zoneTree.getCode(), zoneTree.getMessage());
        }
        try {
            List<AcsPassRuleFloorResult> passRuleResults = new ArrayList<>();
            // An empty or null tree gives a successful empty list, and no device or person lookups
            // are made.
            if (CollectionUtils.isEmpty(zoneTree.getData())) {
                return LansatecResult.success(passRuleResults);
            }
            // Each top-level node is walked depth-first, so floors come out in tree order; for
            // example, a building with floors F1 and F2 gives [F1, F2].
            for (ZoneTreeResult zoneTreeResult : zoneTree.getData()) {
                collectFloors(zoneTreeResult, passRuleResults);
            }
            for (AcsPassRuleFloorResult passRuleResult : passRuleResults) {
                AcsElevatorDeviceListDto dto = new AcsElevatorDeviceListDto();
                dto.setBusinessId(context.getCompany().getCompanyId());
                dto.setCurrentFloorId(passRuleResult.getId());
                // Devices are matched by company id and by current floor id equal to this floor's
                // zone id; only the size of the list is kept.
                List<AcsElevatorDeviceResultDTO> deviceList = acsElevatorDeviceDao.listByZoneId(dto);
                passRuleResult.setDeviceNumber(deviceList.size());
                AcsPersonQueryParam personParam = new AcsPersonQueryParam();
                personParam.setZoneId(passRuleResult.getId());
                // Only totalRows is used, so the page size of 10 does not limit the count.
                LansatecPageInfo pageInfo = new LansatecPageInfo(1, 10);
                LansatecResult<LansatecPageAble<AcsPersonResult>> page = acsPersonService.page(personParam, pageInfo, context);
                if (!page.isSuccess()) {
                    // A failed person page aborts the whole listing; counts already set on earlier
                    // floors are not returned.
                    throw new ServiceException(page.getCode(), page.getMessage());
                }
                passRuleResult.setPersonNumber(page.getData().getTotalRows());
            }
            return LansatecResult.success(passRuleResults);
        } catch (DataAccessException e) {
            logger.error("查询所有楼层信息失败");
            throw new ServiceException("76260520", getMessage("76260520"));
        }

    }

    @Override
    public LansatecResult<String> getIsDefaultByZoneId(AcsPassRuleIsDefaultParam param, LansatecCallContext context) throws ServiceException {
        try {
            AcsPassRuleIsDefaultDto dto = new AcsPassRuleIsDefaultDto();
            dto.setZoneId(param.getZoneId());
            dto.setBusinessId(context.getCompany().getCompanyId());
            return LansatecResult.success(acsPassRuleDao.getIsDefaultByZoneId(dto));
        } catch (DataAccessException e) {
            logger.error("根据楼层id获取默认图库id失败");
            throw new ServiceException("76260524", getMessage("76260524"));
        }
    }

    @LansatecParamsValidate(argsIndexs = {0, 1})
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    public LansatecResult<String> add(AcsPassRuleNewParam param, LansatecCallContext context) throws ServiceException {

        // Throws if the remote image store cannot be created or bound, so in that case no rule row
        // is inserted.
        String imageStoreId = addImageStore(param, context);
        AcsPassRuleAddDto dto = new AcsPassRuleAddDto();
        dto.setId(genUUID());
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setName(param.getRuleName());
        dto.setImageStoreId(imageStoreId);
        dto.setZoneId(param.getZoneId());
        dto.setZoneName(param.getZoneName());
        // Start and end times are stored as the rule's begin and end dates; list and detail report
        // a rule as AUTO_PASS when either of them is set.
        dto.setBeginDate(param.getStartTime());
        dto.setEndDate(param.getEndTime());
        dto.setIsDefault(param.getIsDefault());
        try {
            acsPassRuleDao.insert(dto);
            return LansatecResult.success(imageStoreId);
        } catch (DataAccessException e) {
            logger.error("添加通行规则失败");
            throw new ServiceException("76260505", getMessage("76260505"));
        }
    }

    private String addImageStore(AcsPassRuleNewParam param, LansatecCallContext context) throws ServiceException {
        // Creates the remote image store for a new rule, binds it to the application and to each
        // device on the rule's floor, and returns the new store id.
        ImageStoreAddParam imageStoreAddParam = new ImageStoreAddParam();
        String applicationId = acsApplicationService.getApplicationId(context.getCompany().getCompanyId());
        // Matching properties are copied first, and the explicit setters below then overwrite the
        // expiry dates, name, type, source application and business id.
        BeanCopyUtils.copyProperties(param, imageStoreAddParam);
        imageStoreAddParam.setExpiryBeginDate(param.getStartTime());
        imageStoreAddParam.setExpiryEndDate(param.getEndTime());
        // The store name joins zone and rule names, e.g. zone "F3" and rule "Staff" give
        // "F3-Staff".
        imageStoreAddParam.setName(param.getZoneName() + "-" + param.getRuleName());
        imageStoreAddParam.setType((short) 1);
        imageStoreAddParam.setSourceApplicationId(applicationId);
        // 业务租户id
        imageStoreAddParam.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<String> imageStoreResult = imageStoreService.add(imageStoreAddParam, context);
        if (!imageStoreResult.isSuccess()) {
            logger.info("远程调用新增图库失败,原因：" + imageStoreResult.getMessage());
            throw new ServiceException(imageStoreResult.getCode(), imageStoreResult.getMessage());
        }
        AcsElevatorDeviceListDto dto = new AcsElevatorDeviceListDto();
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setCurrentFloorId(param.getZoneId());
        // If the device lookup fails, the error is only logged and deviceList stays null, so the
        // store is still created and bound to the application but to no device.
        List<AcsElevatorDeviceResultDTO> deviceList = null;
        try {
            deviceList = acsElevatorDeviceDao.listByZoneId(dto);
        } catch (DataAccessException e) {
            logger.error("根据楼层id获取设备信息失败，原因是：{}", e.getMessage());
        }
        //新增完图库 进行图库和当前应用的绑定
        DeviceImageStoreAppBindParam appBindParam = new DeviceImageStoreAppBindParam();
        appBindParam.setImageStoreId(imageStoreResult.getData());
        appBindParam.setApplicationId(applicationId);
        // The application binding is made whether or not the floor has devices.
        acsDeviceImageStoreAppBindService.bindAppImageStoreDevice(appBindParam, context);
        //新增完图库，存入中间表记录
        if (!CollectionUtils.isEmpty(deviceList)) {
            for (AcsElevatorDeviceResultDTO device : deviceList) {
                try {
                    DeviceImageStoreAppBindParam bindParam = new DeviceImageStoreAppBindParam();
                    bindParam.setImageStoreId(imageStoreResult.getData());
                    bindParam.setDeviceId(device.getDeviceId());
                    bindParam.setApplicationId(applicationId);
                    // Each device on the floor gets its own binding to the new store, with the
                    // application id.
                    acsDeviceImageStoreAppBindService.bindDeviceAndImageStore(bindParam, context);
                } catch (ServiceException e) {
                    logger.error("图库关联失败,图库id={},原因:{}", imageStoreResult.getData(), e.getMessage());
                    ImageStoreDelParam delParam = new ImageStoreDelParam();
                    delParam.setId(imageStoreResult.getData());
                    delParam.setBusinessId(context.getCompany().getCompanyId());
                    logger.info("回滚删除图库开始,delParam={},context={}", JSONObject.toJSON(delParam), JSONObject.toJSON(context));
                    // When a device binding fails, the store just created is deleted remotely. The
                    // delete result is only logged, and the original error code and message are
                    // thrown again, which stops the rule insert in add.
                    LansatecResult<Boolean> deleteResult = imageStoreService.delete(delParam, context);
                    logger.info("删除图库：图库id={},结果:{}", imageStoreResult, deleteResult.getMessage());
                    throw new ServiceException(e.getCode(), e.getMessage());
                }
            }
        }
        return imageStoreResult.getData();
    }

    @LansatecParamsValidate(argsIndexs = {0, 1})
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    public LansatecResult<Boolean> update(AcsPassRuleEditParam param, LansatecCallContext context) throws ServiceException {

        // Throws before anything changes if the rule is a default rule. An id that matches no rule
        // is not rejected here.
        checkDefaultRule(Collections.singletonList(param.getId()), context);

        AcsPassRuleEditDto dto = new AcsPassRuleEditDto();
        // Copies matching properties from both param and context into the dto; the explicit
        // setters after it take precedence.
        BeanCopyUtils.copyProperties(param, context, dto);
        // Both the cron and the JSON validity fields are sent as null with the update, matching
        // updateImageStore, which also sends a null cron.
        dto.setValidDateCron(null);
        dto.setValidDateJson(null);
        dto.setBeginDate(param.getStartTime());
        dto.setEndDate(param.getEndTime());
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setName(param.getRuleName());
        try {
            acsPassRuleDao.update(dto);
            // The row is read back after the update so the image store edit sees the stored
            // values. The rule must exist under the caller's company id, since the first row is
            // used without a check.
            List<AcsPassRuleResultDto> ruleList = getRuleByIds(Collections.singletonList(dto.getId()), context);
            updateImageStore(param, ruleList.get(0), context);
            return LansatecResult.success(true);
        } catch (DataAccessException e) {
            logger.error("编辑通行规则编辑失败");
            throw new ServiceException("76260506", getMessage("76260506"));
        }
    }

    // 验证通行规则是否为门禁默认规则
    private List<AcsPassRuleResultDto> checkDefaultRule(List<String> ruleIds, LansatecCallContext context) throws ServiceException {
        List<AcsPassRuleResultDto> resultDtoList = getRuleByIds(ruleIds, context);
        for (AcsPassRuleResultDto resultDto : resultDtoList) {
            if (!ObjectUtils.isEmpty(resultDto.getIsDefault()) && resultDto.getIsDefault() == 1) {
                throw new ServiceException("门禁默认规则不可编辑和删除");
            }
        }
        return resultDtoList;
    }

    private void updateImageStore(AcsPassRuleEditParam param, AcsPassRuleResultDto ruleResultDto, LansatecCallContext context) throws ServiceException {
        // The edit param is built from the store's current detail, so fields this method does not
        // set keep their remote values.
        ImageStoreDetailResult imageStoreDetail = getImageStoreDetail(ruleResultDto.getImageStoreId(), context);
        //按照规则适配编辑图库同步接口入参
        ImageStoreEditParam imageStoreEditParam = getEditParamByImageStore(imageStoreDetail);
        //更新原始值
        BeanCopyUtils.copyProperties(ruleResultDto, imageStoreEditParam);
        // 编辑传过来的入参全覆盖
        BeanCopyUtils.copyProperties(param, imageStoreEditParam);
        imageStoreEditParam.setName(param.getZoneName() + "-" + param.getRuleName());
        // 规则时间策略目前只增加了long-Time，auto_pass 时传参起止时间，其他默认是null
        imageStoreEditParam.setExpiryBeginDate(param.getStartTime());
        imageStoreEditParam.setExpiryEndDate(param.getEndTime());
        imageStoreEditParam.setValidDateCron(null);
        // 业务租户id
        imageStoreEditParam.setBusinessId(context.getCompany().getCompanyId());
        // A failed remote edit throws with the remote code and message. Because this runs inside
        // update's transaction, the row update is rolled back as well.
        LansatecResult<Boolean> result = imageStoreService.edit(imageStoreEditParam, context);
        if (!result.isSuccess()) {
            logger.info("远程调用编辑图库失败：原因:" + result.getMessage());
            throw new ServiceException(result.getCode(), result.getMessage());
        }
    }

    private List<AcsPassRuleResultDto> getRuleByIds(List<String> ruleIds, LansatecCallContext context) throws ServiceException {
        // Filters by the id list and the caller's company id; ids that are missing or belong to
        // another company simply return no row.
        AcsPassRuleQueryDto dto = new AcsPassRuleQueryDto();
        dto.setIds(ruleIds);
        dto.setBusinessId(context.getCompany().getCompanyId());
        try {
            return acsPassRuleDao.list(dto);
        } catch (DataAccessException e) {
            logger.error("通行规则查询失败");
            throw new ServiceException("通行规则查询失败");
        }
    }

    @LansatecParamsValidate(argsIndexs = {0, 1})
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    public LansatecResult<Boolean> delete(AcsPassRuleDeleteParam param, LansatecCallContext context) throws ServiceException {

        // The default-rule check runs for all ids before any unbinding, so one default rule in the
        // list aborts the whole delete with nothing changed.
        List<AcsPassRuleResultDto> resultDtos = checkDefaultRule(param.getIds(), context);
        String applicationId = acsApplicationService.getApplicationId(context.getCompany().getCompanyId());
        AcsElevatorDeviceListDto deviceListDto = new AcsElevatorDeviceListDto();
        deviceListDto.setBusinessId(context.getCompany().getCompanyId());
        // One zone id from param is used to find devices for every rule in the list, so all ids
        // are treated as rules of that same floor.
        deviceListDto.setCurrentFloorId(param.getZoneId());
        List<AcsElevatorDeviceResultDTO> deviceList = null;
        try {
            // A failed device lookup is only logged; deviceList stays null and every rule then
            // goes down the deleteImageStore branch.
            deviceList = acsElevatorDeviceDao.listByZoneId(deviceListDto);
        } catch (DataAccessException e) {
            logger.error("根据楼层id获取设备信息失败，原因是：{}", e.getMessage());
        }
        for (AcsPassRuleResultDto dto : resultDtos) {
            // With devices present, each rule is unbound from each device, e.g. 2 rules on a floor
            // with 3 devices make 6 unbind calls.
            if (!CollectionUtils.isEmpty(deviceList)) {
                for (AcsElevatorDeviceResultDTO device : deviceList) {
                    DeviceImageStoreAppUnbindParam unbindParam = new DeviceImageStoreAppUnbindParam();
                    unbindParam.setApplicationId(applicationId);
                    unbindParam.setDeviceId(device.getDeviceId());
                    unbindParam.setDeviceCode(device.getDeviceCode());
                    unbindParam.setImageStoreId(dto.getImageStoreId());
                    acsDeviceImageStoreAppBindService.unbindAppImageStoreDevice(unbindParam, context);
                }
            } else {
                // With no devices, the store is handled once for the rule with only the
                // application id and store id, through deleteImageStore.
                DeviceImageStoreAppUnbindParam unbindParam = new DeviceImageStoreAppUnbindParam();
                unbindParam.setApplicationId(applicationId);
                unbindParam.setImageStoreId(dto.getImageStoreId());
                acsDeviceImageStoreAppBindService.deleteImageStore(unbindParam, context);
            }
        }
        // Rows are deleted by id and company id only after all the unbinding calls, so a failed
        // unbind leaves the rows in place.
        AcsPassRuleDeleteDto dto = new AcsPassRuleDeleteDto();
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setIds(param.getIds());
        try {
            acsPassRuleDao.delete(dto);
            return LansatecResult.success(true);
        } catch (DataAccessException e) {
            logger.error("通行规则删除失败");
            throw new ServiceException("76260507", getMessage("76260507"));
        }
    }

    @LansatecParamsValidate(argsIndexs = {0, 1})
    @Override
    public LansatecResult<AcsPassRuleDetailResult> detail(AcsPassRuleQueryParam param, LansatecCallContext context) throws ServiceException {
        // Every matching field of param becomes a filter, scoped to the caller's company.
        try {
            AcsPassRuleQueryDto dto = new AcsPassRuleQueryDto();
            BeanCopyUtils.copyProperties(param, dto);
            dto.setBusinessId(context.getCompany().getCompanyId());
            List<AcsPassRuleResultDto> passRuleResult = acsPassRuleDao.list(dto);
            if (CollectionUtils.isEmpty(passRuleResult)) {
                // No match gives a failed result with code 76260517 instead of an exception. When
                // several rows match, only the first is used.
                return LansatecResult.fail("76260517", getMessage("76260517"));
            }
            AcsPassRuleDetailResult result = convertRuleDetailResult(passRuleResult.get(0), context);
            return LansatecResult.success(result);
        } catch (DataAccessException e) {
            logger.error("查询通行规则详情失败");
            throw new ServiceException("76260508", getMessage("76260508"));
        }
    }

    /**
     * Turns rule rows into results. With needDetail true it makes one remote list call for all of
     * the rules' image stores and adds person count, organizations and labels to each result.
     */
    private List<AcsPassRuleResult> convertRulePageResult(List<AcsPassRuleResultDto> passRuleResultDtos, LansatecCallContext context, boolean needDetail) throws ServiceException {
        List<AcsPassRuleResult> results = new ArrayList<>();
        Map<String, ImageStoreListResult> imageStoreResultMap = null;
        if (needDetail) {
            List<String> imageStoreIds = passRuleResultDtos.stream().map(AcsPassRuleResultDto::getImageStoreId).collect(Collectors.toList());
            List<ImageStoreListResult> imageStoreListResult = getImageStorePageResult(imageStoreIds, context);
            // toMap needs the store ids returned by the list call to be distinct; a repeated id
            // makes it throw IllegalStateException.
            imageStoreResultMap = imageStoreListResult.stream().collect(Collectors.toMap(ImageStoreListResult::getId, store -> store));
        }
        for (AcsPassRuleResultDto dto : passRuleResultDtos) {
            AcsPassRuleResult result = new AcsPassRuleResult();
            BeanCopyUtils.copyProperties(dto, result);
            result.setRuleName(dto.getName());
            result.setPassType(AcsPassTypeEnum.LONG_TIME.getCode());
            // A rule with either date set is reported as AUTO_PASS. Otherwise it is LONG_TIME.
            // convertRuleDetailResult applies the same rule.
            if (dto.getBeginDate() != null || dto.getEndDate() != null) {
                result.setPassType(AcsPassTypeEnum.AUTO_PASS.getCode());
            }
            // needDetail is checked first, so the map, which is still null when needDetail is
            // false, is never read. A rule whose store was not returned keeps those four fields
            // unset.
            if (needDetail && imageStoreResultMap.containsKey(dto.getImageStoreId())) {
                ImageStoreListResult imageStoreListResult = imageStoreResultMap.get(dto.getImageStoreId());
                result.setPersonSum(imageStoreListResult.getPersonNum());
                result.setIncludeOrganizations(imageStoreListResult.getIncludeOrganizations());
                result.setIncludeLabels(imageStoreListResult.getIncludeLabels());
                result.setExcludeLabels(imageStoreListResult.getExcludeLabels());
            }
            results.add(result);
        }
        return results;
    }

    /**
     * Fetches the image stores for the given ids within the caller's company in one non-paged list
     * call. A failed call is rethrown with the remote code and message.
     */
    private List<ImageStoreListResult> getImageStorePageResult(List<String> imageStoreIds, LansatecCallContext context) throws ServiceException {
        ImageStoreQueryParam param = new ImageStoreQueryParam();
        param.setIds(imageStoreIds);
        param.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<List<ImageStoreListResult>> imageStoreResult = imageStoreService.list(param, context);
        if (!imageStoreResult.isSuccess()) {
            logger.info("远程调用分页查询图库失败，原因：" + imageStoreResult.getMessage());
            throw new ServiceException(imageStoreResult.getCode(), imageStoreResult.getMessage());
        }
        return imageStoreResult.getData();
    }

    /**
     * Builds a detail result from one rule row. Organizations and labels come from one remote
     * detail call on the rule's image store, and the passable cycle comes from parsing the row's
     * validDateJson as a JSON array of time cycles.
     */
    private AcsPassRuleDetailResult convertRuleDetailResult(AcsPassRuleResultDto dto, LansatecCallContext context) throws ServiceException {
        AcsPassRuleDetailResult result = new AcsPassRuleDetailResult();
        BeanCopyUtils.copyProperties(dto, result);
        result.setRuleName(dto.getName());
        ImageStoreDetailResult imageStoreDetailResult = getImageStoreDetail(dto.getImageStoreId(), context);
        result.setIncludeOrganizations(imageStoreDetailResult.getIncludeOrganizations());
        result.setIncludeLabels(imageStoreDetailResult.getIncludeLabels());
        result.setExcludeLabels(imageStoreDetailResult.getExcludeLabels());
        List<AcsPassTimeCycleParam> timeCycleParams = JSONObject.parseArray(dto.getValidDateJson(), AcsPassTimeCycleParam.class);
        result.setPassableCycle(timeCycleParams);
        result.setPassType(AcsPassTypeEnum.LONG_TIME.getCode());
        if (dto.getBeginDate() != null || dto.getEndDate() != null) {
            result.setPassType(AcsPassTypeEnum.AUTO_PASS.getCode());
        }
        return result;
    }

    @LansatecParamsValidate(argsIndexs = {0, 1})
    @Override
    public LansatecResult<LansatecPageAble<AcsPassRuleResult>> page(AcsPassRuleQueryParam param, LansatecPageInfo page, LansatecCallContext context) throws ServiceException {
        try {
            AcsPassRuleQueryDto dto = new AcsPassRuleQueryDto();
            dto.setZoneId(param.getZoneId());
            dto.setBusinessId(context.getCompany().getCompanyId());
            LansatecPageAble<AcsPassRuleResultDto> passRuleResult = acsPassRuleDao.page(dto, page);
            // 分页查询结果中没有门禁默认规则时添加默认规则
            if (passRuleResult.getTotalRows() == 0 && ObjectUtils.isEmpty(param.getIsDefault())) {
                AcsPassRuleNewParam ruleNewParam = new AcsPassRuleNewParam();
                ruleNewParam.setZoneId(param.getZoneId());
                ruleNewParam.setZoneName(param.getZoneName());
                ruleNewParam.setRuleName("默认规则");
                ruleNewParam.setIsDefault(1);
                // This calls add on this, not through the Spring proxy, so add's own
                // @LansatecParamsValidate and @Transactional do not apply to this call. Start and
                // end times are left null, which makes the default rule a LONG_TIME rule.
                add(ruleNewParam, context);
                // The page is queried again so the new default rule appears in the result and in
                // the total row count.
                passRuleResult = acsPassRuleDao.page(dto, page);
            }
            // needDetail is true, so each page makes one remote image store list call for all of
            // its rules.
            List<AcsPassRuleResult> results = convertRulePageResult(passRuleResult.getDatas(), context, true);
            return LansatecResult.success(new LansatecPageAble<>(results, page, passRuleResult.getTotalRows()));
        } catch (DataAccessException e) {
            logger.error("分页查询通行规则失败");
            throw new ServiceException("76260508", getMessage("76260508"));
        }
    }

    @Override
    public LansatecResult<List<AcsPassRuleResult>> list(AcsPassRuleQueryParam param, LansatecCallContext context) throws ServiceException {
        try {
            AcsPassRuleQueryDto dto = new AcsPassRuleQueryDto();
            BeanCopyUtils.copyProperties(param, dto);
            dto.setBusinessId(context.getCompany().getCompanyId());
            List<AcsPassRuleResultDto> passRuleResult = acsPassRuleDao.list(dto);
            return LansatecResult.success(convertRulePageResult(passRuleResult, context, false));
        } catch (DataAccessException e) {
            logger.error("查询通行规则失败");
            throw new ServiceException("76260508", getMessage("76260508"));
        }
    }


    @Override
    public LansatecResult<List<AcsPassRuleImageResultDto>> listByImageId(AcsPassRuleImageParam param, LansatecCallContext context) throws ServiceException {
        try {
            AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
            BeanCopyUtils.copyProperties(param, dto);
            // The lookup is limited to the caller's business id.
            dto.setBusinessId(context.getCompany().getCompanyId());
            List<AcsPassRuleImageResultDto> resultDtos = acsPassRuleDao.listByImageId(dto);
            return LansatecResult.success(resultDtos);
        } catch (DataAccessException e) {
            logger.error("根据图库id集合查询对应楼层信息失败");
            throw new ServiceException("76260526", getMessage("76260526"));
        }
    }

    /**
     * Appends a node to the list when its type is exactly "FLOOR" and does not look at its
     * children. Any other node is searched recursively through its children; a non-floor node with
     * no children adds nothing.
     */
    private void collectFloors(ZoneTreeResult zoneTreeResult, List<AcsPassRuleFloorResult> passRuleResults) {
        if ("FLOOR".equals(zoneTreeResult.getType())) {
            AcsPassRuleFloorResult result = new AcsPassRuleFloorResult();
            result.setId(zoneTreeResult.getId());
            result.setName(zoneTreeResult.getName());
            // The floor's unit count is taken from the tree node as it is, while device and person
            // counts are filled in later by listFloor.
            result.setUnitNumber(zoneTreeResult.getUnitCount());
            passRuleResults.add(result);
        } else if (!CollectionUtils.isEmpty(zoneTreeResult.getChildren())) {
            for (ZoneTreeResult treeResult : zoneTreeResult.getChildren()) {
                collectFloors(treeResult, passRuleResults);
            }
        }
    }

}
