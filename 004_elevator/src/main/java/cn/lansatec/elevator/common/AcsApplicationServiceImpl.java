/*
 * Looks up the application ID of the elevator-app service for a business and caches it per
 * business ID. The remote query result decides the outcome: it returns the first ID when data
 * exists, and otherwise throws a ServiceException with one code for an empty result and another
 * for a failed query.
 */
package cn.lansatec.elevator.common;

import cn.lansatec.client.resource.application.param.ApplicationQueryParam;
import cn.lansatec.client.resource.application.result.ApplicationResult;
import cn.lansatec.client.resource.application.service.ApplicationService;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.common.service.AcsApplicationService;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;

@Service
public class AcsApplicationServiceImpl implements AcsApplicationService {

    private static final Logger logger = LoggerFactory.getLogger(AcsApplicationServiceImpl.class);

    @Resource
    private ApplicationService applicationService;

    @Override
    @Cacheable(cacheNames= "ACS_Applicationids", key = "T(cn.lansatec.elevator.cache.CacheOverrideConfig).CACHE_KEY_APPLICATION_IDS_PREFIX + #businessId")
    public String getApplicationId(String businessId) throws ServiceException {
        ApplicationQueryParam param = new ApplicationQueryParam();
        param.setBusinessId(businessId);
        param.setServiceCode("elevator-app");
        LansatecResult<List<ApplicationResult>> lansatecResult = applicationService.query(param);
        if (lansatecResult.isSuccess()){
            if (CollectionUtils.isNotEmpty(lansatecResult.getData())){
                // If several applications match, only the first one in the returned order is used.
                return lansatecResult.getData().get(0).getId();
            }else{
                logger.info("未查到applicationId");
                // Code 76260005 marks a successful query with no rows, while 76260006 below marks
                // a failed query.
                throw new ServiceException("76260005","未查到applicationId");
            }
        }else {
            logger.info("查询applicationId失败");
            throw new ServiceException("76260006","查询applicationId失败");
        }
    }


}
