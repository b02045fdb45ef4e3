/*
 * Grants and lists elevator-dispatch access for persons on one floor (a zone), keeping local rule
 * rows through ImageRuleRefDao in step with the building's image store, which is reached through
 * remote ImageStorePersonService calls. The add paths write rule rows that point at the zone's
 * default rule, creating that rule when it is missing, then bind the persons into the image store
 * and update its group-person links, in that order, so that a remote failure can roll the rows
 * back. Deletion either removes a person's row or writes a deletion marker, and the paging methods
 * read those markers back as a filter. Paging builds label, organization and person filters from
 * the zone's rule rows, can narrow them by person name through PersonService, pages the image
 * store, and adds IC card numbers to each row. No state is kept between calls; every method reads
 * the injected DAOs and services and carries its filters in the request parameter objects.
 */
package cn.lansatec.elevator.person.impl;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonBindParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.UpdateGroupPersonRefParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStoreBatchBindPersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStorePersonService;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.entity.LansatecBaseIdentify;
import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.device.dao.AcsElevatorDeviceDao;
import cn.lansatec.elevator.device.dao.DeviceImageStoreDao;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListByBuildingIdDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.em.AcsPassTypeEnum;
import cn.lansatec.elevator.passrule.dao.ImageRuleRefDao;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefAddDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefResultDto;
import cn.lansatec.elevator.passrule.impl.AbstractAcsPassService;
import cn.lansatec.elevator.person.param.AcsPersonAddParam;
import cn.lansatec.elevator.person.param.AcsPersonAddVisitorParam;
import cn.lansatec.elevator.person.param.AcsPersonDeleteParam;
import cn.lansatec.elevator.person.param.AcsPersonEditParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryByAppParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.param.AcsPersonTimeDetailParam;
import cn.lansatec.elevator.person.param.PersonDetailQueryParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.result.AcsPersonTimeDetailResult;
import cn.lansatec.elevator.person.service.PersonRuleService;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.util.StringUtils;
import cn.lansatec.elevator.zone.param.ZoneQueryParam;
import cn.lansatec.elevator.zone.result.ZoneResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.ObjectUtils;

/**
 * A Spring singleton whose fields are all injected collaborators; logger, genUUID and getMessage
 * are not declared here and are inherited from AbstractAcsPassService.
 */
@Service
public class PersonRuleServiceImpl extends AbstractAcsPassService implements PersonRuleService {

    /**
     * Stores rule rows per person and zone: default rules (isDefault 1), person rows linked to a
     * parent rule (personDelete 0), and deletion markers (personDelete 1).
     */
    @Resource
    private ImageRuleRefDao imageRuleRefDao;
    /**
     * Resolves a building id (the parentId of a request) to the id of that building's image store.
     */
    @Resource
    private DeviceImageStoreDao deviceImageStoreDao;
    /**
     * Remote image store API, used here for page, batchBind and updateGroupPersonRef.
     */
    @Autowired
    private ImageStorePersonService imageStorePersonService;
    /**
     * Remote person API: detail supplies a host's floors for visitors, and list serves both the
     * name search and the IC card lookup.
     */
    @Autowired
    private PersonService personService;
    /**
     * Used only by add, which refuses buildings that have no elevator devices.
     */
    @Resource
    private AcsElevatorDeviceDao acsElevatorDeviceDao;

    /**
     * Used only by addVisitor, to find the building that contains the first visited floor.
     */
    @Resource
    private ZoneService zoneService;

