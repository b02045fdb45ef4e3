/*
 * A Feign fallback, registered as a Spring bean, that returns no default result and instead turns
 * any failed visitor query into an exception for the caller.
 */
package cn.lansatec.elevator.visitor.fallback;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.visitor.client.VisitorFeignClient;
import cn.lansatec.elevator.visitor.param.VisitorRecordQueryParam;
import cn.lansatec.elevator.visitor.result.VisitorQueryResult;

import org.springframework.stereotype.Component;

@Component
public class VisitorFeignClientFallback implements VisitorFeignClient {
	@Override
	public LansatecResult<VisitorQueryResult> query(VisitorRecordQueryParam param) throws ServiceException {
		// This is unchecked, so a catch that handles only ServiceException lets it pass.
		throw new RuntimeException("查询识别记录详情失败");
	}
}
