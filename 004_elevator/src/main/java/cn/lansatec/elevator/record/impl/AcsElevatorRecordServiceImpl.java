/*
 * Serves elevator door-open records for one company: paged queries enriched with names and photos,
 * saving new records with uploaded images, status updates, a Redis counter seed, and per-period
 * statistics. openRecord reads a page from AcsElevatorRecordDao, then batch-queries district, area
 * and person services once per page and joins the results in memory through hash maps keyed by id.
 * add fills a DTO from the request and its device, uploads base64 images through
 * PersonFileService, and asks a remote visitor endpoint and PersonService who the recognised face
 * is. It then inserts the row and, only after that insert succeeds, publishes a push event.
 * DataAccessException from the DAO is wrapped in ServiceException, so a DAO failure stops each
 * method before any later step.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceAreaQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.param.DeviceDistrictQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceAreaResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceDistrictResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.result.DeviceResult;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceAreaService;
import cn.lansatec.client.cwoscomponent.intelligent.device.service.DeviceDistrictService;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonDetailParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.param.PersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.person.result.PersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.person.service.PersonService;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.param.DeviceAreaTreeParam;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.result.AreaTreeResult;
import cn.lansatec.cloud.annotation.LansatecParamsValidate;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.serial.UUIDSerial;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.cacheable.AcsAreaTreeCacheableService;
import cn.lansatec.elevator.common.AbstractAcsDeviceService;
import cn.lansatec.elevator.config.ImageStoreConstants;
import cn.lansatec.elevator.em.AcsOpenDoorStatusEnum;
import cn.lansatec.elevator.em.AlarmStateCodeEnum;
import cn.lansatec.elevator.em.OpenDoorTypeEnum;
import cn.lansatec.elevator.mqtt.service.MqttService;
import cn.lansatec.elevator.record.dao.AcsElevatorRecordDao;
import cn.lansatec.elevator.record.dao.AcsRecogRecordDao;
import cn.lansatec.elevator.record.dto.AcsElevatorAnalyseCycleBusinessResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorQueryCountDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordEditDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordQueryDTO;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAddParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAnalyseCountParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordAnalyseCycleParam;
import cn.lansatec.elevator.record.param.AcsElevatorRecordDetailParam;
import cn.lansatec.elevator.record.param.AcsOpenDoorRecordEditParam;
import cn.lansatec.elevator.record.result.AcsElevatorAnalyseCycleBusinessResult;
import cn.lansatec.elevator.record.result.AcsElevatorAnalyseCycleResult;
import cn.lansatec.elevator.record.result.AcsElevatorPageRequestInfoResult;
import cn.lansatec.elevator.record.result.AcsElevatorRecordResult;
import cn.lansatec.elevator.record.result.VisitorRecordPushEvent;
import cn.lansatec.elevator.record.service.AcsElevatorRecordService;
import cn.lansatec.elevator.record.service.PersonFileService;
import cn.lansatec.elevator.util.CommunityConstants;
import cn.lansatec.elevator.util.DateUtils;
import cn.lansatec.elevator.util.RestTemplateUtil;
import cn.lansatec.elevator.util.StartTimeAndEndTime;
import cn.lansatec.elevator.util.ToolUtil;
import cn.lansatec.elevator.visitor.param.VisitorRecordQueryParam;
import cn.lansatec.elevator.visitor.result.VisitorResult;
import cn.lansatec.event.LansatecEventManager;
import cn.lansatec.intelligent.lock.annotation.RequiredLock;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.core.type.TypeReference;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.annotation.Resource;
import javax.xml.bind.DatatypeConverter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpHeaders;
import org.springframework.stereotype.Service;
import org.springframework.util.MultiValueMap;
import org.springframework.util.ObjectUtils;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class AcsElevatorRecordServiceImpl extends AbstractAcsDeviceService implements AcsElevatorRecordService {

    /**
     * Host (and port, if configured) of the remote service queried for visitor records;
     * combineAuthClientURI prefixes it with the HTTP scheme.
     */
    @Value("${ninca-crk-std.ip}")
    private String nincaCrkStd;

    @Autowired
    private PersonFileService personFileService;
    @Autowired
    private PersonService personService;
    @Resource
    private AcsElevatorRecordDao acsElevatorRecordDao;
    @Resource
    private AcsRecogRecordDao acsRecogRecordDao;
    @Resource
    protected RedisTemplate<String, Object> redisTemplate;
    @Resource
    private DeviceDistrictService deviceDistrictService;
    @Resource
    private AcsAreaTreeCacheableService acsAreaTreeCacheableService;
    @Resource
    private MqttService mqttService;
    @Resource
    private DeviceAreaService deviceAreaService;
    // 一年的毫秒数
    private static final Long ONE_YEAR_MILLISECONDS = 365 * 24 * 60 * 60 * 1000L;
    //区域、行政区划标识
    private static final String AREA_FLAG = "area";
    private static final String DISTRICT_FLAG = "district";

    @Autowired
    private UUIDSerial uuidSerial;
    @Resource
    private LansatecEventManager lansatecEventManager;

    /**
     * Lifetime in days of the Redis entries written by createCache.
     */
    protected final static int CACHE_EXPIRE_TIME = 8;
    /**
     * Service code stamped on every VisitorRecordPushEvent published by sendRecordEvent.
     */
    private static final String ELEVATOR_RECORD_SERVICE_CODE = "elevator_record";

    @Override
    @LansatecParamsValidate(argsIndexs = {0, 1})
    public LansatecResult<LansatecPageAble<AcsElevatorRecordResult>> openRecord(AcsElevatorRecordDetailParam param,
                                                                                  LansatecPageInfo pageInfo,
                                                                                  LansatecCallContext lansatecContext) throws ServiceException{
        // 开始时间和结束时间的毫秒差值大于一年报错
        if (param.getEndTime() - param.getStartTime() > ONE_YEAR_MILLISECONDS) {
            return LansatecResult.fail("76260304", getMessage("76260304"));
        }
        AcsElevatorRecordDetailQueryDTO queryDTO = BeanCopyUtils.copyProperties(param , AcsElevatorRecordDetailQueryDTO.class);
        // The business id always comes from the caller's company, so a tenant can only query its
        // own records.
        queryDTO.setBusinessId(lansatecContext.getCompany().getCompanyId());
        if (!ObjectUtils.isEmpty(queryDTO.getOrgId())){
            // Any other non-empty orgId is passed through unchanged as an organisation filter.
            if ("1".equals(queryDTO.getOrgId())) {
                //orgId为1表示陌生人
                queryDTO.setOrgId(null);
                queryDTO.setIsVisitor(1);
            }
        }
        try {
            // Only a DataAccessException thrown by the DAO is caught below; failures from the
            // district, area or person services propagate unchanged.
            LansatecPageAble<AcsElevatorRecordDetailQueryResultDTO> pageResult = acsElevatorRecordDao.detail(queryDTO, pageInfo);
            if (CollectionUtils.isEmpty(pageResult.getDatas())) {
                // The empty case returns before any lookup service is called, with a total of 0
                // rather than the DAO's count.
                return LansatecResult.success(new LansatecPageAble<>(new ArrayList<>(), pageInfo, 0L));
            }

            // The cast assumes the DAO's page data is a List; it is iterated in that order, so
            // acsList keeps the DAO's row order.
            List<AcsElevatorRecordDetailQueryResultDTO> list = (List<AcsElevatorRecordDetailQueryResultDTO>) pageResult.getDatas();
            List<AcsElevatorRecordResult> acsList = new ArrayList<>(list.size());
            //查询行政区划名称
            DeviceDistrictQueryParam deviceDistrictQueryParam = new DeviceDistrictQueryParam();
            Map<String, String> districtMap = new HashMap<>();
            // One batched lookup per page instead of one per record; ids are deduplicated first.
            deviceDistrictQueryParam.setIds(acsElevatorRecordListDupRemove(list,DISTRICT_FLAG));
            LansatecResult<List<DeviceDistrictResult>> deviceDistrictResult = deviceDistrictService.list(deviceDistrictQueryParam);
            for (DeviceDistrictResult result : deviceDistrictResult.getData()) {
                // Keyed by districtCode, so a record's districtId must hold a district code for
                // the name to be found.
                districtMap.put(result.getDistrictCode(), result.getMergeName());
            }
            //查询设备所属区域名称
            DeviceAreaTreeParam areaTreeParam = new DeviceAreaTreeParam();
            areaTreeParam.setBusinessId(lansatecContext.getCompany().getCompanyId());
            LansatecResult<List<AreaTreeResult>> areaTree = acsAreaTreeCacheableService.tree(areaTreeParam, lansatecContext);
            Map<String, String> areaMap = new HashMap<>();
            // areaMap starts empty and is handed to getAreaMap together with the tree data; it is
            // then looked up by the record's area id.
            getAreaMap(areaTree.getData(), areaMap);
            //权限区域
            DeviceAreaQueryParam deviceAreaParentQueryParam = new DeviceAreaQueryParam();
            Map<String, String> areaParentMap = new HashMap<>();
            // The record area ids are sent as parentIds, so this finds child areas of each
            // record's area.
            deviceAreaParentQueryParam.setParentIds(acsElevatorRecordListDupRemove(list,AREA_FLAG));
            LansatecResult<List<DeviceAreaResult>> deviceAreaParentResult = deviceAreaService.list(deviceAreaParentQueryParam);
            for (DeviceAreaResult result : deviceAreaParentResult.getData()) {
                // Keyed by parent id, so if several children share one parent, the one appearing
                // last in the result list overwrites the others.
                areaParentMap.put(result.getParentId(), result.getName());
            }

            List<String> personIds = new ArrayList<>();
            for (AcsElevatorRecordDetailQueryResultDTO resultDTO : list) {
                personIds.add(resultDTO.getPersonId());
                // Copies the matching fields of each row; the fields set below override or add to
                // that copy.
                AcsElevatorRecordResult recordResult = BeanCopyUtils.copyProperties(resultDTO, AcsElevatorRecordResult.class);
                // 全景图展示优先级为：对应的开门记录的全景图 > 开门记录关联最近的识别记录的全景图
                if (!StringUtils.isEmpty(resultDTO.getPanoramaImageOpen())) {
                    recordResult.setPanoramaImage(resultDTO.getPanoramaImageOpen());
                } else if (!StringUtils.isEmpty(resultDTO.getPanoramaImageRecog())) {
                    recordResult.setPanoramaImage(resultDTO.getPanoramaImageRecog());
                }
                // 开门方式，枚举值大写
                if (StringUtils.isNotBlank(resultDTO.getOpenDoorType())){
                    // The display value is upper-cased, but the enum lookup on the next line
                    // receives the original casing.
                    recordResult.setOpenDoorType(resultDTO.getOpenDoorType().toUpperCase());
                    // 开门方式枚举值
                    recordResult.setOpenDoorTypeCode(OpenDoorTypeEnum.getEnumByCode(resultDTO.getOpenDoorType()));
                }
                //行政区划名称
                recordResult.setDistrictName(districtMap.get(resultDTO.getDistrictId()));
                if (areaParentMap.containsKey(resultDTO.getAreaId())) {
                    // Example: areaMap gives "A1" → "Building 3" and the child lookup gives "A1" →
                    // "Floor 2", so the name becomes "Building 3-Floor 2".
                    recordResult.setAreaName(areaMap.get(resultDTO.getAreaId())+"-"+areaParentMap.get(resultDTO.getAreaId()));
                } else {
                    recordResult.setAreaName(areaMap.get(resultDTO.getAreaId()));
                }

                acsList.add(recordResult);
            }
            // 查询人员注册照片
            if (!CollectionUtils.isEmpty(personIds)) {
                PersonQueryParam personQueryParam = new PersonQueryParam();
                personQueryParam.setIds(personIds);
                LansatecResult<List<PersonResult>> personList = personService.list(personQueryParam, lansatecContext);
                Map<String, PersonResult> personMap = new HashMap<>();
                if (!CollectionUtils.isEmpty(personList.getData())) {
                    personList.getData().forEach(person -> {
                        // A later person with the same id replaces an earlier one; only
                        // getComparePicture is read from the map.
                        personMap.put(person.getId(), person);
                    });
                }
                for (AcsElevatorRecordResult result : acsList) {
                    PersonResult person = personMap.get(result.getPersonId());
                    // Records whose person is not found or has no compare picture keep whatever
                    // register image the bean copy gave them.
                    if (!ObjectUtils.isEmpty(person) && !ObjectUtils.isEmpty(person.getComparePicture())) {
                        result.setRegisterImage(person.getComparePicture());
                    }
                }
            }
            // The total comes from the DAO page, not from acsList, so paging counts stay correct.
            return LansatecResult.success(new LansatecPageAble<>(acsList, pageInfo, pageResult.getTotalRows()));
        }catch (DataAccessException e) {
            logger.error("开门记录详情查询失败,原因：", e);
            throw new ServiceException(e);
        }
    }


    /**
     * Collects the district or area id of every record according to flag, then removes duplicates
     * through a HashSet. Example: area ids [a, b, a] give [a, b] in hash order; an unknown flag
     * gives an empty list. The original order is not kept.
     */
    private List<String> acsElevatorRecordListDupRemove(List<AcsElevatorRecordDetailQueryResultDTO> list, String flag) {
        List<String> tempList = new ArrayList<>();
        if (flag.equals(DISTRICT_FLAG)){
            for (AcsElevatorRecordDetailQueryResultDTO resultDTO : list) {
                tempList.add(resultDTO.getDistrictId());
            }
        }else if (flag.equals(AREA_FLAG)){
            for (AcsElevatorRecordDetailQueryResultDTO resultDTO : list) {
                tempList.add(resultDTO.getAreaId());
            }
        }
        HashSet<String> set = new HashSet<>(tempList);
        tempList.clear();
        tempList.addAll(set);
        return tempList;
    }

    @Override
    public LansatecResult<Boolean> add(AcsElevatorRecordAddParam param ,
                                        LansatecCallContext context) throws ServiceException {
        try {
            // 保存记录数据
            AcsElevatorRecordAddDTO addDTO = new AcsElevatorRecordAddDTO();
            // Request fields are copied first so that the device fields copied next overwrite any
            // property both share.
            BeanCopyUtils.copyProperties(param,addDTO);
            if (param.getDeviceResult() != null) {
                DeviceResult deviceResult = param.getDeviceResult();
                BeanCopyUtils.copyProperties(deviceResult, addDTO);
                // Set explicitly because the device's id property is named id, not deviceId.
                addDTO.setDeviceId(deviceResult.getId());
            }
            // Server-generated primary key; any id in the request is replaced.
            addDTO.setId(genUUID());
            // 操作人姓名
            addDTO.setOperateName(param.getOperateName());
            addDTO.setCreateTime(System.currentTimeMillis());
            addDTO.setLastUpdateTime(System.currentTimeMillis());
            // Creator and last updater are both the calling user; the two timestamps above are
            // taken from two separate clock reads.
            addDTO.setCreateUserId(context.getUser().getCaller());
            addDTO.setLastUpdateUserId(context.getUser().getCaller());
            // 将base64形式的结构化数据的图片转成二进制后上传文件服务
            if (!StringUtils.isEmpty(param.getFaceImagePath())) {
                // The faceImagePath field carries base64 image data on input and is replaced by
                // the uploaded file's URL.
                byte[] bytes = DatatypeConverter.parseBase64Binary(param.getFaceImagePath());
                // The size is checked on decoded bytes, and a failure returns before anything is
                // written to the DAO.
                if (bytes.length > ImageStoreConstants.MAX_FILE) {
                    return LansatecResult.fail(AlarmStateCodeEnum.FILE_MAX_IS_ERROR.getCode(), getMessage(AlarmStateCodeEnum.FILE_MAX_IS_ERROR.getCode()));
                }
                String fileName = ToolUtil.generateUUID();
                // 调用上传文件接口上传图片，返回对应的url
                addDTO.setFaceImagePath(personFileService.upload(fileName, bytes).getData());
            }
            // 将base64形式的全景图转成二进制后上传文件服务
            if (!StringUtils.isEmpty(param.getPanoramaImagePath())) {
                // The panorama image is handled the same way as the face image, with its own size
                // check and a fresh random file name.
                byte[] bytes = DatatypeConverter.parseBase64Binary(param.getPanoramaImagePath());
                if (bytes.length > ImageStoreConstants.MAX_FILE) {
                    return LansatecResult.fail(AlarmStateCodeEnum.FILE_MAX_IS_ERROR.getCode(), getMessage(AlarmStateCodeEnum.FILE_MAX_IS_ERROR.getCode()));
                }
                String fileName = ToolUtil.generateUUID();
                addDTO.setPanoramaImagePath(personFileService.upload(fileName, bytes).getData());
            }
            // 是否访客
            addDTO.setIsVisitor(0);
            //封装参数，查询访客记录
            URI uri = this.combineAuthClientURI("intelligent/three/visitor/record/query", null);
            VisitorRecordQueryParam form = new VisitorRecordQueryParam();
            // The recognised face id is used both as the visitor id here and as the person id in
            // the detail query below.
            form.setVisitorId(addDTO.getRecognitionFaceId());
            form.setBusinessId(context.getCompany().getCompanyId());
            HttpHeaders headers = new HttpHeaders();
            headers.set("businessId",context.getCompany().getCompanyId());
            LansatecResult<List<VisitorResult>> result = RestTemplateUtil.post(uri, form, headers,
                    new TypeReference<LansatecResult<List<VisitorResult>>>() {});
            if  (!ObjectUtils.isEmpty(result) && !CollectionUtils.isEmpty(result.getData())) {
                addDTO.setIsVisitor(1);
                // When several visitor records match, only the first one's personId is kept as the
                // interviewee.
                addDTO.setInterviewee(result.getData().get(0).getPersonId());
            }
            PersonDetailParam detailParam = new PersonDetailParam();
            detailParam.setId(addDTO.getRecognitionFaceId());
            detailParam.setBusinessId(context.getCompany().getCompanyId());
            LansatecResult<PersonResult> detail = personService.detail(detailParam, context);
            // A missing person leaves personCode, orgId and orgName as copied from the request.
            if (!ObjectUtils.isEmpty(detail.getData())) {
                PersonResult person = detail.getData();
                if (!ObjectUtils.isEmpty(person.getPersonCode())) {
                    addDTO.setPersonCode(person.getPersonCode());
                }
                // Both lists must be non-empty, and only the first organisation id and name are
                // taken, assumed to be in matching order.
                if (!CollectionUtils.isEmpty(person.getOrganizationIds()) && !CollectionUtils.isEmpty(person.getOrganizationNames())) {
                    addDTO.setOrgId(person.getOrganizationIds().get(0));
                    addDTO.setOrgName(person.getOrganizationNames().get(0));
                }

            }
            // Inserted only after every enrichment step, so a failure in the remote calls means no
            // row is saved.
            acsElevatorRecordDao.add(addDTO);
            // 推送访客识别记录
            sendRecordEvent(addDTO);
            return LansatecResult.success(true);
        } catch (DataAccessException e) {
            logger.error("保存开门记录失败，原因：", e);
            throw new ServiceException(e);
        }
    }

    @Override
    @LansatecParamsValidate
    public LansatecResult<Integer> modify(AcsOpenDoorRecordEditParam param) throws ServiceException {
        try {
            logger.info("更新开门记录状态开始:AcsOpenDoorRecordEditParam=[{}]",JSONObject.toJSONString(param));
            int updateCount = 0;
            AcsOpenDoorRecordQueryDTO queryDTO = new AcsOpenDoorRecordQueryDTO();
            // Spring's BeanUtils copies same-named properties, so the query filters are whatever
            // fields the edit param shares with the query DTO.
            BeanUtils.copyProperties(param, queryDTO);
            // 通过设备id和时间戳查询开门记录
            List<AcsElevatorRecordQueryResultDTO> queryResult = acsElevatorRecordDao.query(queryDTO);
            if(CollectionUtils.isNotEmpty(queryResult)){
                // Only the first matching record is considered, even if the query returns several.
                AcsElevatorRecordQueryResultDTO openDoorRecord = queryResult.get(0);
                // 如果查询到对应开门记录，且开门记录的初始状态只能是"初始状态",则更新开门记录的状态
                if (AcsOpenDoorStatusEnum.INIT.getCode().equals(openDoorRecord.getRecordResult())) {
                    AcsOpenDoorRecordEditDTO editDTO = new AcsOpenDoorRecordEditDTO();
                    BeanUtils.copyProperties(param,editDTO);
                    // The update targets the stored record's id rather than a value from the
                    // request.
                    editDTO.setId(openDoorRecord.getId());
                    editDTO.setLastUpdateTime(DateUtils.getCurrentTime());
                    // 更新开门记录
                    updateCount = acsElevatorRecordDao.update(editDTO);
                    logger.info("更新开门记录状态结束,更新条数:[{}]",updateCount);

                }
            }


            return  LansatecResult.success(updateCount);
        } catch (DataAccessException e) {
            // The underlying exception is not attached; callers see only error code 76260007 and
            // its message.
            throw new ServiceException("76260007", getMessage("76260007"));
        }
    }

    @Override
    @RequiredLock(name = "T(cn.lansatec.elevator.config.AcsLockConstants).LOCK_RECORD_STATISTICS_BUSINESSID_PREFIX.concat(#key)",lockWaitTime = 5000)
    public LansatecResult<Boolean> createCache(String key, long value) {
        // Set only when absent: an existing counter keeps its value and its remaining
        // time-to-live, and the call still reports success.
        if (!redisTemplate.hasKey(key)) {
            redisTemplate.opsForValue().set(key, value, CACHE_EXPIRE_TIME, TimeUnit.DAYS);
        }
        return LansatecResult.success(true);
    }

    @Override
    public LansatecResult<AcsElevatorPageRequestInfoResult> pageInfo(LansatecCallContext lansatecContext) throws ServiceException {
        try {
            String businessId = lansatecContext.getCompany().getCompanyId();
            // Page request info is read for the caller's company only and copied into the result
            // type.
            return LansatecResult.success(BeanCopyUtils.copyProperties(acsElevatorRecordDao.pageRequestInfo(businessId),AcsElevatorPageRequestInfoResult.class));
        } catch (DataAccessException e) {
            throw new ServiceException("76260007", getMessage("76260007"));
        }
    }

    @Override
    @LansatecParamsValidate
    public LansatecResult<List<AcsElevatorAnalyseCycleResult>> analyseCycle(AcsElevatorRecordAnalyseCycleParam param,
                                                                             LansatecCallContext context) throws ServiceException {
        // One query runs per period returned by DateUtils.getCycle for the given time type and the
        // argument 7.
        List<StartTimeAndEndTime> cycleList = DateUtils.getCycle(param.getTimeType(), 7);
        List<AcsElevatorAnalyseCycleResult> resultList = new ArrayList<>(cycleList.size());
        try {
            for (StartTimeAndEndTime startTimeAndEndTime : cycleList) {
                AcsElevatorQueryCountDTO countDTO = new AcsElevatorQueryCountDTO();
                countDTO.setStartTime(startTimeAndEndTime.getStartTime());
                countDTO.setEndTime(startTimeAndEndTime.getEndTime());
                countDTO.setBusinessId(param.getBusinessId());
                // Both analyses count only records with source floor "1" and record result 1.
                countDTO.setSrcFloor("1");
                countDTO.setRecordResult(1);
                AcsElevatorAnalyseCycleResult result = new AcsElevatorAnalyseCycleResult();
                // Every period yields an entry, even one without data, so the list keeps the same
                // length and order as cycleList.
                result.setCurrentTime(startTimeAndEndTime.getCurrentTime());
                List<AcsElevatorAnalyseCycleBusinessResultDTO> analyseGroup = acsElevatorRecordDao.analyseGroup(countDTO);
                if (!CollectionUtils.isEmpty(analyseGroup)) {
                    List<AcsElevatorAnalyseCycleBusinessResult> groupResult = BeanCopyUtils.copy(analyseGroup, AcsElevatorAnalyseCycleBusinessResult.class);
                    // Groups are ranked by count from highest to lowest; when a period has no
                    // groups, its ranking is left unset.
                    result.setRanking(groupResult.stream().sorted(Comparator.comparing(AcsElevatorAnalyseCycleBusinessResult::getCount).reversed()).collect(Collectors.toList()));
                }
                resultList.add(result);
            }
            return LansatecResult.success(resultList);
        } catch (Exception e) {
            logger.error("开门记录统计分析查询失败,原因：", e);
            throw new ServiceException(e);
        }
    }

    @Override
    public LansatecResult<Integer> analyseCount(AcsElevatorRecordAnalyseCountParam param , LansatecCallContext context) throws ServiceException {
        try {
            AcsElevatorQueryCountDTO countDTO = new AcsElevatorQueryCountDTO();
            countDTO.setStartTime(param.getStartTime());
            countDTO.setEndTime(param.getEndTime());
            countDTO.setBusinessId(param.getBusinessId());
            countDTO.setSrcFloor("1");
            countDTO.setRecordResult(1);
            return LansatecResult.success(acsElevatorRecordDao.analyseCount(countDTO));
        } catch (Exception e) {
            logger.error("开门记录统计分析查询失败,原因：", e);
            throw new ServiceException(e);
        }
    }


    /**
     * 发送识别事件
     * @param addDTO
     */
    private void sendRecordEvent(AcsElevatorRecordAddDTO addDTO) {
        // The event carries every field of the saved DTO with matching names, including the
        // generated id and uploaded image URLs.
        VisitorRecordPushEvent event = BeanCopyUtils.copyProperties(addDTO, VisitorRecordPushEvent.class);
        event.setServiceCode(ELEVATOR_RECORD_SERVICE_CODE);
        // A fresh message id is generated for each publish, so two events never share one even for
        // the same record.
        event.setMessageId(uuidSerial.uuid());
        lansatecEventManager.publish(event);
    }

    /**
     * 组装地址
     *
     * @param api : 接口
     */
    private URI combineAuthClientURI(String api, @Nullable MultiValueMap<String, String> params) {
        String addressPort = CommunityConstants.Common.HTTP_PREFIX + nincaCrkStd;
        // Example: the api "intelligent/three/visitor/record/query" is appended as a path to the
        // configured host; in this class params is passed as null.
        return UriComponentsBuilder.fromUriString(addressPort).path(api).queryParams(params).build().toUri();
    }

}
