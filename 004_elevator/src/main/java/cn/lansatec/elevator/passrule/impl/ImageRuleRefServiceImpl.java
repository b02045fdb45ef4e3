/*
 * Manages elevator pass rules that give persons access to floors, and keeps a building's image
 * store in step with them. A rule is stored as a parent row for one zone plus child rows that each
 * carry one label id or one organization id, linked to the parent through parentRule. page,
 * listFloor, detail, listByPersonInfo and listByPersonList read rules, floors and person counts.
 * addOnlyRule, update and delete change rule rows inside a transaction, then extend the image
 * store's include lists and refresh its person links through remote services. The image store is
 * found from the building id through deviceImageStoreDao.getByBuildingId, and rules flagged
 * isDefault 1 are made without child rows and are refused by update and delete through
 * checkDefaultRule.
 */
package cn.lansatec.elevator.passrule.impl;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreEditParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonData;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.UpdateGroupPersonRefParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStorePersonService;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.label.param.LabelDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.label.service.LabelService;
import cn.lansatec.client.cwoscomponent.intelligent.organization.param.OrganizationListParam;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.service.OrganizationService;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.device.dao.AcsElevatorDeviceDao;
import cn.lansatec.elevator.device.dao.DeviceImageStoreDao;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListByBuildingIdDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceListDto;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.em.AcsPassTypeEnum;
import cn.lansatec.elevator.passrule.dao.ImageRuleRefDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefAddDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefListResult;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefResultDto;
import cn.lansatec.elevator.passrule.param.AcsPassRuleDeleteParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleEditParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleFloorParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleImageParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleNewParam;
import cn.lansatec.elevator.passrule.param.AcsPassRulePersonListParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleQueryParam;
import cn.lansatec.elevator.passrule.result.AcsPassRuleFloorResult;
import cn.lansatec.elevator.passrule.result.ImageRuleRefDetailResult;
import cn.lansatec.elevator.passrule.result.ImageRuleRefPageResult;
import cn.lansatec.elevator.passrule.service.ImageRuleRefService;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.service.PersonRuleService;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.zone.param.ZoneQueryParam;
import cn.lansatec.elevator.zone.result.ZoneResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.ObjectUtils;

/**
 * 以图关联规则 service接口相关实现
 */
@Service
public class ImageRuleRefServiceImpl extends AbstractAcsPassService implements ImageRuleRefService {


    /**
     * Remote person service of the image store: pages persons matching label and organization
     * filters, and refreshes the links between a store's persons and its labels and organizations
     * after a rule changes.
     */
    @Autowired
    private ImageStorePersonService imageStorePersonService;

    /**
     * Resolves a list of organization ids into organization results in one remote call, used by
     * detail and by the page conversion.
     */
    @Autowired
    private OrganizationService organizationService;

    /**
     * Resolves label ids into label details, one remote call per label id.
     */
    @Autowired
    private LabelService labelService;

    /**
     * Holds the rule rows: parent rows keyed by zone and child rows whose parentRule holds the
     * parent's id, plus the per-person and per-zone lists of removed entries read here.
     */
    @Resource
    private ImageRuleRefDao imageRuleRefDao;

    /**
     * Maps a building id to the id of the image store used for that building.
     */
    @Resource
    private DeviceImageStoreDao deviceImageStoreDao;

    /**
     * Reads an image store's current include and exclude lists and writes back the edited lists.
     */
    @Resource
    private ImageStoreService imageStoreService;

    /**
     * Pages the child zones of a building; listFloor treats them as floors.
     */
    @Resource
    private ZoneService zoneService;

    /**
     * Lists elevator devices by current floor or by building; addOnlyRule needs at least one
     * device in the building.
     */
    @Resource
    private AcsElevatorDeviceDao acsElevatorDeviceDao;

    /**
     * Supplies the number of persons on a floor as the total rows of a paged query.
     */
    @Resource
    private PersonRuleService personRuleService;

    /**
     * Returns one page of the rules of param's zone within the caller's company, each enriched
     * with label, organization and person-count data by convertRulePageResult.
     */
    @Override
    public LansatecResult<LansatecPageAble<ImageRuleRefPageResult>> page(AcsPassRuleQueryParam param, LansatecPageInfo page, LansatecCallContext context) throws ServiceException {
        try {
            AcsPassRuleQueryDto dto = new AcsPassRuleQueryDto();
            dto.setZoneId(param.getZoneId());
            // The company id from the call context scopes the rule query to the caller's business.
            dto.setBusinessId(context.getCompany().getCompanyId());
            LansatecPageAble<ImageRuleRefResultDto> passRuleResult = imageRuleRefDao.page(dto, page);
            // An empty zone gets a default rule named 默认规则 on first listing, and then the page is
            // read again; sending any isDefault value skips this. Example: zone Z has 0 rows and
            // isDefault is null, so addOnlyRule inserts one parent row with isDefault 1 and the
            // second read returns 1 row. When the building given by parentId has no elevator
            // device, addOnlyRule returns a fail result without inserting, and the second read
            // still returns 0 rows.
            if(passRuleResult.getTotalRows() == 0 && ObjectUtils.isEmpty(param.getIsDefault())){
                AcsPassRuleNewParam ruleNewParam = new AcsPassRuleNewParam();
                ruleNewParam.setZoneId(param.getZoneId());
                ruleNewParam.setZoneName(param.getZoneName());
                ruleNewParam.setRuleName("默认规则");
                ruleNewParam.setIsDefault(1);
                // parentId is the building id; addOnlyRule uses it both to check for devices and
                // to find the image store.
                ruleNewParam.setParentId(param.getParentId());
                addOnlyRule(ruleNewParam, context);
                passRuleResult = imageRuleRefDao.page(dto, page);
            }
            // The building id is passed on so convertRulePageResult can find the image store when
            // counting persons.
            List<ImageRuleRefPageResult> results = convertRulePageResult(passRuleResult.getDatas(), param.getParentId(), context);
            return LansatecResult.success(new LansatecPageAble<>(results, page, passRuleResult.getTotalRows()));
        } catch (Exception e) {
            logger.error("分页查询通行规则失败", e);
            throw new ServiceException("76260508", getMessage("76260508"));
        }
    }

