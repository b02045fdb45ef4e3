/*
 * Wraps the remote area-tree query in a Spring cache, so repeated lookups for one business reuse
 * the first answer.
 */
package cn.lansatec.elevator.cacheable;

import cn.lansatec.client.cwoscomponent.intelligent.sysetting.param.DeviceAreaTreeParam;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.result.AreaTreeResult;
import cn.lansatec.client.cwoscomponent.intelligent.sysetting.service.SysettingAreaService;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class AcsAreaTreeCacheableService {

    @Resource
    private SysettingAreaService sysettingAreaService;

    /**
     * The key is the prefix constant plus param.businessId alone, so calls that share a businessId
     * get the same cached tree whatever the other param fields or the context hold. Caching
     * applies only to calls made through the Spring proxy.
     */
    @Cacheable(cacheNames= "ACS_AreaTreeCache", key = "T(cn.lansatec.elevator.cache.CacheOverrideConfig).CACHE_KEY_ACS_AREA_TREE_PREFIX + #param.businessId")
    public LansatecResult<List<AreaTreeResult>> tree(DeviceAreaTreeParam param, LansatecCallContext context){
        return sysettingAreaService.tree(param,context);
    }


}
