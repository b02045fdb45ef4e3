// Stand-in for the remote HTTP services the project calls (zones, visitor records, third-party push platform), served by the app itself.
package cn.lansatec.stub.web;

import cn.lansatec.client.cwoscomponent.intelligent.file.service.FileService;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.stub.StubData;
import cn.lansatec.stub.StubStore;
import cn.lansatec.stub.service.StubFileService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模拟的远程接口：区域树与分页（ninca-common）、访客记录（ninca-crk-std）、第三方推送平台的 token 与打卡导入；
 * 另有 /stub/** 读出收到的推送、取消下载任务。未指明租户（请求体或请求头）的请求查不到任何租户的数据
 */
@RestController
public class StubRemoteController {

    private final StubStore store;
    private final ObjectProvider<FileService> fileService;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Map<String, Object>> thirdRecords = Collections.synchronizedList(new ArrayList<Map<String, Object>>());

    public StubRemoteController(StubStore store, ObjectProvider<FileService> fileService) {
        this.store = store;
        this.fileService = fileService;
    }

    /** 区域树：parentId 为空时为租户的整棵树，否则为 parentId 下的子树 */
    @PostMapping("/sysetting/zone/tree")
    public LansatecResult<List<StubData.Zone>> zoneTree(@RequestBody(required = false) Map<String, Object> body,
                                                        @RequestHeader(value = "businessid", required = false) String businessHeader) {
        Map<String, Object> param = body == null ? new HashMap<String, Object>() : body;
        String businessId = StringUtils.hasText(text(param, "businessId")) ? text(param, "businessId") : businessHeader;
        if (!StringUtils.hasText(businessId) || !store.sameTenant(businessId)) {
            return LansatecResult.success(new ArrayList<StubData.Zone>());
        }
        return LansatecResult.success(zoneChildren(text(param, "parentId")));
    }

    /** 区域分页：id 与 parentId 给出的都要相符，页码从 1 起 */
    @PostMapping("/sysetting/zone/page")
    public LansatecResult<LansatecPageAble<StubData.Zone>> zonePage(@RequestBody(required = false) Map<String, Object> body,
                                                                     @RequestHeader(value = "businessid", required = false) String businessHeader) {
        Map<String, Object> param = body == null ? new HashMap<String, Object>() : body;
        int currentPage = number(param, "currentPage", 1);
        int rowsOfPage = number(param, "rowsOfPage", 10);
        String id = text(param, "id");
        String parentId = text(param, "parentId");
        List<StubData.Zone> zones = new ArrayList<>();
        if (StringUtils.hasText(businessHeader) && store.sameTenant(businessHeader)) {
            for (StubData.Zone zone : store.getData().getZones()) {
                if ((!StringUtils.hasText(id) || id.equals(zone.getId())) && (!StringUtils.hasText(parentId) || parentId.equals(zone.getParentId()))) {
                    zones.add(node(zone));
                }
            }
        }
        List<StubData.Zone> datas = StubStore.page(zones, currentPage, rowsOfPage);
        return LansatecResult.success(new LansatecPageAble<>(datas, new LansatecPageInfo(currentPage, rowsOfPage), zones.size()));
    }

    /** 访客的来访记录（每条含 personId 被访人） */
    @PostMapping("/intelligent/three/visitor/record/query")
    public LansatecResult<List<Map<String, Object>>> threeVisitorRecords(@RequestBody(required = false) Map<String, Object> body,
                                                                         @RequestHeader(value = "businessId", required = false) String businessHeader) {
        return LansatecResult.success(findVisitorRecords(body, businessHeader));
    }

    /** 访客信息（第一条记录）与来访记录列表 */
    @PostMapping("/intelligent/visitor/record/query")
    public LansatecResult<Map<String, Object>> visitorRecords(@RequestBody(required = false) Map<String, Object> body,
                                                              @RequestHeader(value = "businessId", required = false) String businessHeader) {
        List<Map<String, Object>> records = findVisitorRecords(body, businessHeader);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("visitorInfo", records.isEmpty() ? null : records.get(0));
        result.put("visitorRecordList", records);
        return LansatecResult.success(result);
    }

