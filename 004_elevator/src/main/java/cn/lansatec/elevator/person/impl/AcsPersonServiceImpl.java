/*
 * Manages which people may pass through a zone's access control by binding, rebinding and
 * unbinding persons in image stores through remote services, and lists those bindings page by page
 * with pass rule and IC card details. Writes go through imageStorePersonService: add binds people
 * to the image store of the zone's default rule, edit checks a binding, unbinds it and binds it
 * again with new dates, and delete unbinds one person at a time. Reads start either from a zone's
 * pass rules (page) or from a device's image stores filtered by application (pageByApp). Both can
 * narrow by person name, then page the bindings remotely and turn each row into an AcsPersonResult
 * through convertPageResult. Remote failures become either a ServiceException or a failed
 * LansatecResult that carries the remote code and message.
 */
package cn.lansatec.elevator.person.impl;

import cn.lansatec.client.cwoscomponent.intelligent.biology.service.BiologyToolService;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceApplicationResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceImageStoreResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceApplicationService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonBindParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreListResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStoreBatchBindPersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStorePersonService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonAddParam;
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
import cn.lansatec.elevator.em.AcsPassTypeEnum;
import cn.lansatec.elevator.passrule.dao.AcsPassRuleDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleResultDto;
import cn.lansatec.elevator.passrule.impl.AbstractAcsPassService;
import cn.lansatec.elevator.passrule.param.AcsPassRuleIsDefaultParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleQueryParam;
import cn.lansatec.elevator.passrule.param.AcsPassTimeCycleParam;
import cn.lansatec.elevator.passrule.result.AcsPassRuleResult;
import cn.lansatec.elevator.passrule.service.AcsPassRuleService;
import cn.lansatec.elevator.person.param.AcsPersonAddNewParam;
import cn.lansatec.elevator.person.param.AcsPersonAddParam;
import cn.lansatec.elevator.person.param.AcsPersonDeleteParam;
import cn.lansatec.elevator.person.param.AcsPersonEditParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryByAppParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.param.AcsPersonTimeDetailParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.result.AcsPersonTimeDetailResult;
import cn.lansatec.elevator.person.service.AcsPersonService;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.util.DateUtils;
import cn.lansatec.elevator.util.StringUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service bean with injected collaborators. The logger and getMessage used below are not
 * declared in this class, so they come from a supertype.
 */