    /**
     * Any exception rolls back the local rule rows. A failed remote bind is returned as a result
     * rather than thrown, and marks the transaction for rollback too.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    @LansatecParamsValidate
    public LansatecResult<Boolean> add(AcsPersonAddParam param, LansatecCallContext lansatecCallContext) throws ServiceException {
        logger.info("从现有人员添加通行人员开始，AcsPersonAddParam=[{}], LansatecCallContext=[{}]",
                JSONObject.toJSONString(param), JSONObject.toJSONString(lansatecCallContext));
        try {
            // The device check runs before any write, so a building with no devices gets a plain
            // failure result and nothing is inserted.
            AcsElevatorDeviceListByBuildingIdDto buildingIdDto = new AcsElevatorDeviceListByBuildingIdDto();
            buildingIdDto.setCurrentBuildingId(param.getParentId());
            buildingIdDto.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
            List<AcsElevatorDeviceResultDTO> deviceList = acsElevatorDeviceDao.listByBuildingId(buildingIdDto);
            if (CollectionUtils.isEmpty(deviceList)){
                return LansatecResult.fail("76260527", getMessage("76260527"));
            }
            
            // Every row inserted below takes its parentRule id and name from this default rule, so
            // the rule has to exist before the loop starts.
            ImageRuleRefResultDto defaultRule = imageRuleRefDao.getDefaultByZoneId(param.getZoneId());
            if (ObjectUtils.isEmpty(defaultRule)) {
                //默认派梯权限不存在，需新增一条默认派梯权限
                defaultRule = addDefaultRule(param.getZoneId(), param.getZoneName(), lansatecCallContext);
            }
            // parentId is treated as the building id here; the same image store id is used for the
            // existence query, the bind and the group update.
            String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
            //分页查询图库人员,过滤已存在人员信息
            ImageStorePersonQueryParam queryParam = new ImageStorePersonQueryParam();
            queryParam.setImageStoreId(imageStoreId);
            queryParam.setPersonIds(param.getPersonIds());
            // This only asks which of the requested persons are already in the image store.
            LansatecResult<LansatecPageAble<ImageStorePersonResult>> personPage = imageStorePersonService.page(queryParam, lansatecCallContext);
            if (!personPage.isSuccess()) {
                throw new ServiceException(personPage.getCode(), personPage.getMessage());
            }

            //过滤需要绑定的人员id
            List<String> personPageIds = new ArrayList<>();
            // When the page has no rows, personPageIds stays empty and every requested person is
            // bound.
            if (!CollectionUtils.isEmpty(personPage.getData().getDatas())) {
                for (ImageStorePersonResult personResult : personPage.getData().getDatas()) {
                    personPageIds.add(personResult.getPersonId());
                }
            }
            List<String> bindPersonIds  = new ArrayList<>();
            // Example: request [A, B, C] with only B already in the store gives bindPersonIds [A,
            // C], and each of the three gets a rule row unless a deletion marker exists for it in
            // this zone.
            for (String personId : param.getPersonIds()) {
                if (!personPageIds.contains(personId)) {
                    bindPersonIds.add(personId);
                }
                //未查到删除记录时，新增一条关联默认规则的记录
                ImageRuleRefResultDto del = imageRuleRefDao.getDelByPersonIdAndZoneId(personId, param.getZoneId());
                // When a marker exists, no row is inserted for that person; the marker is still
                // removed by the bulk delete that runs after the loop.
                if (ObjectUtils.isEmpty(del)) {
                    ImageRuleRefAddDto addDto = new ImageRuleRefAddDto();
                    addDto.setId(genUUID());
                    addDto.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
                    addDto.setPersonId(personId);
                    addDto.setParentRule(defaultRule.getId());
                    addDto.setName(defaultRule.getName());
                    addDto.setZoneId(param.getZoneId());
                    // The zone id comes from the request but the zone name comes from the stored
                    // default rule, which may be null when addVisitor created that rule.
                    addDto.setZoneName(defaultRule.getZoneName());
                    addDto.setCreateTime(System.currentTimeMillis());
                    addDto.setLastUpdateTime(System.currentTimeMillis());
                    addDto.setPersonDelete(0);
                    imageRuleRefDao.insert(addDto);
                }
            }
            //物业添加人员时，先把该人员已删除记录删除
            imageRuleRefDao.deleteByPersonIdsIsDel(param.getPersonIds(), param.getZoneId());

            // When every requested person is already in the store, the bind is skipped, but the
            // group link update below still runs.
            if (!CollectionUtils.isEmpty(bindPersonIds)) {
                //绑定人员到图库
                ImageStorePersonBindParam imageStorePersonBindParam = new ImageStorePersonBindParam();
                imageStorePersonBindParam.setImageStoreId(imageStoreId);      //图库id
                imageStorePersonBindParam.setPersonIds(bindPersonIds);  //人员id
                imageStorePersonBindParam.setNullDateIsLongTerm(true); //自动修改为长期通行
                logger.info("远程调用绑定人员图库开始，imageStorePersonBindParam=[{}], LansatecCallContext=[{}]",
                        JSONObject.toJSONString(imageStorePersonBindParam), JSONObject.toJSONString(lansatecCallContext));
                LansatecResult<ImgStoreBatchBindPersonResult> bindResult = imageStorePersonService.batchBind(imageStorePersonBindParam, lansatecCallContext);
                // This returns failure without throwing, and rolls back the rule rows above.
                if (!bindResult.isSuccess()) {
                    //调用平台服务异常，直接返回失败结果
                    logger.error("远程调用绑定人员图库异常，原因：[{}],失败人员id:[{}]", bindResult.getMessage(), bindPersonIds);
                    // Returning normally would commit the rule rows, so the current Spring
                    // transaction is marked rollback-only before the failure result is returned.
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    return LansatecResult.fail(bindResult.getCode(), bindResult.getMessage());
                }
            }
            //绑定图库人员成功后，添加记录至分组人员关联表
            UpdateGroupPersonRefParam refParam = new UpdateGroupPersonRefParam();
            refParam.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
            // The group update receives all requested ids, including persons that were already in
            // the store and were not bound just now.
            refParam.setPersonIds(param.getPersonIds());
            refParam.setImageStoreId(imageStoreId);
            //远程调用updateGroupPersonRef接口
            LansatecResult<Boolean> refResult = imageStorePersonService.updateGroupPersonRef(refParam, lansatecCallContext);
            // A thrown ServiceException rolls back all rows, because the transaction rolls back on
            // any Exception.
            if (!refResult.isSuccess()) {
                throw new ServiceException(refResult.getCode(), refResult.getMessage());
            }
        } catch (DataAccessException e) {
            logger.error("添加通行人员失败，原因：[{}]", e);
            throw new ServiceException("76260521", getMessage("76260521"));
        }
        return LansatecResult.success(true);
    }

    /**
     * Gives a visitor the default elevator rules of the floors being visited and binds the visitor
     * with a limited validity window. Rows inserted before a later failure are rolled back.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    @Override
    @LansatecParamsValidate
    public LansatecResult<Boolean> addVisitor(AcsPersonAddVisitorParam param, LansatecCallContext lansatecCallContext) throws ServiceException {
        logger.info("根据被访人添加访客派梯权限开始，AcsPersonAddVisitorParam=[{}], LansatecCallContext=[{}]",
                JSONObject.toJSONString(param), JSONObject.toJSONString(lansatecCallContext));
        try {
            // When the caller gives no floors, the visitor inherits the host person's floor list
            // from the remote detail.
            if (CollectionUtils.isEmpty(param.getFloorIds())) {
                //获取被访人楼层详情
                PersonDetailParam detailParam = new PersonDetailParam();
                detailParam.setId(param.getPersonId());
                detailParam.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
                LansatecResult<PersonResult> detail = personService.detail(detailParam, lansatecCallContext);
                param.setFloorIds(detail.getData().getFloorList());
            }
            //根据楼层id查询所在物业
            ZoneQueryParam zoneQueryParam = new ZoneQueryParam();
            // Only the first floor is looked up, and the image store of its building is used for
            // every floor in the list; an empty floor list or an empty zone page makes get(0)
            // throw, which lands in the catch below.
            zoneQueryParam.setId(param.getFloorIds().get(0));
            zoneQueryParam.setRowsOfPage(10);
            zoneQueryParam.setCurrentPage(1);
            LansatecResult<LansatecPageAble<ZoneResult>> zonePage = zoneService.page(zoneQueryParam, lansatecCallContext);
            List<ZoneResult> zoneResults = (List<ZoneResult>) zonePage.getData().getDatas();
            //根据楼层所在物业id获取图库id
            String imageStoreId = deviceImageStoreDao.getByBuildingId(zoneResults.get(0).getParentId());
            List<ImageRuleRefAddDto> insertList = new ArrayList<>();
            // Example: floors [F1, F2] give two rows for the visitor, one under each floor's
            // default rule, and they are inserted in one batch.
            for (String floorId : param.getFloorIds()) {
                //获取默认派梯权限
                ImageRuleRefResultDto defaultRule = imageRuleRefDao.getDefaultByZoneId(floorId);
                if (ObjectUtils.isEmpty(defaultRule)) {
                    //默认派梯权限不存在，需新增一条默认派梯权限
                    defaultRule = addDefaultRule(floorId, null, lansatecCallContext);
                }
                ImageRuleRefAddDto addDto = new ImageRuleRefAddDto();
                addDto.setId(genUUID());
                addDto.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
                addDto.setPersonId(param.getVisitorId());
                addDto.setParentRule(defaultRule.getId());
                addDto.setName(defaultRule.getName());
                // Unlike add, the zone id is copied from the default rule row rather than from the
                // request.
                addDto.setZoneId(defaultRule.getZoneId());
                addDto.setZoneName(defaultRule.getZoneName());
                addDto.setCreateTime(System.currentTimeMillis());
                addDto.setLastUpdateTime(System.currentTimeMillis());
                addDto.setPersonDelete(0);
                insertList.add(addDto);
            }
            logger.info("访客添加派梯权限开始，数据为=[{}]", JSONObject.toJSONString(insertList));
            if (!CollectionUtils.isEmpty(insertList)) {
                imageRuleRefDao.insertList(insertList);
            }
            //绑定人员到图库
            ImageStorePersonBindParam imageStorePersonBindParam = new ImageStorePersonBindParam();
            imageStorePersonBindParam.setImageStoreId(imageStoreId);//图库id
            imageStorePersonBindParam.setPersonIds(Collections.singletonList(param.getVisitorId()));  //人员id
            imageStorePersonBindParam.setNullDateIsLongTerm(true); //自动修改为长期通行
            // The visit begin and end times become the bind's validity window; nullDateIsLongTerm
            // is also set.
            imageStorePersonBindParam.setExpiryBeginDate(param.getBegVisitorTime());
            imageStorePersonBindParam.setExpiryEndDate(param.getEndVisitorTime());
            logger.info("远程调用绑定人员图库开始，imageStorePersonBindParam=[{}], LansatecCallContext=[{}]",
                    JSONObject.toJSONString(imageStorePersonBindParam), JSONObject.toJSONString(lansatecCallContext));
            LansatecResult<ImgStoreBatchBindPersonResult> bindResult = imageStorePersonService.batchBind(imageStorePersonBindParam, lansatecCallContext);
            if (!bindResult.isSuccess()) {
                //调用平台服务异常，直接返回失败结果
                logger.error("远程调用绑定人员图库异常，原因：[{}],失败人员id:[{}]", bindResult.getMessage(), param.getVisitorId());
                // As in add, the inserted rows are rolled back while a failure result is returned
                // without throwing.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return LansatecResult.fail(bindResult.getCode(), bindResult.getMessage());
            }
            //绑定图库人员成功后，添加记录至分组人员关联表
            UpdateGroupPersonRefParam refParam = new UpdateGroupPersonRefParam();
            refParam.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
            refParam.setPersonIds(Collections.singletonList(param.getVisitorId()));
            refParam.setImageStoreId(imageStoreId);
            //远程调用updateGroupPersonRef接口
            LansatecResult<Boolean> refResult = imageStorePersonService.updateGroupPersonRef(refParam, lansatecCallContext);
            if (!refResult.isSuccess()) {
                throw new ServiceException(refResult.getCode(), refResult.getMessage());
            }
        } catch (Exception e) {
            logger.error("根据被访人添加访客派梯权限失败，原因：[{}]", e);
            throw new ServiceException("76260530", getMessage("76260530"));
        }
        return LansatecResult.success(true);
    }

    @Override
    public LansatecResult<Boolean> edit(AcsPersonEditParam param, LansatecCallContext lansatecCallContext) throws ServiceException {
        return null;
    }

    @Override
    public LansatecResult<Boolean> delete(AcsPersonDeleteParam param, LansatecCallContext lansatecCallContext) throws ServiceException {
        logger.info("从现有人员删除通行人员开始，AcsPersonDeleteParam=[{}], LansatecCallContext=[{}]",
                JSONObject.toJSONString(param), JSONObject.toJSONString(lansatecCallContext));

        try {
            //根据楼栋id获取imageStore
            String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
            for (String personId : param.getPersonIds()) {
                // Example: persons [A, B] where A has a row in this zone and B has none: A's row
                // is deleted, and a marker row with no parent rule is inserted for B.
                ImageRuleRefResultDto rule = imageRuleRefDao.getByPersonIdAndZoneId(Collections.singletonList(personId), param.getZoneId());
                if (!ObjectUtils.isEmpty(rule)) {
                    //如果是绑定的旧人员，则直接删除
                    imageRuleRefDao.deleteByPersonId(personId, param.getZoneId());
                    continue;
                }
                //如果是新增的人员，插入一条删除标记
                ImageRuleRefAddDto addDto = new ImageRuleRefAddDto();
                addDto.setId(genUUID());
                addDto.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
                addDto.setPersonId(personId);
                addDto.setZoneId(param.getZoneId());
                addDto.setPersonDelete(1);
                addDto.setCreateTime(System.currentTimeMillis());
                addDto.setLastUpdateTime(System.currentTimeMillis());
                // page and personDetail read these markers through listPersonDelByZoneId and pass
                // them on as delPersonIds.
                imageRuleRefDao.insert(addDto);
            }
            //远程调用updateGroupPersonRef接口，更新分组人员关联
            UpdateGroupPersonRefParam refParam = new UpdateGroupPersonRefParam();
            refParam.setBusinessId(lansatecCallContext.getCompany().getCompanyId());
            refParam.setPersonIds(param.getPersonIds());
            refParam.setImageStoreId(imageStoreId);
            // The result of this call is not checked, so the method returns success whatever the
            // remote call reports.
            imageStorePersonService.updateGroupPersonRef(refParam, lansatecCallContext);
        } catch (DataAccessException e) {
            logger.error("删除通行人员失败，原因：[{}]", e);
            throw new ServiceException("76260523", getMessage("76260523"));
        }

        return LansatecResult.success(true);
    }

    @Override
    public LansatecResult<LansatecPageAble<AcsPersonResult>> page(AcsPersonQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext lansatecCallContext) throws ServiceException {
        logger.info("分页查询通行人员开始，AcsPersonQueryParam=[{}], LansatecPageInfo=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(param), JSONObject.toJSONString(pageInfo),JSONObject.toJSONString(lansatecCallContext));
        try {
            List<AcsPersonResult> result = new ArrayList<>();
            // Stays null unless a person name is given; getImageStorePerson switches to the zone
            // filters when this list is empty or null.
            List<String> personIds = null;
            //根据楼栋id获取imageStore
            String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
            // A building with no image store gives an empty page with total 0 and skips every
            // remote call.
            if (ObjectUtils.isEmpty(imageStoreId)) {
                return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
            }
            param.setImageStoreId(imageStoreId);
            //根据楼层id获取所有规则总规则
            List<String> parentRuleList = imageRuleRefDao.listRuleByZoneIdExtDefault(param.getZoneId());
            // These ids become the person id filter for both the name search and the image store
            // query.
            List<String> personIdList = imageRuleRefDao.countPersonIdByZoneId(param.getZoneId());
            // A zone with neither rules nor bound persons ends here with an empty page.
            if (CollectionUtils.isEmpty(parentRuleList) && CollectionUtils.isEmpty(personIdList)) {
                return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
            }
            param.setPersonIds(personIdList);
            if (!CollectionUtils.isEmpty(parentRuleList)) {
                List<String> includeLabels = new ArrayList<>(); //包含标签
                List<String> includeOrganizations = new ArrayList<>(); //包含组织
                //根据总规则获取挂载的所有规则
                List<ImageRuleRefResultDto> child = imageRuleRefDao.listByParentRule(parentRuleList);
                if (!CollectionUtils.isEmpty(child)) {
                    // A child row that has both a label and an organization contributes only its
                    // label, because the branches are exclusive.
                    for (ImageRuleRefResultDto resultDto : child) {
                        if (!ObjectUtils.isEmpty(resultDto.getIncludeLabels())) {
                            //绑定的标签
                            includeLabels.add(resultDto.getIncludeLabels());
                        } else if (!ObjectUtils.isEmpty(resultDto.getIncludeOrganizations())) {
                            //组织架构不为空，则是绑定的组织架构
                            includeOrganizations.add(resultDto.getIncludeOrganizations());
                        }
                    }
                } else if (CollectionUtils.isEmpty(personIdList)) {
                    //没有挂载规则且没有绑定人员时返回空数据
                    return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
                }
                List<String> elevatorIncludeLabels = new ArrayList<>(); //电梯包含标签
                List<String> elevatorOrganizations = new ArrayList<>(); //电梯包含组织
                //本次查询标签与物业绑定关系不同的的重新筛选电梯分页
                if (!CollectionUtils.isEmpty(param.getLabelIds())) {
                    for (String labelId : param.getLabelIds()) {
                        if (!includeLabels.contains(labelId)) {
                            elevatorIncludeLabels.add(labelId);
                        }
                    }
                }
                //组织架构查询与物业绑定关系不同的的重新筛选电梯分页
                if (!CollectionUtils.isEmpty(param.getOrganizationIds())) {
                    for (String orgId : param.getOrganizationIds()) {
                        if (!includeOrganizations.contains(orgId)) {
                            elevatorOrganizations.add(orgId);
                        }
                    }
                }
                if (!CollectionUtils.isEmpty(elevatorIncludeLabels)) {
                    param.setElevatorLabelIds(elevatorIncludeLabels);
                }
                // The request's own label and organization filters are overwritten with the bound
                // ones on this branch; when there are no parent rules, they keep the request's
                // values.
                param.setLabelIds(includeLabels);
                if (!CollectionUtils.isEmpty(elevatorOrganizations)) {
                    param.setElevatorOrganizationIds(elevatorOrganizations);
                }
                param.setOrganizationIds(includeOrganizations);
                //查询出移除的人员id信息,查询电梯人员时过滤移除人员
                List<String> delPersonIds = imageRuleRefDao.listPersonDelByZoneId(param.getZoneId());
                param.setDelPersonIds(delPersonIds);
            }


            // Mode choice: 0 when any request-only label or organization remains; otherwise 3 for
            // both bound lists, 1 for organizations only, 2 for labels only, and the request's own
            // value when both are empty.
            if (!CollectionUtils.isEmpty(param.getElevatorLabelIds()) || !CollectionUtils.isEmpty(param.getElevatorOrganizationIds())) {
                param.setIsElevator(0);
            } else {
                //电梯标签、组织为空时，以绑定的标签、组织为查询条件
                if (!CollectionUtils.isEmpty(param.getLabelIds()) && !CollectionUtils.isEmpty(param.getOrganizationIds())) {
                    //同时存在标签和组织
                    param.setIsElevator(3);
                    // In modes 3, 1 and 2 the elevator filters are filled from the bound lists, so
                    // the name search and the image store query use them.
                    param.setElevatorLabelIds(param.getLabelIds());
                    param.setElevatorOrganizationIds(param.getOrganizationIds());
                } else if (!CollectionUtils.isEmpty(param.getOrganizationIds())) {
                    //组织不为空
                    param.setIsElevator(1);
                    param.setElevatorOrganizationIds(param.getOrganizationIds());
                } else if (!CollectionUtils.isEmpty(param.getLabelIds())) {
                    //仅标签不为空
                    param.setIsElevator(2);
                    param.setElevatorLabelIds(param.getLabelIds());
                }
            }
            // 获取电梯过滤条件 人员ID集合（根据人员名字查询人员信息）
            if (!StringUtils.isEmpty(param.getPersonName())) {
                // The ids returned are already limited to persons who are bound directly or by
                // organization or label.
                personIds = getPersonIdsByName(param, lansatecCallContext);
                //如果人员表中有删除的人员
                if (!CollectionUtils.isEmpty(param.getDelPersonIds()) && !CollectionUtils.isEmpty(personIds)) {
                    List<String> newPersonIds = new ArrayList<>();
                    for (int i = 0; i < personIds.size(); i++) {
                        if (!param.getDelPersonIds().contains(personIds.get(i))) {
                            newPersonIds.add(personIds.get(i));
                        }
                    }
                    if (CollectionUtils.isEmpty(newPersonIds)) {
                        return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
                    }
                    personIds.clear();
                    personIds.addAll(newPersonIds);
                }

                //按人员名字查询不到未删除的人员时，直接返回空
                if (CollectionUtils.isEmpty(personIds)) {
                    return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
                }
            }
            // 分页查询图库人员
            LansatecPageAble<ImageStorePersonResult> pageResult = getImageStorePerson(param, pageInfo, lansatecCallContext, imageStoreId, personIds);
            //页面数据装换封装
            if (!CollectionUtils.isEmpty(pageResult.getDatas())) {
                // Rows are converted only when the page has data, so result stays empty otherwise.
                convertPageResult(result, pageResult.getDatas(), lansatecCallContext);
            }
            // The returned page pairs the converted rows with the caller's pageInfo and the remote
            // total row count.
            return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, pageResult.getTotalRows()));
        } catch (DataAccessException e) {
            logger.error("分页查询通行人员失败", e);
            throw new ServiceException("76260528", getMessage("76260528"));
        }
    }

    @Override
    public LansatecResult<AcsPersonTimeDetailResult> timeDetail(AcsPersonTimeDetailParam personQueryParam, LansatecCallContext lansatecCallContext) throws ServiceException {
        return null;
    }

    @Override
    public LansatecResult<LansatecPageAble<AcsPersonResult>> pageByApp(AcsPersonQueryByAppParam personQueryByAppParam, LansatecPageInfo pageInfo, LansatecCallContext lansatecCallContext) throws ServiceException {
        return null;
    }

    @Override
    public LansatecResult<LansatecPageAble<ImageStorePersonResult>> personDetail(PersonDetailQueryParam param, LansatecCallContext lansatecCallContext) throws ServiceException {
        //根据楼栋id获取imageStore
        String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
        //当前规则下挂载的所有规则
        List<ImageRuleRefResultDto> resultDtos = imageRuleRefDao.listByParentRule(Collections.singletonList(param.getRuleId()));
        try {
            //移除的人员
            List<String> delPersonIds = imageRuleRefDao.listPersonDelByZoneId(param.getZoneId());
            // A rule with no child rows returns success with null data, not an empty page, so
            // callers must handle null.
            if (CollectionUtils.isEmpty(resultDtos)) {
                return LansatecResult.success(null);
            }
            List<String> personIds = new ArrayList<>();
            List<String> labelIds = new ArrayList<>();
            List<String> orgIds = new ArrayList<>();
            // Unlike page, one child row can add a person, a label and an organization at the same
            // time. Example: a row with person P and label L adds P to personIds and L to
            // labelIds.
            for (ImageRuleRefResultDto dto : resultDtos) {
                if (!ObjectUtils.isEmpty(dto.getPersonId())) {
                    personIds.add(dto.getPersonId());
                }
                if (!ObjectUtils.isEmpty(dto.getIncludeLabels())) {
                    labelIds.add(dto.getIncludeLabels());
                }
                if (!ObjectUtils.isEmpty(dto.getIncludeOrganizations())) {
                    orgIds.add(dto.getIncludeOrganizations());
                }
            }

            ImageStorePersonQueryParam queryParam = new ImageStorePersonQueryParam();
            queryParam.setImageStoreId(imageStoreId);
            queryParam.setName(param.getPersonName());
            queryParam.setPersonIds(personIds);
            queryParam.setLabelIds(labelIds);
            queryParam.setOrganizationIds(orgIds);
            queryParam.setDelPersonIds(delPersonIds);
            // Always queries in mode 0, using the rule's own lists together with the request's
            // paging values.
            queryParam.setIsElevator(0);
            queryParam.setRowsOfPage(param.getRowsOfPage());
            queryParam.setCurrentPage(param.getCurrentPage());
            // The remote result is returned as is, failures included, without being checked.
            return imageStorePersonService.page(queryParam, lansatecCallContext);
        } catch (DataAccessException e) {
            logger.error("分页查询通行人员失败", e);
            throw new ServiceException("76260528", getMessage("76260528"));
        }
    }


    /**
     * 根据人员名字获取人员id
     *
     * @param param   查询条件
     * @param context
     * @return
     * @throws ServiceException
     */
    /**
     * Inserts the zone's default rule and reads the row back, so that later steps use the stored
     * id, name and zone name.
     */
    private ImageRuleRefResultDto addDefaultRule(String zoneId, String zoneName, LansatecCallContext context) throws DataAccessException {
        // A default rule row has no person and no parent rule; person rows point at its id
        // instead.
        ImageRuleRefAddDto dto = new ImageRuleRefAddDto();
        dto.setId(genUUID());
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setName("默认规则");
        dto.setZoneId(zoneId);
        dto.setZoneName(zoneName);
        dto.setIsDefault(1);
        dto.setCreateTime(System.currentTimeMillis());
        dto.setLastUpdateTime(System.currentTimeMillis());
        imageRuleRefDao.insert(dto);
        // Reads the row back through the same lookup that add and addVisitor use, so those callers
        // get the stored id, name and zone name.
        return imageRuleRefDao.getDefaultByZoneId(zoneId);
    }