    /** 第三方推送平台：corpId、appKey、appSecret 齐全时发一个 token */
    @PostMapping("/forward_webfront/api/pti-oapi/token/get")
    public LansatecResult<Map<String, Object>> token(@RequestBody(required = false) Map<String, Object> body) {
        Map<String, Object> param = body == null ? new HashMap<String, Object>() : body;
        if (!StringUtils.hasText(text(param, "corpId")) || !StringUtils.hasText(text(param, "appKey")) || !StringUtils.hasText(text(param, "appSecret"))) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "corpId、appKey、appSecret 不能为空");
        }
        String token = LansatecDateUtils.getUUID();
        tokens.add(token);
        return LansatecResult.success(Collections.<String, Object>singletonMap("token", token));
    }

    /** 第三方推送平台：token（请求头或参数）有效时收下 records，返回收下的条数 */
    @PostMapping("/forward_webfront/api/pti-oapi/v2/api/starriver/device/sign-third-import")
    @SuppressWarnings("unchecked")
    public LansatecResult<Integer> signThirdImport(@RequestHeader(value = "token", required = false) String headerToken,
                                                   @RequestParam(value = "token", required = false) String paramToken,
                                                   @RequestBody(required = false) Map<String, Object> body) {
        String token = StringUtils.hasText(headerToken) ? headerToken : paramToken;
        if (token == null || !tokens.contains(token)) {
            return LansatecResult.fail("40100000", "token 无效");
        }
        Object records = body == null ? null : body.get("records");
        if (!(records instanceof List)) {
            return LansatecResult.fail(StubStore.BAD_PARAM, "records 不能为空");
        }
        for (Object record : (List<Object>) records) {
            if (record instanceof Map) {
                thirdRecords.add((Map<String, Object>) record);
            }
        }
        return LansatecResult.success(((List<Object>) records).size());
    }

    @GetMapping("/stub/third/records")
    public LansatecResult<List<Map<String, Object>>> thirdRecords() {
        synchronized (thirdRecords) {
            return LansatecResult.success(new ArrayList<>(thirdRecords));
        }
    }

    /** 取消生成中的下载任务（状态改为 3） */
    @PostMapping("/stub/download/{fileId}/cancel")
    public LansatecResult<Boolean> cancelDownload(@PathVariable("fileId") String fileId) {
        StubFileService service = stubFileService();
        return service == null ? LansatecResult.<Boolean>fail(StubStore.NOT_FOUND, "下载中心不是模拟服务")
                : LansatecResult.success(service.cancel(fileId));
    }

    private StubFileService stubFileService() {
        FileService service = fileService.getIfAvailable();
        return service instanceof StubFileService ? (StubFileService) service : null;
    }

    private List<Map<String, Object>> findVisitorRecords(Map<String, Object> body, String businessHeader) {
        Map<String, Object> param = body == null ? new HashMap<String, Object>() : body;
        String visitorId = text(param, "visitorId");
        String businessId = StringUtils.hasText(text(param, "businessId")) ? text(param, "businessId") : businessHeader;
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> record : store.getData().getVisitorRecords()) {
            if (visitorId != null && visitorId.equals(record.get("visitorId"))
                    && businessId != null && businessId.equals(record.get("businessId"))) {
                result.add(new LinkedHashMap<>(record));
            }
        }
        return result;
    }

    private List<StubData.Zone> zoneChildren(String parentId) {
        List<StubData.Zone> nodes = new ArrayList<>();
        for (StubData.Zone zone : store.getData().getZones()) {
            boolean child = StringUtils.hasText(parentId) ? parentId.equals(zone.getParentId()) : !StringUtils.hasText(zone.getParentId());
            if (child) {
                StubData.Zone node = node(zone);
                node.setChildren(zoneChildren(zone.getId()));
                nodes.add(node);
            }
        }
        return nodes;
    }

    private static StubData.Zone node(StubData.Zone zone) {
        StubData.Zone node = new StubData.Zone();
        BeanUtils.copyProperties(zone, node, "children");
        return node;
    }

    private static String text(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    private static int number(Map<String, Object> map, String key, int fallback) {
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value != null && StringUtils.hasText(value.toString()) ? Integer.parseInt(value.toString().trim()) : fallback;
    }
}