@Service
public class AcsPersonServiceImpl extends AbstractAcsPassService implements
        AcsPersonService {

    /**
     * Page size for the lookup in timeDetail that filters by person id only. Only the first row of
     * that page is read.
     */
    private static final int ROWS_OF_PAGE = 1000;
    @Autowired
    private BiologyToolService biologyToolService;
    @Autowired
    private DeviceImageStoreService deviceImageStoreService;

    @Autowired
    private ImageStorePersonService imageStorePersonService;
    @Autowired
    private DeviceApplicationService deviceApplicationService;
    @Autowired
    private PersonService personService;
    @Autowired
    private ImageStoreService imageStoreService;
    /**
     * Source of pass rules, listed by zone or image store, and of the image store bound to a
     * zone's default rule.
     */
    @Resource
    private AcsPassRuleService acsPassRuleService;

    /**
     * Read directly only by getRuleByImageStoreIds, which turns a DataAccessException into a
     * ServiceException.
     */
    @Resource
    private AcsPassRuleDao acsPassRuleDao;

    /**
     * 从现有人员中新增
     */
    @Override
    @LansatecParamsValidate
    public LansatecResult<Boolean> add(AcsPersonAddParam param, LansatecCallContext callContext) throws ServiceException {
        // Binds existing people to the zone's default-rule image store in one batch call. It
        // returns a failed result instead of throwing when the batch fails.
        logger.info("从现有人员添加通行人员开始，AcsPersonAddParam=[{}], LansatecCallContext=[{}]",
                JSONObject.toJSONString(param), JSONObject.toJSONString(callContext));
        // Throws a ServiceException when the zone has no default rule image store, so nothing is
        // bound in that case.
        String acsImageStoreId = getAcsImageStore(param.getZoneId(), callContext);
        ImageStorePersonBindParam imageStorePersonBindParam = new ImageStorePersonBindParam();
        imageStorePersonBindParam.setImageStoreId(acsImageStoreId);
        imageStorePersonBindParam.setPersonIds(param.getPersonIds());
        // The same dates apply to every person in the batch. Elsewhere in this class, a binding
        // whose begin and end dates are both null is reported as LONG_TIME.
        imageStorePersonBindParam.setNullDateIsLongTerm(true);
        imageStorePersonBindParam.setExpiryBeginDate(param.getStartTime());
        imageStorePersonBindParam.setExpiryEndDate(param.getEndTime());
        logger.info("远程调用绑定人员图库开始，imageStorePersonBindParam=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(imageStorePersonBindParam), JSONObject.toJSONString(callContext));
        // One remote call covers every person id. Ids that failed are only logged, and the
        // returned result keeps the remote code and message.
        LansatecResult<ImgStoreBatchBindPersonResult> bindResult = imageStorePersonService.batchBind(imageStorePersonBindParam, callContext);
        if (!bindResult.isSuccess()) {
            logger.error("远程调用绑定人员图库异常，原因：[{}],失败人员id:[{}]", bindResult.getMessage(),
                    bindResult.getData() == null ? null : bindResult.getData().getFailPersonIds());
            return LansatecResult.fail(bindResult.getCode(), bindResult.getMessage());
        }
        return LansatecResult.success(Boolean.TRUE);
    }

    /**
     * Binds a single person to a single store with optional expiry dates. Unlike add, it throws on
     * failure, so edit stops with an exception.
     */
    private void bindImageStorePerson(String acsImageStoreId, String personId, Long startTime, Long endTime, LansatecCallContext callContext) throws ServiceException {
        ImageStorePersonBindParam imageStorePersonBindParam = new ImageStorePersonBindParam();
        imageStorePersonBindParam.setImageStoreId(acsImageStoreId);
        imageStorePersonBindParam.setNullDateIsLongTerm(true);
        imageStorePersonBindParam.setPersonId(personId);
        imageStorePersonBindParam.setExpiryBeginDate(startTime);
        imageStorePersonBindParam.setExpiryEndDate(endTime);
        logger.info("图库人员关系绑定开始，imageStorePersonBindParam:[{}],context:[{}]", JSONObject.toJSONString(imageStorePersonBindParam), JSONObject.toJSONString(callContext));
        LansatecResult<Boolean> bindResult = imageStorePersonService.bind(imageStorePersonBindParam, callContext);
        if (!bindResult.isSuccess()) {
            logger.error("图库人员关系绑定失败,imageStoreId=[{}],personId=[{}],原因：[{}]", acsImageStoreId, personId, bindResult.getMessage());
            throw new ServiceException(bindResult.getCode(), bindResult.getMessage());
        }
    }


    /**
     * 新增人员
     */
    private String addPerson(AcsPersonAddNewParam param, LansatecCallContext callContext) throws ServiceException {
        // Copies the nested person properties into a PersonAddParam and returns the id that
        // personService assigns. A failed add throws with the remote code and message.
        PersonAddParam personAddParam = new PersonAddParam();
        BeanCopyUtils.copyProperties(param.getPersonProperties(), personAddParam);
        LansatecResult<String> addPersonResult = personService.add(personAddParam, callContext);
        if (!addPersonResult.isSuccess()) {
            logger.info("新增人员失败，原因：[{}]", addPersonResult.getMessage());
            throw new ServiceException(addPersonResult.getCode(), addPersonResult.getMessage());
        }
        return addPersonResult.getData();
    }

    /**
     * 编辑人员
     */
    @Override
    @LansatecParamsValidate
    public LansatecResult<Boolean> edit(AcsPersonEditParam param, LansatecCallContext context) throws ServiceException {
        logger.info("编辑通行人员开始，AcsPersonEditParam=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(param), JSONObject.toJSONString(context));
        // Fails with a ServiceException before any change when the person is not bound to the
        // given store, so edit never creates a new binding.
        checkPersonIdByImageStore(param.getPersonId(), param.getImageStoreId(), context);
        ImageStorePersonDelParam delParam = new ImageStorePersonDelParam();
        delParam.setImageStoreId(param.getImageStoreId());
        delParam.setPersonId(param.getPersonId());
        logger.info("远程调用解绑图库人员开始，ImageStorePersonDelParam=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(delParam), JSONObject.toJSONString(context));
        // The old binding is removed before the new one is made, which is how the expiry dates get
        // replaced. If the unbind fails, edit returns code 76260406 with the remote message added.
        LansatecResult<Boolean> deleteResult = imageStorePersonService.delete(delParam, context);
        if (!deleteResult.isSuccess()) {
            logger.error("图库人员更新之前先解绑失败，原因：[{}]", deleteResult.getMessage());
            return LansatecResult.fail("76260406", getMessage("76260406") + " " + deleteResult.getMessage());
        }
        // If this bind throws after the unbind succeeded, nothing restores the old binding and the
        // person stays out of the store.
        bindImageStorePerson(param.getImageStoreId(), param.getPersonId(), param.getStartTime(), param.getEndTime(), context);
        return LansatecResult.success(Boolean.TRUE);
    }

    /**
     * 删除人员
     */
    @Override
    @LansatecParamsValidate
    public LansatecResult<Boolean> delete(AcsPersonDeleteParam param, LansatecCallContext callContext) throws ServiceException {
        logger.info("删除门禁通行人员开始，AcsPersonDeleteParam=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(param), JSONObject.toJSONString(callContext));
        // Unbinds each person in order and stops at the first failure with code 76260407. Earlier
        // unbinds are not undone, and an empty id list succeeds without any remote call.
        for (String personId : param.getPersonIds()) {
            ImageStorePersonDelParam imageStorePersonDelParam = new ImageStorePersonDelParam();
            imageStorePersonDelParam.setPersonId(personId);
            imageStorePersonDelParam.setImageStoreId(param.getImageStoreId());
            LansatecResult<Boolean> imageStorePersonDeleteResult = imageStorePersonService.delete(imageStorePersonDelParam, callContext);
            if (!imageStorePersonDeleteResult.isSuccess()) {
                return LansatecResult.fail("76260407", getMessage("76260407") + " " + imageStorePersonDeleteResult.getMessage());
            }
        }
        return LansatecResult.success(Boolean.TRUE);
    }

    /**
     * 对设备应用列表进行排序 将 elevator-app 应用排列在首位
     *
     * @param deviceAppResult 传入排序参数
     * @return 排序后的设备应用集合
     */
    private List<DeviceApplicationResult> sortedDeviceAppList(LansatecResult<List<DeviceApplicationResult>> deviceAppResult) {
        // Stable partition that keeps the original order inside each group. For example [a,
        // elevator-app, b] becomes [elevator-app, a, b].
        List<DeviceApplicationResult> deviceAppList = deviceAppResult.getData();
        List<DeviceApplicationResult> sortedDeviceAppList = new ArrayList<>();
        List<DeviceApplicationResult> acsAppList = deviceAppList.stream().filter(s -> "elevator-app".equals(s.getServiceCode())).collect(Collectors.toList());
        List<DeviceApplicationResult> otherAppList = deviceAppList.stream().filter(s -> !"elevator-app".equals(s.getServiceCode())).collect(Collectors.toList());
        sortedDeviceAppList.addAll(acsAppList);
        sortedDeviceAppList.addAll(otherAppList);
        return sortedDeviceAppList;
    }

    /**
     * 通行人员分页查询
     */
    @Override
    @LansatecParamsValidate
    public LansatecResult<LansatecPageAble<AcsPersonResult>> page(AcsPersonQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext callContext) throws ServiceException {
        // Flow: zone rules give the allowed image store ids, an optional store and name filter
        // narrow them, the bindings are paged remotely, and each row is enriched with its rule and
        // IC card.
        logger.info("分页查询通行人员开始，AcsPersonQueryParam=[{}], LansatecPageInfo=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(param), JSONObject.toJSONString(pageInfo), JSONObject.toJSONString(callContext));
        List<AcsPersonResult> result = new ArrayList<>();

        List<String> personIds = null;
        // A zone with no pass rules gives an empty page with total 0, and no binding query is
        // made.
        List<AcsPassRuleResult> ruleResults = getRuleListByZoneId(param.getZoneId(), callContext);
        if (CollectionUtils.isEmpty(ruleResults)) {
            return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
        }
        List<String> imageStoreIds = ruleResults.stream().map(AcsPassRuleResult::getImageStoreId).collect(Collectors.toList());
        // A requested store outside the zone's rules gives an empty page, not an error, so a
        // caller cannot read another zone's store through this method.
        if (StringUtils.isNotBlank(param.getImageStoreId()) && !imageStoreIds.contains(param.getImageStoreId())) {
            return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
        }

        // Collectors.toMap throws IllegalStateException if two of the zone's rules share an image
        // store id, so each store is expected to belong to one rule.
        Map<String, AcsPassRuleResult> ruleMap = ruleResults.stream().collect(Collectors.toMap(AcsPassRuleResult::getImageStoreId, r -> r));

        // A name of only spaces passes this isEmpty check, but getPersonIdsByName then returns an
        // empty list, so the result is an empty page.
        if (!StringUtils.isEmpty(param.getPersonName())) {
            personIds = getPersonIdsByName(param.getPersonName(), callContext);
            if (CollectionUtils.isEmpty(personIds)) {
                return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
            }
        }
        // A null personIds means no person filter. A non-empty list limits the bindings to those
        // people.
        LansatecPageAble<ImageStorePersonResult> pageResult = getImageStorePerson(param, pageInfo, callContext, personIds, imageStoreIds);
        if (!CollectionUtils.isEmpty(pageResult.getDatas())) {
            convertPageResult(result, pageResult.getDatas(), ruleMap, callContext);
        }
        // Rows come from the converted list, but the total comes from the remote page, so paging
        // stays consistent with the remote count.
        return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, pageResult.getTotalRows()));
    }

    /**
     * Resolves the device's image store ids, then keeps only the stores that belong to the
     * caller's company and the given application.
     */
    private List<ImageStoreListResult> getImageStoresByAppAndDevice(String applicationId, String deviceId, LansatecCallContext callContext) throws ServiceException {
        // 根据设备id拿到图库id
        List<DeviceImageStoreResult> deviceImageStore = getDeviceImageStore(deviceId, callContext);
        if (deviceImageStore.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> imageStoreIdByDevice = deviceImageStore.stream().map(DeviceImageStoreResult::getImageStoreId).collect(Collectors.toList());
        // 根据应用id和图库id查图库信息
        ImageStoreQueryParam imageStoreQueryParam = new ImageStoreQueryParam();
        // The business id is the company id from the call context, which scopes the store list to
        // that company.
        imageStoreQueryParam.setBusinessId(callContext.getCompany().getCompanyId());
        imageStoreQueryParam.setApplicationId(applicationId);
        imageStoreQueryParam.setIds(imageStoreIdByDevice);
        LansatecResult<List<ImageStoreListResult>> imageStoreResult = imageStoreService.list(imageStoreQueryParam, callContext);
        if (!imageStoreResult.isSuccess()) {
            throw new ServiceException(imageStoreResult.getCode(), imageStoreResult.getMessage());
        }
        return imageStoreResult.getData();
    }

    /**
     * Pages bindings either in one requested store or in all of the zone's stores, with optional
     * person, organization and label filters.
     */
    private LansatecPageAble<ImageStorePersonResult> getImageStorePerson(AcsPersonQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext callContext, List<String> personIds, List<String> imageStoreIds) throws ServiceException {
        LansatecPageAble<ImageStorePersonResult> results = new LansatecPageAble<>();
        ImageStorePersonQueryParam imageStorePersonQueryParam = new ImageStorePersonQueryParam();
        imageStorePersonQueryParam.setImageStoreId(param.getImageStoreId());
        // The id list is only sent when no single store is requested. Otherwise the single store
        // id alone decides the store filter.
        if (StringUtils.isEmpty(param.getImageStoreId())) {
            imageStorePersonQueryParam.setImageStoreIds(imageStoreIds);
        }
        imageStorePersonQueryParam.setPersonIds(personIds);
        imageStorePersonQueryParam.setOrganizationIds(param.getOrganizationIds());
        imageStorePersonQueryParam.setLabelIds(param.getLabelIds());
        imageStorePersonQueryParam.setCurrentPage(pageInfo.getCurrentPage());
        imageStorePersonQueryParam.setRowsOfPage(pageInfo.getPageSize());
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> pageResult = imageStorePersonService.page(imageStorePersonQueryParam, callContext);
        if (!pageResult.isSuccess()) {
            logger.error("远程调用查询图库人员失败，原因：[{}]", pageResult.getMessage());
            throw new ServiceException(pageResult.getCode(), pageResult.getMessage());
        }
        // Keeps an empty LansatecPageAble when no rows match, so callers only need to check the
        // datas.
        if (!CollectionUtils.isEmpty(pageResult.getData().getDatas())) {
            results = pageResult.getData();
        }

        return results;
    }

    @Override
    public LansatecResult<AcsPersonTimeDetailResult> timeDetail(AcsPersonTimeDetailParam param, LansatecCallContext callContext) throws ServiceException {
        // Reports the dates and pass type of one person's binding in one store, plus rule cycle
        // details when that binding has a cron, and the person's name, id and compare picture.
        logger.info("查询通行人员时间详情开始，AcsPersonTimeDetailParam=[{}], LansatecCallContext=[{}]", JSONObject.toJSONString(param), JSONObject.toJSONString(callContext));
        AcsPersonTimeDetailResult result = new AcsPersonTimeDetailResult();
        ImageStorePersonResult imageStorePersonResult = getImageStorePersonResult(param,callContext);
        // The rule is read before the pass type is known, but it is only used in the cron branch
        // below.
        AcsPassRuleResult rule = getRuleByImageStore(param.getImageStoreId(), callContext);
        result.setBeginDate(imageStorePersonResult.getExpiryBeginDate());
        result.setEndDate(imageStorePersonResult.getExpiryEndDate());
        // Pass type rules: both dates null gives LONG_TIME, and either date set gives AUTO_PASS.
        // For example, begin 1000 and end null gives AUTO_PASS.
        result.setPassType(AcsPassTypeEnum.LONG_TIME.getCode());
        if(imageStorePersonResult.getExpiryBeginDate()!=null || imageStorePersonResult.getExpiryEndDate()!=null){
            result.setPassType(AcsPassTypeEnum.AUTO_PASS.getCode());
        }

        // A non-empty validDateCron overrides both earlier types with PASS_TIME. The rule's fields
        // are copied onto the result, and its validDateJson is parsed into a list of time cycles.
        if (!CollectionUtils.isEmpty(imageStorePersonResult.getValidDateCron())) {
            BeanCopyUtils.copyProperties(rule, result);
            result.setPassableTimeName(rule.getPassableTimeName());
            List<AcsPassTimeCycleParam> timeCycleParams = JSONObject.parseArray(rule.getValidDateJson(), AcsPassTimeCycleParam.class);
            result.setPassableCycle(timeCycleParams);
            result.setPassType(AcsPassTypeEnum.PASS_TIME.getCode());
        }
        // This second query filters by person id only, across all stores. The name, id and picture
        // come from the first row of up to ROWS_OF_PAGE rows.
        ImageStorePersonQueryParam imageStorePersonQueryParam = new ImageStorePersonQueryParam();
        imageStorePersonQueryParam.setPersonId(param.getPersonId());
        imageStorePersonQueryParam.setRowsOfPage(ROWS_OF_PAGE);
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> imageStorePersonPageResult = imageStorePersonService.page(imageStorePersonQueryParam, callContext);
        ImageStorePersonResult imageStorePerson = imageStorePersonPageResult.getData().getDatas().iterator().next();
        result.setComparePicture(imageStorePerson.getComparePicture());
        result.setPersonName(imageStorePerson.getName());
        result.setPersonId(imageStorePerson.getPersonId());
        return LansatecResult.success(result);
    }

    /**
     * Lists the pass rules attached to one image store and returns the first one.
     */
    private AcsPassRuleResult getRuleByImageStore(String imageStoreId, LansatecCallContext callContext) throws ServiceException {
        AcsPassRuleQueryParam ruleQueryParam = new AcsPassRuleQueryParam();
        ruleQueryParam.setImageStoreId(imageStoreId);
        LansatecResult<List<AcsPassRuleResult>> results = acsPassRuleService.list(ruleQueryParam, callContext);
        // Uses the first rule of the image store, or null when the store has none; timeDetail
        // needs the rule only when the binding has a cron.
        return CollectionUtils.isEmpty(results.getData()) ? null : results.getData().get(0);
    }

    /**
     * Finds the binding of one person in one store. A failed call and an empty page both throw the
     * same ServiceException, and the first row is returned.
     */
    private ImageStorePersonResult getImageStorePersonResult(AcsPersonTimeDetailParam param, LansatecCallContext context) throws ServiceException {
        ImageStorePersonQueryParam imageStorePersonQueryParam = new ImageStorePersonQueryParam();
        imageStorePersonQueryParam.setImageStoreId(param.getImageStoreId());
        imageStorePersonQueryParam.setPersonId(param.getPersonId());
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> pageResult = imageStorePersonService.page(imageStorePersonQueryParam, context);
        if (!(pageResult.isSuccess() && !CollectionUtils.isEmpty(pageResult.getData().getDatas()))) {
            logger.error("远程调用查询通行人员失败，原因：" + pageResult.getMessage());
            throw new ServiceException("远程调用查询通行人员失败");
        }
        List<ImageStorePersonResult> list = (List<ImageStorePersonResult>) pageResult.getData().getDatas();
        return list.get(0);
    }

    /**
     * Turns a person's bindings into display strings. Any binding with both dates null yields the
     * single entry "长期", and the other bindings are then ignored.
     */
    private List<String> mergeTime(List<ImageStorePersonResult> imageStorePersonList) {
        List<String> passIntervals = new ArrayList<>();
        List<ImageStorePersonResult> personLongTerm = imageStorePersonList.stream().filter(s -> s.getExpiryBeginDate() == null && s.getExpiryEndDate() == null).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(personLongTerm)) {
            passIntervals.add("长期");
        } else {
            Collections.sort(imageStorePersonList, (t1, t2) -> t1.getExpiryBeginDate().compareTo(t2.getExpiryEndDate()));
            // Merges each adjacent pair whose ranges touch or overlap into the later slot and
            // nulls the earlier one. For an ordered list [1-5],[3-8],[10-12]: at i=0, 5>=3 and
            // 5<8, so the second becomes 1-8; at i=1, 8<10, so 1-8 and 10-12 remain.
            for (int i = 0; i < imageStorePersonList.size() - 1; i++) {
                int j = i + 1;
                if (imageStorePersonList.get(i).getExpiryEndDate() >= imageStorePersonList.get(j).getExpiryBeginDate()) {
                    if (imageStorePersonList.get(i).getExpiryEndDate() >= imageStorePersonList.get(j).getExpiryEndDate()) {
                        // When the earlier range contains the later one, as with [1-9],[2-4], the
                        // later slot takes the earlier object, so 1-9 survives.
                        imageStorePersonList.set(j, imageStorePersonList.get(i));
                    } else {
                        // This changes the begin date on the result object itself and nulls list
                        // slots, so the caller's list and its objects are changed.
                        imageStorePersonList.get(j).setExpiryBeginDate(imageStorePersonList.get(i).getExpiryBeginDate());
                    }
                    imageStorePersonList.set(i, null);
                }
            }
            List<ImageStorePersonResult> personTimeMergeList = imageStorePersonList.stream().filter(s -> s != null).collect(Collectors.toList());
            for (ImageStorePersonResult personTimeMerge : personTimeMergeList) {
                // Each merged range is formatted with second precision and joined as "begin 至
                // end".
                String beginDate = DateUtils.formatDate(new Date(personTimeMerge.getExpiryBeginDate()), "yyyy-MM-dd HH:mm:ss");
                String endDate = DateUtils.formatDate(new Date(personTimeMerge.getExpiryEndDate()), "yyyy-MM-dd HH:mm:ss");
                passIntervals.add(beginDate + " 至 " + endDate);
            }
        }
        return passIntervals;
    }

    /**
     * Fetches all persons of the page in one call for their IC card numbers, then builds one
     * AcsPersonResult per binding in page order.
     */
    private void convertPageResult(List<AcsPersonResult> result, Collection<ImageStorePersonResult> datas, Map<String, AcsPassRuleResult> ruleMap, LansatecCallContext callContext) throws ServiceException {
        List<String> personIds = datas.stream().map(ImageStorePersonResult::getPersonId).collect(Collectors.toList());
        Map<String, PersonResult> personIcCardMap = getPersonIcCardByIds(personIds, callContext);
        for (ImageStorePersonResult data : datas) {
            AcsPassRuleResult rule = null;
            AcsPersonResult acsPersonResult = new AcsPersonResult();
            // pageByApp passes a null ruleMap, so its rows carry no rule name or id. Stores with
            // no matching rule are left the same way.
            if (ruleMap != null && ruleMap.get(data.getImageStoreId()) != null) {
                rule = ruleMap.get(data.getImageStoreId());
                acsPersonResult.setRuleName(rule.getRuleName());
                acsPersonResult.setRuleId(rule.getId());
            }
            BeanCopyUtils.copyProperties(data, acsPersonResult);
            acsPersonResult.setPersonName(data.getName());
            acsPersonResult.setStartTime(data.getExpiryBeginDate());
            acsPersonResult.setEndTime(data.getExpiryEndDate());
            // The same date-based pass type as timeDetail, without the cron case: LONG_TIME when
            // both dates are null, otherwise AUTO_PASS.
            acsPersonResult.setPassType(AcsPassTypeEnum.LONG_TIME.getCode());
            if(data.getExpiryBeginDate()!=null || data.getExpiryEndDate()!=null){
                acsPersonResult.setPassType(AcsPassTypeEnum.AUTO_PASS.getCode());
            }
            // The IC card number is set only when the person lookup succeeded and found this
            // person. Otherwise it stays unset, with no error.
            if (personIcCardMap != null && personIcCardMap.get(data.getPersonId()) != null) {
                acsPersonResult.setIcCardNo(personIcCardMap.get(data.getPersonId()).getIcCardNo());
            }
            result.add(acsPersonResult);
        }
    }

    /**
     * Returns null rather than throwing when the lookup fails or finds no one. Callers treat that
     * as "no IC card data". Duplicate person ids in the result would make toMap throw
     * IllegalStateException.
     */
    private Map<String, PersonResult> getPersonIcCardByIds(List<String> personIds, LansatecCallContext callContext) throws ServiceException {
        Map<String, PersonResult> personIcCardMap = null;
        PersonQueryParam param = new PersonQueryParam();
        param.setIds(personIds);
        LansatecResult<List<PersonResult>> personResult = personService.list(param, callContext);
        List<PersonResult> personList = personResult.getData();
        if (personResult.isSuccess() && CollectionUtils.isNotEmpty(personList)) {
            personIcCardMap = personList.stream().collect(Collectors.toMap(LansatecBaseIdentify::getId, person -> person));
        }
        return personIcCardMap;
    }

    /**
     * A blank name returns an empty list without a remote call. A failed lookup throws. The ids of
     * every person matching the name are returned.
     */
    private List<String> getPersonIdsByName(String personName, LansatecCallContext callContext) throws ServiceException {
        List<String> personIdsByName = new ArrayList<>();
        if (StringUtils.isNotBlank(personName)) {
            PersonQueryParam personQueryParam = new PersonQueryParam();
            personQueryParam.setName(personName);
            LansatecResult<List<PersonResult>> personResult = personService.list(personQueryParam, callContext);
            if (!personResult.isSuccess()) {
                throw new ServiceException(personResult.getCode(), personResult.getMessage());
            }
            List<PersonResult> personList = personResult.getData();
            if (CollectionUtils.isNotEmpty(personList)) {

                personIdsByName = personList.stream().map(LansatecBaseIdentify::getId).collect(Collectors.toList());
            }
        }
        return personIdsByName;
    }

    /**
     * Lists the zone's pass rules. A failed call throws with code 76260508 and the remote message,
     * and a success returns the remote list as given.
     */
    private List<AcsPassRuleResult> getRuleListByZoneId(String zoneId, LansatecCallContext callContext) throws ServiceException {
        AcsPassRuleQueryParam param = new AcsPassRuleQueryParam();
        param.setZoneId(zoneId);
        LansatecResult<List<AcsPassRuleResult>> ruleResult = acsPassRuleService.list(param, callContext);
        if (!ruleResult.isSuccess()) {
            logger.error("查询通行规则失败,原因:[{}]", ruleResult.getMessage());
            throw new ServiceException("76260508", ruleResult.getMessage());
        }
        return ruleResult.getData();
    }

    /**
     * Returns the image store id of the zone's default rule. A success with null data throws a
     * message-only ServiceException, and a failed call passes on the remote code and message.
     */
    private String getAcsImageStore(String zoneId, LansatecCallContext context) throws ServiceException {
        AcsPassRuleIsDefaultParam param = new AcsPassRuleIsDefaultParam();
        param.setZoneId(zoneId);
        LansatecResult<String> imageStore = acsPassRuleService.getIsDefaultByZoneId(param, context);
        if (imageStore.isSuccess()) {
            if (imageStore.getData() != null) {
                return imageStore.getData();
            }
            throw new ServiceException("默认规则绑定的图库不存在");
        }
        throw new ServiceException(imageStore.getCode(), imageStore.getMessage());
    }

    /**
     * Returns normally only when the remote page holds at least one binding of this person in this
     * store. A missing binding and a failed call throw different ServiceExceptions.
     */
    private void checkPersonIdByImageStore(String personId, String acsImageStoreId, LansatecCallContext context) throws ServiceException {
        ImageStorePersonQueryParam imageStorePersonQueryParam = new ImageStorePersonQueryParam();
        imageStorePersonQueryParam.setPersonId(personId);
        imageStorePersonQueryParam.setImageStoreId(acsImageStoreId);
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> imageStorePersonResult = imageStorePersonService.page(imageStorePersonQueryParam, context);
        if (imageStorePersonResult.isSuccess()) {
            if (imageStorePersonResult.getData() != null && !CollectionUtils.isEmpty(imageStorePersonResult.getData().getDatas())) {
                return;
            }
            throw new ServiceException("该人员未绑定门禁图库，人员id为:" + personId);
        }
        throw new ServiceException(imageStorePersonResult.getCode(), imageStorePersonResult.getMessage());
    }

    /**
     * Lists the image stores bound to a device. It throws when the device has none, so callers get
     * either a non-empty list or an exception.
     */
    private List<DeviceImageStoreResult> getDeviceImageStore(String deviceId, LansatecCallContext context) throws ServiceException {
        DeviceImageStoreQueryParam deviceImageStoreQueryParam = new DeviceImageStoreQueryParam();
        deviceImageStoreQueryParam.setDeviceId(deviceId);
        LansatecResult<List<DeviceImageStoreResult>> imageStoreResult = deviceImageStoreService.list(deviceImageStoreQueryParam, context);
        if (imageStoreResult.isSuccess()){
            if(CollectionUtils.isNotEmpty(imageStoreResult.getData())) {
                return imageStoreResult.getData();
            }
            throw new ServiceException("该设备未绑定图库");
        }
        throw new ServiceException(imageStoreResult.getCode(), imageStoreResult.getMessage());
    }

    /**
     * 按应用和设备分页查询
     */
    @Override
    @LansatecParamsValidate
    public LansatecResult<LansatecPageAble<AcsPersonResult>> pageByApp(AcsPersonQueryByAppParam param, LansatecPageInfo pageInfo, LansatecCallContext callContext) throws ServiceException {
        // Works like page but starts from the device's stores in the given application. There is
        // no zone rule lookup, so rows get no rule name or id.
        List<String> personIds = null;
        List<AcsPersonResult> result = new ArrayList<>();
        List<ImageStoreListResult> imageStoreResult = getImageStoresByAppAndDevice(param.getApplicationId(), param.getDeviceId(), callContext);
        // A null list from getImageStoresByAppAndDevice makes the stream call throw a
        // NullPointerException.
        List<String> imageStoreIds = imageStoreResult.stream().map(ImageStoreListResult::getId).collect(Collectors.toList());
        // An application that owns none of the device's stores gives an empty page with total 0.
        if (CollectionUtils.isEmpty(imageStoreIds)) {
            return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
        }
        // The name filter works as in page: a name that matches no person ends the request with an
        // empty page.
        if (!StringUtils.isEmpty(param.getPersonName())) {
            personIds = getPersonIdsByName(param.getPersonName(), callContext);
            if (CollectionUtils.isEmpty(personIds)) {
                return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, 0L));
            }
        }
        // The remote page is used directly here, so its datas and total rows decide both the
        // conversion and the reported total.
        LansatecPageAble<ImageStorePersonResult> pageResult = getAppImageStorePerson(imageStoreIds, personIds, pageInfo, callContext);
        if (!CollectionUtils.isEmpty(pageResult.getDatas())) {
            convertPageResult(result, pageResult.getDatas(), null, callContext);
        }
        return LansatecResult.success(new LansatecPageAble<>(result, pageInfo, pageResult.getTotalRows()));
    }

    /**
     * Pages bindings across the given stores, optionally limited to the given people, with no
     * single-store, organization or label filter. The remote page is returned as delivered.
     */
    private LansatecPageAble<ImageStorePersonResult> getAppImageStorePerson(List<String> imageStoreIds, List<String> personIds, LansatecPageInfo pageInfo, LansatecCallContext callContext) throws ServiceException {
        ImageStorePersonQueryParam param = new ImageStorePersonQueryParam();
        param.setImageStoreIds(imageStoreIds);
        param.setPersonIds(personIds);
        param.setCurrentPage(pageInfo.getCurrentPage());
        param.setRowsOfPage(pageInfo.getPageSize());
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> pageResult = imageStorePersonService.page(param, callContext);
        if (!pageResult.isSuccess()) {
            logger.error("远程调用查询图库人员失败，原因：[{}]", pageResult.getMessage());
            throw new ServiceException(pageResult.getCode(), pageResult.getMessage());
        }
        return pageResult.getData();
    }

    /**
     * Reads rules for several image stores straight from the DAO, scoped to the caller's company.
     */
    private List<AcsPassRuleResultDto> getRuleByImageStoreIds(List<String> imageStoreIds, LansatecCallContext callContext) throws ServiceException {
        try {
            AcsPassRuleQueryDto dto = new AcsPassRuleQueryDto();
            dto.setBusinessId(callContext.getCompany().getCompanyId());
            dto.setImageStoreIds(imageStoreIds);
            return acsPassRuleDao.list(dto);
        } catch (DataAccessException e) {
            logger.error("查询通行规则失败");
        }
        // Only reached after a DataAccessException was caught and logged. It then reports code
        // 76260508 with its localized message.
        throw new ServiceException("76260508", getMessage("76260508"));
    }

    /**
     * Returns one remote page of the person's bindings within the given stores, cast to a List. A
     * failed call throws with the remote code and message.
     */
    private List<ImageStorePersonResult> getPersonImageStore(String personId, List<String> imageStoreIds, LansatecCallContext callContext) throws ServiceException {
        ImageStorePersonQueryParam param = new ImageStorePersonQueryParam();
        param.setImageStoreIds(imageStoreIds);
        param.setPersonId(personId);
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> imageStorePersonResult = imageStorePersonService.page(param, callContext);
        if (!imageStorePersonResult.isSuccess()) {
            throw new ServiceException(imageStorePersonResult.getCode(), imageStorePersonResult.getMessage());
        }
        return (List<ImageStorePersonResult>) imageStorePersonResult.getData().getDatas();
    }


}