    /**
     * Resolves the name filter to person ids, keeping only persons bound to the zone directly or
     * through a bound organization or label.
     */
    private List<String> getPersonIdsByName(AcsPersonQueryParam param, LansatecCallContext context) throws ServiceException {
        List<String> personIdsByName = new ArrayList<>();
        // A blank name leaves the list empty, and page then returns an empty page.
        if (StringUtils.isNotBlank(param.getPersonName())) {
            PersonQueryParam personQueryParam = new PersonQueryParam();
            personQueryParam.setName(param.getPersonName());
            // The remote search is narrowed by the bound ids, the elevator filters and the mode,
            // and its results are then checked again against the bound lists below.
            personQueryParam.setIds(param.getPersonIds());
            personQueryParam.setLabelIds(param.getElevatorLabelIds());
            personQueryParam.setOrganizationIds(param.getElevatorOrganizationIds());
            personQueryParam.setIsElevator(param.getIsElevator());

            LansatecResult<List<PersonResult>> personResult = personService.list(personQueryParam, context);
            if (!personResult.isSuccess()) {
                throw new ServiceException(personResult.getCode(), personResult.getMessage());
            }
            List<PersonResult> personList = personResult.getData();
            //根据人员名字获取人员id
            if (CollectionUtils.isNotEmpty(personList)) {
                List<PersonResult> newPersonList = new ArrayList<>();
                for (PersonResult result : personList) {
                    //判断人员是否为未分配的绑定物业的人员
                    if (param.getPersonIds().contains(result.getId())) {
                        newPersonList.add(result);
                        continue;
                    }
                    //判断是否为标签或者组织下的人员
                    if (!CollectionUtils.isEmpty(result.getOrganizationIds())) {
                        for (String orgId : result.getOrganizationIds()) {
                            if (CollectionUtils.isEmpty(param.getOrganizationIds())) {
                                continue;
                            }
                            if (param.getOrganizationIds().contains(orgId)) {
                                // A person is added once, for the first bound organization.
                                newPersonList.add(result);
                                break;
                            }
                        }
                        // A person outside the bound organizations may still match by label.
                        if (newPersonList.contains(result)) {
                            continue;
                        }
                    }
                    if (!CollectionUtils.isEmpty(result.getLabelIds())) {
                        for (String labelId : result.getLabelIds()) {
                            // With no bound labels the loop skips every label, so such a person is
                            // kept only through a direct binding or an organization.
                            if (CollectionUtils.isEmpty(param.getLabelIds())) {
                                continue;
                            }
                            if (param.getLabelIds().contains(labelId)) {
                                // As with organizations, the person is added once.
                                newPersonList.add(result);
                                break;
                            }
                        }
                    }
                }
                if (CollectionUtils.isNotEmpty(newPersonList)) {
                    // Ids keep the order of the remote list.
                    personIdsByName = newPersonList.stream().map(LansatecBaseIdentify::getId).collect(Collectors.toList());
                }
            }
        }
        return personIdsByName;
    }


