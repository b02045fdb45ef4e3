/*
 * Adds two helpers for device services: one flattens an area tree into an id-to-name map, and one
 * builds a default call context for work done without a logged-in user. getLansatecContext also
 * fills the thread-local map that AcsFeignConfiguration reads, so Feign calls made afterwards on
 * the same thread carry the given business ID.
 */
package cn.lansatec.elevator.common;

import cn.lansatec.client.cwoscomponent.intelligent.sysetting.result.AreaTreeResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.session.company.CompanyContext;
import cn.lansatec.cloud.session.user.UserContext;
import cn.lansatec.cloud.utils.LansatecDateUtils;
import cn.lansatec.elevator.config.FeignThreadLocalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务扩展基类
 */
public class AbstractAcsDeviceService extends AbstractLansatecService {

    /**
     * Walks the tree depth-first and writes each node into the caller's map before its children.
     * For a root with id 1 and a child with id 2, the map ends with both entries. A repeated id
     * keeps the name of the last node visited, and the list passed in must not be null.
     */
    protected void getAreaMap(List<AreaTreeResult> areaTreeResultList,Map<String,String> areaMap){
        for (AreaTreeResult areaTree : areaTreeResultList){
            areaMap.put(areaTree.getId(),areaTree.getName());
            if (areaTree.getChildren() != null ){
                getAreaMap(areaTree.getChildren(),areaMap);
            }
        }
    }

    /**
     * 构建默认调用上下文，并设置feign线程变量
     *
     * @param businessId
     * @return
     */
    public LansatecCallContext getLansatecContext(String businessId){
        LansatecCallContext lansatecCallContext = new LansatecCallContext();

        CompanyContext companyContext = new CompanyContext();
        companyContext.setCompanyId(businessId);
        lansatecCallContext.setCompany(companyContext);

        UserContext userContext = new UserContext();
        userContext.setCaller("defaultUserId");
        userContext.setCallerName("defaultUserName");
        lansatecCallContext.setUser(userContext);
        lansatecCallContext.setCallTime(LansatecDateUtils.getCurrentDate());

        // This must run before any Feign call on the same thread, because the interceptor reads
        // the map when the request is made. loginid, applicationid and authorization are not put
        // into the map.
        Map<String, String> feignThreadLocalMap = new HashMap<>(3);
        feignThreadLocalMap.put("businessid", businessId);
        feignThreadLocalMap.put("platformuserid", "defaultUserId");
        feignThreadLocalMap.put("username", "defaultUserName");
        FeignThreadLocalUtil.set(feignThreadLocalMap);
        return lansatecCallContext;
    }
}
