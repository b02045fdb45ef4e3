/*
 * Declares a Feign HTTP client for querying visitor records on a remote service. Spring builds the
 * proxy, and VisitorFeignClientFallback takes over when the fallback is engaged.
 */
package cn.lansatec.elevator.visitor.client;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.visitor.fallback.VisitorFeignClientFallback;
import cn.lansatec.elevator.visitor.param.VisitorRecordQueryParam;
import cn.lansatec.elevator.visitor.result.VisitorQueryResult;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The service name comes from the property before the colon and defaults to the text after it. The
 * path is prefixed to every method mapping.
 */
@FeignClient(name = "${feign.ninca-crk-std.name:ninca-crk-std}", path = "/intelligent/visitor/record", fallback = VisitorFeignClientFallback.class)
public interface VisitorFeignClient {
	/**
	 * Resolves to POST /intelligent/visitor/record/query, and the unannotated parameter is sent as
	 * the request body.
	 */
	@RequestMapping(value = "/query", method = RequestMethod.POST)
	public LansatecResult<VisitorQueryResult> query(VisitorRecordQueryParam param) throws ServiceException;
}