    /**
     * Queries the image store with the request's page. With name-resolved ids, those ids are sent
     * with isElevator 4 and no removal filter, since removed persons were already dropped.
     * Otherwise the zone filters are sent.
     */
    private LansatecPageAble<ImageStorePersonResult> getImageStorePerson(AcsPersonQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext context, String imageStoreId, List<String> personIds) throws ServiceException {
        // Returned unchanged when the remote page has no rows, so callers always get a non-null
        // page.
        LansatecPageAble<ImageStorePersonResult> results=new LansatecPageAble<>();
        ImageStorePersonQueryParam imageStorePersonQueryParam = new ImageStorePersonQueryParam();
        imageStorePersonQueryParam.setImageStoreId(imageStoreId);
        imageStorePersonQueryParam.setCurrentPage(pageInfo.getCurrentPage());
        // The remote query uses the caller's pageInfo, so page number and page size pass straight
        // through.
        imageStorePersonQueryParam.setRowsOfPage(pageInfo.getPageSize());
        //如果有按人名筛选，则筛选出来的personIds为人员查询结果信息
        //再用personIds去图库查
        if (!CollectionUtils.isEmpty(personIds)) {
            // Name-resolved ids replace the zone filters completely, and delPersonIds is not sent
            // on this path.
            imageStorePersonQueryParam.setPersonIds(personIds);
            imageStorePersonQueryParam.setIsElevator(4);
        } else {
            imageStorePersonQueryParam.setPersonIds(param.getPersonIds());
            imageStorePersonQueryParam.setOrganizationIds(param.getElevatorOrganizationIds());
            imageStorePersonQueryParam.setLabelIds(param.getElevatorLabelIds());
            imageStorePersonQueryParam.setIsElevator(param.getIsElevator());
            imageStorePersonQueryParam.setDelPersonIds(param.getDelPersonIds());
        }

        LansatecResult<LansatecPageAble<ImageStorePersonResult>> pageResult = imageStorePersonService.page(imageStorePersonQueryParam, context);
        // A remote failure is logged and rethrown with its remote code.
        if (!pageResult.isSuccess()) {
            logger.error("远程调用查询图库人员失败，原因：[{}]", pageResult.getMessage());
            throw new ServiceException(pageResult.getCode(), pageResult.getMessage());
        }
        if (!CollectionUtils.isEmpty(pageResult.getData().getDatas())) {
            results = pageResult.getData();
        }
        return results;
    }