    /**
     * Lists one page of floors under the building whose id arrives in param.zoneId, with the
     * number of elevator devices and of persons for each floor.
     */
    @Override
    public LansatecResult<LansatecPageAble<AcsPassRuleFloorResult>> listFloor(AcsPassRuleFloorParam param, LansatecCallContext context) throws ServiceException {
        ZoneQueryParam queryParam=new ZoneQueryParam();
        // The building id is set as parent, so the zone page returns its child zones.
        queryParam.setParentId(param.getZoneId());
        queryParam.setRowsOfPage(param.getRowsOfPage());
        queryParam.setCurrentPage(param.getCurrentPage());
        LansatecResult<LansatecPageAble<ZoneResult>> zonePageData = zoneService.page(queryParam, context);
        // A failed remote zone page stops here with the remote code and message, before the try
        // block.
        if(!zonePageData.isSuccess()){
            logger.info("远程调用分页查询区域失败,原因："+zonePageData.getMessage());
            throw new ServiceException(zonePageData.getCode(),zonePageData.getMessage());
        }
        try {
            LansatecPageInfo page = new LansatecPageInfo(param.getCurrentPage(),param.getRowsOfPage());
            LansatecPageAble<AcsPassRuleFloorResult> ruleFloorResult = null;
            // With no zone data, the success result carries null instead of an empty page.
            if(!ObjectUtils.isEmpty(zonePageData.getData()) && !CollectionUtils.isEmpty(zonePageData.getData().getDatas())){
                List<AcsPassRuleFloorResult> resultList = BeanCopyUtils.copy(zonePageData.getData().getDatas(), AcsPassRuleFloorResult.class);
                // 查询楼宇下的图库id
                String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getZoneId());

                for (AcsPassRuleFloorResult floorResult : resultList) {
                    AcsElevatorDeviceListDto dto = new AcsElevatorDeviceListDto();
                    dto.setBusinessId(context.getCompany().getCompanyId());
                    // Devices are matched by their current floor id within the caller's company;
                    // the list size becomes the floor's device count.
                    dto.setCurrentFloorId(floorResult.getId());
                    List<AcsElevatorDeviceResultDTO> deviceList = acsElevatorDeviceDao.listByZoneId(dto);
                    floorResult.setDeviceNumber(deviceList.size());
                    //远程调用根据区域查询图库下人员数量
                    floorResult.setPersonNumber(0L);
                    if(!ObjectUtils.isEmpty(imageStoreId)){
                        AcsPersonQueryParam personQueryParam = new AcsPersonQueryParam();
                        personQueryParam.setImageStoreId(imageStoreId);
                        personQueryParam.setZoneId(floorResult.getId());
                        personQueryParam.setParentId(param.getZoneId());
                        // Page size 10 only limits the rows fetched; the count comes from the
                        // result's total rows, so a floor with 37 persons still reports 37.
                        LansatecPageInfo pageInfo = new LansatecPageInfo(1,10);
                        LansatecResult<LansatecPageAble<AcsPersonResult>> result = personRuleService.page(personQueryParam, pageInfo, context);
                        floorResult.setPersonNumber(result.getData().getTotalRows());
                    }
                }
                ruleFloorResult = new LansatecPageAble<>(resultList, page,zonePageData.getData().getTotalRows());
            }
            return LansatecResult.success(ruleFloorResult);
        } catch (DataAccessException e) {
            logger.error("查询所有楼层信息失败", e);
            throw new ServiceException("76260520",getMessage("76260520"));
        }
    }

    /**
     * Returns the floors one person may reach, matched by the person id, label ids and
     * organization ids in param through a single DAO query.
     */
    @Override
    public LansatecResult<List<AcsPassRuleImageResultDto>> listByPersonInfo(AcsPassRuleImageParam param, LansatecCallContext context) throws ServiceException {
        try {
            // 1、根据人员id、标签集合、机构集合查询规则
            AcsPassRuleImageDto dto = new AcsPassRuleImageDto();
            // The rule lookup uses the person id, label ids and organization ids copied from the
            // param, within the caller's business id. Matching to floors is done inside the DAO
            // query.
            BeanCopyUtils.copyProperties(param, dto);
            dto.setBusinessId(context.getCompany().getCompanyId());
            // 2、根据规则查询可到达的楼层
            List<AcsPassRuleImageResultDto> resultDtos = imageRuleRefDao.listByPersonInfo(dto);
            return LansatecResult.success(resultDtos);
        } catch (DataAccessException e) {
            logger.error("根据人员id、标签集合、机构集合获取楼层权限失败", e);
            throw new ServiceException("76260526",getMessage("76260526"));
        }
    }

    /**
     * Batch form of listByPersonInfo: one DAO query fetches every rule row matching any person,
     * label or organization of the batch, and floors are then assigned to each person in memory.
     * Each row is bucketed by the first non-empty of person id, label id and organization id. A
     * person's floors come from its own rows, then its labels' rows, then its organizations' rows,
     * skipping removed floors and floors already added. Example: person P with label L and rows
     * (P, F1), (L, F1), (L, F2), where P has F2 removed, gives zoneList [F1].
     */
    @Override
    public LansatecResult<List<AcsPassRulePersonListResultDto>> listByPersonList(AcsPassRulePersonListParam param, LansatecCallContext context) throws ServiceException {
        try {
            // 1、根据人员id、标签集合、机构集合查询规则
            AcsPassRulePersonListDto dto = new AcsPassRulePersonListDto();
            // 查询集合
            // 选中的id
            List<String> personIds = new ArrayList<>();
            // Ids are appended as given, so a label shared by two persons appears twice in the
            // query list.
            List<String> labelIds = new ArrayList<>();
            List<String> orgIds = new ArrayList<>();
            for (AcsPassRuleImageParam imageParam : param.getPersonList()) {
                // 取出所有的条件查询集合
                personIds.add(imageParam.getPersonId());
                if(!CollectionUtils.isEmpty(imageParam.getIncludeLabels())){
                    labelIds.addAll(imageParam.getIncludeLabels());
                }
                if(!CollectionUtils.isEmpty(imageParam.getIncludeOrganizations())){
                    orgIds.addAll(imageParam.getIncludeOrganizations());
                }
            }
            dto.setPersonIds(personIds);
            dto.setIncludeLabels(labelIds);
            dto.setIncludeOrganizations(orgIds);
            dto.setBusinessId(context.getCompany().getCompanyId());
            // 所有可到达区域
            List<ImageRuleRefResultDto> resultDtos = imageRuleRefDao.listByPersonList(dto);
            // Buckets keyed by person id, label id and organization id; each value keeps the DAO's
            // row order.
            Map<String, List<ImageRuleRefResultDto>> personIdMap = new HashMap<>();
            Map<String, List<ImageRuleRefResultDto>> labelIdMap = new HashMap<>();
            Map<String, List<ImageRuleRefResultDto>> orgIdMap = new HashMap<>();
            for (ImageRuleRefResultDto resultDto : resultDtos) {
                // The else-if chain puts a row that has a person id only in the person bucket,
                // even when it also carries a label or organization.
                if(!ObjectUtils.isEmpty(resultDto.getPersonId())){
                    List<ImageRuleRefResultDto> personList = personIdMap.get(resultDto.getPersonId());
                    // A missing key reads as empty here, so the first row for a key creates and
                    // stores a new list.
                    if(!CollectionUtils.isEmpty(personList)){
                        personList.add(resultDto);
                    }else{
                        List<ImageRuleRefResultDto> personListDto = new ArrayList<>();
                        personListDto.add(resultDto);
                        personIdMap.put(resultDto.getPersonId(),personListDto);
                    }
                }else if(!ObjectUtils.isEmpty(resultDto.getIncludeLabels())){
                    List<ImageRuleRefResultDto> labelList = labelIdMap.get(resultDto.getIncludeLabels());
                    if(!CollectionUtils.isEmpty(labelList)){
                        labelList.add(resultDto);
                    }else{
                        List<ImageRuleRefResultDto> labelListDto = new ArrayList<>();
                        labelListDto.add(resultDto);
                        labelIdMap.put(resultDto.getIncludeLabels(),labelListDto);
                    }
                }else if(!ObjectUtils.isEmpty(resultDto.getIncludeOrganizations())){
                    List<ImageRuleRefResultDto> orgList = orgIdMap.get(resultDto.getIncludeOrganizations());
                    if(!CollectionUtils.isEmpty(orgList)){
                        orgList.add(resultDto);
                    }else{
                        List<ImageRuleRefResultDto> orgListDto = new ArrayList<>();
                        orgListDto.add(resultDto);
                        orgIdMap.put(resultDto.getIncludeOrganizations(),orgListDto);
                    }
                }

            }
            List<AcsPassRulePersonListResultDto> returnList = new ArrayList<>();
            // Results follow the order of param.getPersonList(), one entry per person, including
            // persons with no reachable floor.
            for (AcsPassRuleImageParam imageParam : param.getPersonList()) {
                // 查询每个人员的排除区域,并取集合
                List<String> zoneIdList = imageRuleRefDao.listPersonDelByPersonId(imageParam.getPersonId());
                AcsPassRulePersonListResultDto listResultDto = new AcsPassRulePersonListResultDto();
                listResultDto.setPersonId(imageParam.getPersonId());
                List<AcsPassRuleImageResultDto> zoneList = new ArrayList<>();
                // Tracks zone ids already emitted for this person, so a floor reached both by its
                // own row and by a label appears once, with the name from the first source.
                List<String> listZoneIds = new ArrayList<>();
                // 根据人员id查询规则数据
                List<ImageRuleRefResultDto> personMapDto = personIdMap.get(imageParam.getPersonId());
                if(!CollectionUtils.isEmpty(personMapDto)){
                    for (ImageRuleRefResultDto resultDto : personMapDto) {
                        // A person may hold several own rows on one floor (added and visiting),
                        // so these are de-duplicated too.
                        if(!zoneIdList.contains(resultDto.getZoneId()) && !listZoneIds.contains(resultDto.getZoneId())){
                            // 归集区域
                            listZoneIds.add(resultDto.getZoneId());
                            AcsPassRuleImageResultDto result = new AcsPassRuleImageResultDto();
                            result.setZoneId(resultDto.getZoneId());
                            result.setZoneName(resultDto.getZoneName());
                            zoneList.add(result);
                        }
                    }
                }
                // 查询标签数据
                if(!CollectionUtils.isEmpty(imageParam.getIncludeLabels())){
                    for (String labelId : imageParam.getIncludeLabels()) {
                        // A label with no matching rule row has no bucket and adds nothing.
                        List<ImageRuleRefResultDto> labelMapDto = labelIdMap.get(labelId);
                        if(!CollectionUtils.isEmpty(labelMapDto)){
                            for (ImageRuleRefResultDto resultDto : labelMapDto) {
                                if(!zoneIdList.contains(resultDto.getZoneId()) && !listZoneIds.contains(resultDto.getZoneId())){
                                    // 归集区域
                                    listZoneIds.add(resultDto.getZoneId());
                                    AcsPassRuleImageResultDto result = new AcsPassRuleImageResultDto();
                                    result.setZoneId(resultDto.getZoneId());
                                    result.setZoneName(resultDto.getZoneName());
                                    zoneList.add(result);
                                }
                            }
                        }

                    }
                }

                // 查询机构树数据
                if(!CollectionUtils.isEmpty(imageParam.getIncludeOrganizations())){
                    for (String orgId : imageParam.getIncludeOrganizations()) {
                        // Same merge for organizations; the removed-zone list and the emitted-zone
                        // list are shared with the person and label steps above.
                        List<ImageRuleRefResultDto> orgMapDto = orgIdMap.get(orgId);
                        if(!CollectionUtils.isEmpty(orgMapDto)){
                            for (ImageRuleRefResultDto resultDto : orgMapDto) {
                                if(!zoneIdList.contains(resultDto.getZoneId()) && !listZoneIds.contains(resultDto.getZoneId())){
                                    // 归集区域
                                    listZoneIds.add(resultDto.getZoneId());
                                    AcsPassRuleImageResultDto result = new AcsPassRuleImageResultDto();
                                    result.setZoneId(resultDto.getZoneId());
                                    result.setZoneName(resultDto.getZoneName());
                                    zoneList.add(result);
                                }
                            }
                        }
                    }
                }
                listResultDto.setZoneList(zoneList);
                returnList.add(listResultDto);
            }
            return LansatecResult.success(returnList);
        } catch (DataAccessException e) {
            logger.error("根据人员id、标签集合、机构集合批量获取楼层权限失败", e);
            throw new ServiceException("76260526",getMessage("76260526"));
        }
    }


    /**
     * Builds the detail of one rule: reads the parent row, splits its child rows into label ids
     * and organization ids, then resolves the labels one remote call each and the organizations in
     * one list call.
     */
    @Override
    public LansatecResult<ImageRuleRefDetailResult> detail(AcsPassRuleQueryParam param, LansatecCallContext context) throws ServiceException {
        try {
            //1、查询图库过滤关系中的规则,并查询父节点数据
            ImageRuleRefResultDto ruleDto = imageRuleRefDao.getById(param.getId());
            List<String> includeLabels = new ArrayList<>();
            List<String> includeOrganizations = new ArrayList<>();
            // 根据父节点查询子节点数据
            List<ImageRuleRefResultDto> child = imageRuleRefDao.listByParentRule(Collections.singletonList(param.getId()));
            if(!CollectionUtils.isEmpty(child)){
                for (ImageRuleRefResultDto resultDto : child) {
                    // A child that has both a label and an organization is counted only as a label
                    // because of the else-if.
                    if(!ObjectUtils.isEmpty(resultDto.getIncludeLabels())){
                        includeLabels.add(resultDto.getIncludeLabels());
                    }else if(!ObjectUtils.isEmpty(resultDto.getIncludeOrganizations())){
                        includeOrganizations.add(resultDto.getIncludeOrganizations());
                    }
                }
            }
            // The parent row is copied field by field; ruleName is set separately from the row's
            // name.
            ImageRuleRefDetailResult result = BeanCopyUtils.copyProperties(ruleDto, ImageRuleRefDetailResult.class);
            result.setRuleName(ruleDto.getName());
            //查询标签数据以及机构数据
            if(!CollectionUtils.isEmpty(includeLabels)){
                List<LabelDetailResult> labelDetailResultList = new ArrayList<>();
                for (String label : includeLabels) {
                    LabelDetailParam labelDetailParam = new LabelDetailParam();
                    labelDetailParam.setId(label);
                    // Each label is fetched alone, so a rule with 5 labels makes 5 remote calls,
                    // and the list keeps the child-row order.
                    LansatecResult<LabelDetailResult> detail = labelService.detail(labelDetailParam, context);
                    labelDetailResultList.add(detail.getData());
                }
                result.setIncludeLabels(labelDetailResultList);
            }
            if(!CollectionUtils.isEmpty(includeOrganizations)){
                OrganizationListParam orgParam = new OrganizationListParam();
                orgParam.setIds(includeOrganizations);
                LansatecResult<List<OrganizationResult>> orglist = organizationService.list(orgParam, context);
                result.setIncludeOrganizations(orglist.getData());
            }
            return LansatecResult.success(result);
        } catch (DataAccessException e) {
            logger.error("查询通行规则详情失败", e);
            throw new ServiceException("76260508", getMessage("76260508"));
        }


    }

    /**
     * Creates a rule: one parent row, then one child row per requested label and per requested
     * organization, all linked to the parent's id. For a non-default rule it then adds to the
     * image store only the label and organization ids it does not yet hold, and refreshes the
     * store's person links for the requested ids. The method runs in one transaction rolled back
     * on any exception, and arguments 0 and 1 are checked by LansatecParamsValidate.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,rollbackFor = Exception.class)
    @LansatecParamsValidate(argsIndexs = { 0, 1 })
    public LansatecResult<Boolean> addOnlyRule(AcsPassRuleNewParam param, LansatecCallContext context) throws ServiceException{

        try {
            AcsElevatorDeviceListByBuildingIdDto buildingIdDto = new AcsElevatorDeviceListByBuildingIdDto();
            buildingIdDto.setCurrentBuildingId(param.getParentId());
            buildingIdDto.setBusinessId(context.getCompany().getCompanyId());
            // The building given by parentId must have at least one elevator device in the
            // caller's company; otherwise fail result 76260527 is returned and nothing is written.
            List<AcsElevatorDeviceResultDTO> deviceList = acsElevatorDeviceDao.listByBuildingId(buildingIdDto);
            if(CollectionUtils.isEmpty(deviceList)){
                return LansatecResult.fail("76260527",getMessage("76260527"));
            }
            // 查询楼宇下的图库id
            String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
            // 新增通行规则
            ImageRuleRefAddDto addDto = createAddDto(param,context);
            // After this insert, addDto's id is the parent id that every child row below points
            // to.
            imageRuleRefDao.insert(addDto);

            // 新增图库人员规则关联数据
            if(!ObjectUtils.isEmpty(param.getIsDefault()) && param.getIsDefault() == 1){
                return LansatecResult.success(true);
            }
            ImageStoreQueryParam queryParam = new ImageStoreQueryParam();
            queryParam.setId(imageStoreId);
            queryParam.setBusinessId(context.getCompany().getCompanyId());
            // The current store detail supplies the lists to keep and is copied into the edit
            // parameter.
            LansatecResult<ImageStoreDetailResult> imageDetail = imageStoreService.detail(queryParam, context);
            ImageStoreEditParam editParam = BeanCopyUtils.copyProperties(imageDetail.getData(),ImageStoreEditParam.class);
            editParam.setImageStoreId(imageDetail.getData().getId());
            // Included persons arrive as result objects and are re-sent as ImageStorePersonData
            // holding their ids as objectId.
            if(!CollectionUtils.isEmpty(imageDetail.getData().getIncludePersons())){
                List<ImageStorePersonData> includePersons = new ArrayList<>();
                for (ImgStorePersonResult personResult : imageDetail.getData().getIncludePersons()) {
                    ImageStorePersonData data=new ImageStorePersonData();
                    data.setObjectId(personResult.getId());
                    includePersons.add(data);
                }
                editParam.setIncludePersons(includePersons);
            }
            // The old lists hold the ids of the store's current labels and organizations; the new
            // lists collect only requested ids that are not among them.
            List<String> oldIncludeLabels = new ArrayList<>();
            List<String> oldIncludeOrganizations = new ArrayList<>();
            List<String> includeLabels = new ArrayList<>();
            List<String> includeOrganizations = new ArrayList<>();
            if(!CollectionUtils.isEmpty(imageDetail.getData().getIncludeLabels())){
                for (LabelResult labelResult : imageDetail.getData().getIncludeLabels()) {
                    oldIncludeLabels.add(labelResult.getId());
                }
            }
            if(!CollectionUtils.isEmpty(imageDetail.getData().getIncludeOrganizations())){
                for (OrganizationResult organizationResult : imageDetail.getData().getIncludeOrganizations()) {
                    oldIncludeOrganizations.add(organizationResult.getId());
                }
            }
            if(!CollectionUtils.isEmpty(param.getIncludeLabels())){
                for (String label : param.getIncludeLabels()) {
                    // Each child row gets its own new id from createAddDto and carries exactly one
                    // label.
                    ImageRuleRefAddDto dto = createAddDto(param,context);
                    dto.setParentRule(addDto.getId());
                    dto.setIncludeLabels(label);
                    imageRuleRefDao.insert(dto);
                    //图像库关联人员不存在该标签重新关联标签
                    if(!oldIncludeLabels.contains(label)){
                        includeLabels.add(label);
                    }
                }
            }

            if(!CollectionUtils.isEmpty(param.getIncludeOrganizations())){
                for (String org : param.getIncludeOrganizations()) {
                    ImageRuleRefAddDto dto = createAddDto(param,context);
                    dto.setParentRule(addDto.getId());
                    dto.setIncludeOrganizations(org);
                    imageRuleRefDao.insert(dto);
                    if(!oldIncludeOrganizations.contains(org)){
                        includeOrganizations.add(org);
                    }
                }
            }
            // The store is edited only when some requested id is new to it. Example: store labels
            // [A, B] and requested [B, C] give includeLabels [C], then [C, A, B] after appending
            // the old ids, and the edit sends all three.
            if(!CollectionUtils.isEmpty(includeLabels) || !CollectionUtils.isEmpty(includeOrganizations)){
                // Appending the old ids keeps the store's existing labels and organizations in the
                // lists sent with the edit.
                includeLabels.addAll(oldIncludeLabels);
                includeOrganizations.addAll(oldIncludeOrganizations);
                editParam.setIncludeLabels(includeLabels);
                editParam.setIncludeOrganizations(includeOrganizations);
                editParam.setBusinessId(context.getCompany().getCompanyId());
                // Excluded persons are re-sent as a list of their ids.
                if(!CollectionUtils.isEmpty(imageDetail.getData().getExcludePersons())){
                    List<String> excPersonIds = new ArrayList<>();
                    for (ImgStorePersonResult personResult : imageDetail.getData().getExcludePersons()) {
                        excPersonIds.add(personResult.getId());
                    }
                    editParam.setExcludePersons(excPersonIds);
                }
                LansatecResult<Boolean> edit = imageStoreService.edit(editParam, context);
                // A null or false result throws, and the transaction rolls back the rule rows
                // inserted above.
                if(ObjectUtils.isEmpty(edit.getData()) || !edit.getData()){
                    throw new ServiceException(edit.getCode(), edit.getMessage());
                }
            }

            // The person-link refresh runs for every non-default rule with the requested label and
            // organization ids as sent, even when the store needed no edit.
            UpdateGroupPersonRefParam refParam =new UpdateGroupPersonRefParam();
            refParam.setImageStoreId(imageStoreId);
            refParam.setBusinessId(context.getCompany().getCompanyId());
            refParam.setLabelIds(param.getIncludeLabels());
            refParam.setOrganizationIds(param.getIncludeOrganizations());
            imageStorePersonService.updateGroupPersonRef(refParam, context);

            return LansatecResult.success(true);
        } catch (DataAccessException e) {
            // Only DataAccessException is mapped to 76260505; other exceptions propagate and still
            // roll back the transaction.
            logger.error("添加通行规则失败", e);
            throw new ServiceException("76260505", getMessage("76260505"));
        }
    }


    /**
     * Replaces a non-default rule: deletes the row with the given id, then inserts a new parent
     * row under a fresh id with new child rows for the requested include labels, exclude labels
     * and include organizations. The store then gains any include ids it lacks, and person links
     * are refreshed over the union of requested ids and the old children's ids when anything
     * changed.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,rollbackFor = Exception.class)
    public LansatecResult<Boolean> update(AcsPassRuleEditParam param, LansatecCallContext context) throws ServiceException {
        //校验是否是默认规则,默认规则不能编辑
        checkDefaultRule(param.getId());
        //修改图像库数据和人员关联数据,先查询图像库详情,在修改
        String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
        ImageStoreQueryParam queryParam = new ImageStoreQueryParam();
        queryParam.setId(imageStoreId);
        queryParam.setBusinessId(context.getCompany().getCompanyId());
        // The image store is read before the try block, so a failure here is not mapped to
        // 76260506.
        LansatecResult<ImageStoreDetailResult> imageDetail = imageStoreService.detail(queryParam, context);
        ImageStoreEditParam editParam = BeanCopyUtils.copyProperties(imageDetail.getData(),ImageStoreEditParam.class);
        // The store id found from the building is set directly rather than the id inside the
        // copied detail.
        editParam.setImageStoreId(imageStoreId);
        List<String> oldIncludeLabels = new ArrayList<>();
        List<String> oldIncludeOrganizations = new ArrayList<>();
        //修改新增参数标签
        List<String> includeLabels = new ArrayList<>();
        //修改新增参数组织
        List<String> includeOrganizations = new ArrayList<>();
        //旧有数据新增参数标签
        List<String> addedLabels = new ArrayList<>();
        //旧有数据新增参数组织
        List<String> addedOrganizations = new ArrayList<>();
        // Ids of the store's current labels and organizations, used to find which requested ids
        // are new to it.
        if(!CollectionUtils.isEmpty(imageDetail.getData().getIncludeLabels())){
            for (LabelResult labelResult : imageDetail.getData().getIncludeLabels()) {
                oldIncludeLabels.add(labelResult.getId());
            }
        }
        if(!CollectionUtils.isEmpty(imageDetail.getData().getIncludeOrganizations())){
            for (OrganizationResult organizationResult : imageDetail.getData().getIncludeOrganizations()) {
                oldIncludeOrganizations.add(organizationResult.getId());
            }
        }
        try {
              // 1、查询原规则的子规则
              List<ImageRuleRefResultDto> oldRule = imageRuleRefDao.listByParentRule(Collections.singletonList(param.getId()));
              // Both lists start from the requested ids, empty when a list is not sent. Old child
              // ids missing from the request are then appended.
              List<String> updateLabels = param.getIncludeLabels() == null ? new ArrayList<>() : new ArrayList<>(param.getIncludeLabels());
              List<String> updateOrgIds = param.getIncludeOrganizations() == null ? new ArrayList<>() : new ArrayList<>(param.getIncludeOrganizations());
              //判断父规则是否包含修改参数规则，如果不包含，再次添加
              Boolean allOldIdsSent = true;
              if(!CollectionUtils.isEmpty(oldRule)){
                  for (ImageRuleRefResultDto dto : oldRule) {
                      if(!ObjectUtils.isEmpty(dto.getIncludeLabels()) && !updateLabels.contains(dto.getIncludeLabels())){
                          updateLabels.add(dto.getIncludeLabels());
                          allOldIdsSent = false;
                      }
                      if(!ObjectUtils.isEmpty(dto.getIncludeOrganizations()) && !updateOrgIds.contains(dto.getIncludeOrganizations())){
                          updateOrgIds.add(dto.getIncludeOrganizations());
                          allOldIdsSent =false;
                      }
                  }
             }
            // 2、删除父级规则
            imageRuleRefDao.deleteById(param.getId());
            // 3、添加规则
            ImageRuleRefAddDto addDto = createUpdateDto(param, context);
            imageRuleRefDao.insert(addDto);

            //新增全部数据
            if(!CollectionUtils.isEmpty(param.getIncludeLabels())){
                for (String label : param.getIncludeLabels()) {
                    ImageRuleRefAddDto dto = createUpdateDto(param, context);
                    dto.setIncludeLabels(label);
                    dto.setParentRule(addDto.getId());
                    imageRuleRefDao.insert(dto);
                    // Requested ids are compared with the ids of the store's current labels and
                    // organizations. Only ids absent there lead to a store edit.
                    if(!oldIncludeLabels.contains(label)){
                        includeLabels.add(label);
                        addedLabels.add(label);
                    }
                }
            }

            // Exclude labels are stored as child rows only; they are not sent to the image store.
            if(!CollectionUtils.isEmpty(param.getExcludeLabels())){
                for (String label : param.getExcludeLabels()) {
                    ImageRuleRefAddDto dto = createUpdateDto(param, context);
                    dto.setExcludeLabels(label);
                    dto.setParentRule(addDto.getId());
                    imageRuleRefDao.insert(dto);
                }
            }
            if(!CollectionUtils.isEmpty(param.getIncludeOrganizations())){
                for (String org : param.getIncludeOrganizations()) {
                    ImageRuleRefAddDto dto = createUpdateDto(param, context);
                    dto.setIncludeOrganizations(org);
                    dto.setParentRule(addDto.getId());
                    imageRuleRefDao.insert(dto);
                    if(!oldIncludeOrganizations.contains(org)){
                        includeOrganizations.add(org);
                        addedOrganizations.add(org);
                    }
                }
            }
            // As in addOnlyRule, the store is edited only when some requested include id is new,
            // and the old ids are appended so the sent lists keep them.
            if(!CollectionUtils.isEmpty(includeLabels) || !CollectionUtils.isEmpty(includeOrganizations)){
                includeLabels.addAll(oldIncludeLabels);
                includeOrganizations.addAll(oldIncludeOrganizations);

                editParam.setIncludeLabels(includeLabels);
                editParam.setIncludeOrganizations(includeOrganizations);
                if(!CollectionUtils.isEmpty(imageDetail.getData().getExcludePersons())){
                    List<String> excPersonIds = new ArrayList<>();
                    for (ImgStorePersonResult personResult : imageDetail.getData().getExcludePersons()) {
                        excPersonIds.add(personResult.getId());
                    }
                    editParam.setExcludePersons(excPersonIds);
                }
                // Included persons are converted to ImageStorePersonData with their ids as
                // objectId before the edit.
                if(!CollectionUtils.isEmpty(imageDetail.getData().getIncludePersons())){
                    List<ImageStorePersonData> includePersons = new ArrayList<>();
                    for (ImgStorePersonResult personResult : imageDetail.getData().getIncludePersons()) {
                        ImageStorePersonData personData = new ImageStorePersonData();
                        personData.setObjectId(personResult.getId());
                        includePersons.add(personData);
                    }
                    editParam.setIncludePersons(includePersons);
                }
                editParam.setBusinessId(context.getCompany().getCompanyId());
                // A null or false edit result throws, which rolls back the rule rows written above.
                LansatecResult<Boolean> edit = imageStoreService.edit(editParam, context);
                if(ObjectUtils.isEmpty(edit.getData()) || !edit.getData()){
                    throw new ServiceException(edit.getCode(), edit.getMessage());
                }
            }
            //如果父规则不包含标签再次新增
            // Labels and organizations new to the store have their persons linked as well.
            if(!allOldIdsSent || !CollectionUtils.isEmpty(addedLabels) || !CollectionUtils.isEmpty(addedOrganizations)){
                // Example: old children A and B, request [B], store already holding A and B:
                // nothing is added to the store, but the flag is false, so links are refreshed for
                // [B, A]. With a request of [A, B] and nothing new to the store, no refresh runs.
                UpdateGroupPersonRefParam refParam = new UpdateGroupPersonRefParam();
                refParam.setImageStoreId(imageStoreId);
                refParam.setBusinessId(context.getCompany().getCompanyId());
                refParam.setLabelIds(updateLabels);
                refParam.setOrganizationIds(updateOrgIds);
                imageStorePersonService.updateGroupPersonRef(refParam,context);
            }
            return LansatecResult.success(true);
        } catch (DataAccessException e) {
            logger.error("编辑通行规则失败", e);
            throw new ServiceException("76260506", getMessage("76260506"));
        }
    }

    /**
     * Deletes each rule in param.getIds() in order: refuses default rules, collects the label and
     * organization ids of its child rows, deletes the row by id and refreshes the store's person
     * links for those ids.
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRED,rollbackFor = Exception.class)
    public LansatecResult<Boolean> delete(AcsPassRuleDeleteParam param, LansatecCallContext context) throws ServiceException {
        try {
            //处理图库数据人员关联数据
            String imageStoreId = deviceImageStoreDao.getByBuildingId(param.getParentId());
            // Each id is checked for the default flag just before it is handled. A default id
            // throws, which rolls back the rows of the ids handled before it; their person-link
            // refreshes in the image store stay.
            for (String id : param.getIds()) {
              //校验是否是默认通行规则
                checkDefaultRule(id);
                 List<String> includeLabels = new ArrayList<>();
                 List<String> includeOrganizations = new ArrayList<>();
                //查询子节点数据
                List<ImageRuleRefResultDto> child = imageRuleRefDao.listByParentRule(Collections.singletonList(id));
                if(!CollectionUtils.isEmpty(child)){
                    for (ImageRuleRefResultDto resultDto : child) {
                        // As in detail, a child with both fields counts as a label only.
                        if(!ObjectUtils.isEmpty(resultDto.getIncludeLabels())){
                            includeLabels.add(resultDto.getIncludeLabels());
                        }else if(!ObjectUtils.isEmpty(resultDto.getIncludeOrganizations())){
                            includeOrganizations.add(resultDto.getIncludeOrganizations());
                        }
                    }
                }

                // The children were read before this delete, so their ids are still at hand for
                // the refresh.
                imageRuleRefDao.deleteById(id);
                UpdateGroupPersonRefParam refParam = new UpdateGroupPersonRefParam();
                refParam.setBusinessId(context.getCompany().getCompanyId());
                refParam.setImageStoreId(imageStoreId);
                refParam.setLabelIds(includeLabels);
                refParam.setOrganizationIds(includeOrganizations);
                // Called once per rule, so deleting 3 rules makes 3 remote refresh calls.
                imageStorePersonService.updateGroupPersonRef(refParam, context);
            }
            return LansatecResult.success(true);
        } catch (DataAccessException e) {
            // Only DataAccessException becomes 76260507.
            logger.error("通行规则删除失败", e);
            throw new ServiceException("76260507", getMessage("76260507"));
        }
    }

    /**
     * 以图规则数据包装
     * @param datas 规则数据
     * @param parentId 楼宇id
     * @param context 参数上下文
     * @return 规则分页结果
     */
    private List<ImageRuleRefPageResult> convertRulePageResult(List<ImageRuleRefResultDto> datas, String parentId, LansatecCallContext context) throws Exception {
        List<ImageRuleRefPageResult> detailResultList = new ArrayList<>();
        // An empty page returns an empty list without any DAO or remote call.
        if(CollectionUtils.isEmpty(datas)){
            return detailResultList;
        }
        // 查询所有人员信息
        List<String> zonePersonIds = imageRuleRefDao.countPersonIdByZoneId(datas.get(0).getZoneId());
        for (ImageRuleRefResultDto data : datas) {
            ImageRuleRefPageResult detailResult = new ImageRuleRefPageResult();
            AcsPersonQueryParam personQueryParam = new AcsPersonQueryParam();
            BeanCopyUtils.copyProperties(data,detailResult);
            detailResult.setRuleName(data.getName());
            // Every row is reported with the LONG_TIME pass type.
            detailResult.setPassType(AcsPassTypeEnum.LONG_TIME.getCode());
            //默认规则显示所有人员数，其他规则排除这些人员后统计
            if(data.getIsDefault() == 1){
                detailResult.setPersonSum(zonePersonIds.size());
            }else{
                // For other rules these same person ids are passed to the store query as
                // delPersonIds.
                personQueryParam.setDelPersonIds(zonePersonIds);
                List<String> includeLabels = new ArrayList<>();
                List<String> includeOrganizations = new ArrayList<>();
                //查询子节点数据
                List<ImageRuleRefResultDto> child = imageRuleRefDao.listByParentRule(Collections.singletonList(data.getId()));
                // A rule without child rows keeps personSum unset and gets no label or
                // organization details.
                if(!CollectionUtils.isEmpty(child)){
                    for (ImageRuleRefResultDto resultDto : child) {
                        if(!ObjectUtils.isEmpty(resultDto.getIncludeLabels())){
                            includeLabels.add(resultDto.getIncludeLabels());
                        }else if(!ObjectUtils.isEmpty(resultDto.getIncludeOrganizations())){
                            includeOrganizations.add(resultDto.getIncludeOrganizations());
                        }
                    }
                    //根据楼宇查询图库信息
                    String imageStoreId = deviceImageStoreDao.getByBuildingId(parentId);
                    personQueryParam.setImageStoreId(imageStoreId);
                    personQueryParam.setLabelIds(includeLabels);
                    personQueryParam.setOrganizationIds(includeOrganizations);
                    // isElevator is 3 with both organizations and labels, 1 with organizations
                    // only, and 2 with labels only.
                    if(!CollectionUtils.isEmpty(personQueryParam.getOrganizationIds()) && !CollectionUtils.isEmpty(personQueryParam.getLabelIds())){
                        personQueryParam.setIsElevator(3);
                    }else if(!CollectionUtils.isEmpty(personQueryParam.getOrganizationIds())){
                        personQueryParam.setIsElevator(1);
                    }else if(!CollectionUtils.isEmpty(personQueryParam.getLabelIds())){
                        personQueryParam.setIsElevator(2);
                    }
                    // Page size 10 only limits the rows fetched; just the total row count is used.
                    LansatecPageInfo page = new LansatecPageInfo(1,10);
                    LansatecPageAble<ImageStorePersonResult>  pageResult = getImageStorePerson(personQueryParam,page,context);
                    // Persons removed from this zone are subtracted. Example: 25 total rows and 3
                    // removed persons give 22.
                    List<String> delPerson = imageRuleRefDao.listPersonDelByZoneId(data.getZoneId());
                    // getImageStorePerson returns a new empty page when the store finds no rows,
                    // so the sum is then 0.
                    if(!ObjectUtils.isEmpty(pageResult.getDatas())){
                        // Math.toIntExact throws ArithmeticException when the total exceeds the
                        // int range; page maps that to 76260508.
                        detailResult.setPersonSum(Math.toIntExact(pageResult.getTotalRows()) - delPerson.size());
                    }else{
                        detailResult.setPersonSum(0);
                    }
                    //查询标签数据以及机构数据
                    if(!CollectionUtils.isEmpty(includeLabels)){
                        List<LabelDetailResult> labelDetailResultList = new ArrayList<>();
                        for (String label : includeLabels) {
                            LabelDetailParam param = new LabelDetailParam();
                            param.setId(label);
                            // One remote call per label, in child-row order.
                            LansatecResult<LabelDetailResult> detail = labelService.detail(param, context);
                            labelDetailResultList.add(detail.getData());
                        }
                        detailResult.setIncludeLabels(labelDetailResultList);
                    }
                    if(!CollectionUtils.isEmpty(includeOrganizations)){
                        OrganizationListParam orgParam = new OrganizationListParam();
                        orgParam.setIds(includeOrganizations);
                        LansatecResult<List<OrganizationResult>> orglist = organizationService.list(orgParam, context);
                        detailResult.setIncludeOrganizations(orglist.getData());
                    }
                }
            }

            detailResultList.add(detailResult);
        }
        return detailResultList;
    }


    /**
     * Queries one page of image store persons with the filters from param, mapping the page info
     * onto currentPage and rowsOfPage.
     */
    private LansatecPageAble<ImageStorePersonResult> getImageStorePerson(AcsPersonQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext context) throws ServiceException {
        LansatecPageAble<ImageStorePersonResult> results = new LansatecPageAble<>();
        ImageStorePersonQueryParam imageStorePersonQueryParam = new ImageStorePersonQueryParam();
        imageStorePersonQueryParam.setImageStoreId(param.getImageStoreId());
        imageStorePersonQueryParam.setOrganizationIds(param.getOrganizationIds());
        imageStorePersonQueryParam.setLabelIds(param.getLabelIds());
        imageStorePersonQueryParam.setCurrentPage(pageInfo.getCurrentPage());
        imageStorePersonQueryParam.setRowsOfPage(pageInfo.getPageSize());
        imageStorePersonQueryParam.setIsElevator(param.getIsElevator());
        imageStorePersonQueryParam.setDelPersonIds(param.getDelPersonIds());
        LansatecResult<LansatecPageAble<ImageStorePersonResult>> pageResult = imageStorePersonService.page(imageStorePersonQueryParam, context);
        // An unsuccessful remote result is logged and thrown with its own code and message.
        if(!pageResult.isSuccess()){
            logger.error("远程调用查询图库人员失败，原因：[{}]", pageResult.getMessage());
            throw new ServiceException(pageResult.getCode(), pageResult.getMessage());
        }
        // The remote page is returned only when it has rows; otherwise the new empty
        // LansatecPageAble created above is returned.
        if(!CollectionUtils.isEmpty(pageResult.getData().getDatas())){
            results = pageResult.getData();
        }
        return results;
    }

    /**
     * 通过区域id查询以图关联信息
     * @param zoneId 区域id
     * @return 以图关联信息
     */
    private ImageRuleRefListResult refListByZoneId(String zoneId){
        // Collects the label and organization ids of the child rows under the parent rules that
        // listRuleByZoneIdExtDefault returns for the zone. Ids keep child-row order with
        // duplicates; with no parent rules both lists are empty rather than null.
        ImageRuleRefListResult listResult = new ImageRuleRefListResult();
        List<String> includeLabels = new ArrayList<>();
        List<String> includeOrganizations = new ArrayList<>();

        List<String> parentRuleList = imageRuleRefDao.listRuleByZoneIdExtDefault(zoneId);
        if(!CollectionUtils.isEmpty(parentRuleList)){
            List<ImageRuleRefResultDto> child = imageRuleRefDao.listByParentRule(parentRuleList);
            if(!CollectionUtils.isEmpty(child)){
                for (ImageRuleRefResultDto resultDto : child) {
                    // Because of the else-if, a child with both fields counts as a label only.
                    if(!ObjectUtils.isEmpty(resultDto.getIncludeLabels())){
                        includeLabels.add(resultDto.getIncludeLabels());
                    }else if(!ObjectUtils.isEmpty(resultDto.getIncludeOrganizations())){
                        includeOrganizations.add(resultDto.getIncludeOrganizations());
                    }
                }
            }
        }
        listResult.setIncludeLabels(includeLabels);
        listResult.setIncludeOrganizations(includeOrganizations);
        return listResult;
    }

    /**
     * 创建以图关联规则新增dto数据
     * @param param 新增以图关联规则data
     * @param context 参数上下文
     * @return 以图关联规则新增dto
     */
    private ImageRuleRefAddDto createAddDto(AcsPassRuleNewParam param,LansatecCallContext context){
        ImageRuleRefAddDto dto=new ImageRuleRefAddDto();
        // Every call makes a new UUID, so each child row inserted in addOnlyRule gets its own id.
        dto.setId(genUUID());
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setName(param.getRuleName());
        dto.setZoneId(param.getZoneId());
        dto.setZoneName(param.getZoneName());
        dto.setStartTime(param.getStartTime());
        dto.setEndTime(param.getEndTime());
        // isDefault keeps param's value when present and is 0 otherwise.
        if(!ObjectUtils.isEmpty(param.getIsDefault())){
           dto.setIsDefault(param.getIsDefault());
        }else{
            dto.setIsDefault(0);
        }
        // createTime and lastUpdateTime come from two separate clock reads and can differ by a
        // millisecond.
        dto.setCreateTime(System.currentTimeMillis());
        dto.setLastUpdateTime(System.currentTimeMillis());
        return dto;
    }

    /**
     * 创建以图关联规则修改dto数据
     * @param param 编辑以图关联规则data
     * @param context 参数上下文
     * @return 以图关联规则编辑dto
     */
    private ImageRuleRefAddDto createUpdateDto(AcsPassRuleEditParam param,LansatecCallContext context){
        // Same fields as createAddDto but taken from the edit param; update sets parentRule and
        // the label or organization id on each child.
        ImageRuleRefAddDto dto=new ImageRuleRefAddDto();
        dto.setId(genUUID());
        dto.setBusinessId(context.getCompany().getCompanyId());
        dto.setName(param.getRuleName());
        dto.setZoneId(param.getZoneId());
        dto.setZoneName(param.getZoneName());
        dto.setStartTime(param.getStartTime());
        dto.setEndTime(param.getEndTime());
        dto.setCreateTime(System.currentTimeMillis());
        dto.setLastUpdateTime(System.currentTimeMillis());
        //默认改成0 且仅可编辑自定义规则
        dto.setIsDefault(0);
        return dto;
    }

    /**
     * 校验默认规则不可操作
     */
    private ImageRuleRefResultDto checkDefaultRule(String id) throws ServiceException {
        try {
            // Reads the rule and returns it; update and delete call this only for the check and do
            // not use the row.
            ImageRuleRefResultDto resultDto = imageRuleRefDao.getById(id);
            // A null isDefault counts as not default.
            if(!ObjectUtils.isEmpty(resultDto.getIsDefault()) && resultDto.getIsDefault() ==1){
                throw new ServiceException("派梯默认规则不可编辑和删除");
            }
            return resultDto;
        } catch (DataAccessException e) {
            throw new ServiceException("派梯默认规则不可编辑和删除");
        }

    }

}