    /**
     * 对返回业务对象赋值
     *
     * @param result   返回信息
     * @param datas    分页数据
     * @param context
     * @throws ServiceException
     */
    private void convertPageResult(List<AcsPersonResult> result, Collection<ImageStorePersonResult> datas, LansatecCallContext context) throws ServiceException {
        //查询出绑定的IC卡id
        List<String> personIds = datas.stream().map(ImageStorePersonResult::getPersonId).collect(Collectors.toList());
        // One remote list call covers the whole page instead of one call per row; the map is null
        // when that call fails or returns nothing.
        Map<String, PersonResult> personIcCardMap = getPersonIcCardByIds(personIds, context);

        for (ImageStorePersonResult data : datas) {
            AcsPersonResult acsPersonResult = new AcsPersonResult();
            // The bean copy fills the shared fields, and the explicit setters then cover fields
            // whose names differ.
            BeanCopyUtils.copyProperties(data, acsPersonResult);
            acsPersonResult.setPersonName(data.getName());
            acsPersonResult.setStartTime(data.getExpiryBeginDate());
            acsPersonResult.setEndTime(data.getExpiryEndDate());
            //默认为长期通行
            acsPersonResult.setPassType(AcsPassTypeEnum.LONG_TIME.getCode());
            //判断起始时间和结束时间都为空时，为长期，否则为临时
            if (data.getExpiryBeginDate() != null || data.getExpiryEndDate() != null) {
                acsPersonResult.setPassType(AcsPassTypeEnum.AUTO_PASS.getCode());
            }
            //设置IC卡号字段
            if (personIcCardMap != null && personIcCardMap.get(data.getPersonId()) != null) {
                acsPersonResult.setIcCardNo(personIcCardMap.get(data.getPersonId()).getIcCardNo());
            }

            result.add(acsPersonResult);
        }
    }

    /**
     * 根据人员id集合查询人员信息（含IC卡号）
     *
     * @param personIds 人员id集合
     * @param context
     * @return
     * @throws ServiceException
     */
    private Map<String, PersonResult> getPersonIcCardByIds(List<String> personIds, LansatecCallContext context) throws ServiceException {
        // Stays null unless the call succeeds with a non-empty list; convertPageResult checks for
        // null.
        Map<String, PersonResult> personIcCardMap = null;
        PersonQueryParam param = new PersonQueryParam();
        param.setIds(personIds);
        LansatecResult<List<PersonResult>> personResult = personService.list(param, context);
        List<PersonResult> personList = personResult.getData();
        if (personResult.isSuccess() && CollectionUtils.isNotEmpty(personList)) {
            // Collectors.toMap throws IllegalStateException if two results share an id.
            personIcCardMap = personList.stream().collect(Collectors.toMap(LansatecBaseIdentify::getId, person -> person));
        }
        return personIcCardMap;
    }


}
