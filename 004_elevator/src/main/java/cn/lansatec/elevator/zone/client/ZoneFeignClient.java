/*
 * Declares a Feign client for the remote zone endpoints, with one call that fetches a tree of
 * zones and one that fetches a page of zones. Both are POST calls with the parameter as the body.
 * ZoneServiceImpl calls it, and ZoneFeignClientFallback stands in when the fallback is engaged.
 */
package cn.lansatec.elevator.zone.client;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.zone.fallback.ZoneFeignClientFallback;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.param.ZoneQueryParam;
import cn.lansatec.elevator.zone.result.ZoneResult;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;

import java.util.List;

import org.springframework.cloud.netflix.feign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The property sets the service name, with the value after the colon as its default. The path is
 * joined to each method's value.
 */
@FeignClient(name = "${feign.ninca-common.name:ninca-common}", path = "/sysetting/zone", fallback = ZoneFeignClientFallback.class)
public interface ZoneFeignClient {
	/**
	 * Resolves to POST /sysetting/zone/tree and returns the matching zones as a list of tree
	 * nodes.
	 */
	@RequestMapping(value = "/tree", method = RequestMethod.POST)
	public LansatecResult<List<ZoneTreeResult>> tree(ZoneNextTreeParam param) throws ServiceException;

	/**
	 * Resolves to POST /sysetting/zone/page, and the result wraps one page of zones.
	 */
	@RequestMapping(value = "/page", method = RequestMethod.POST)
	public LansatecResult<LansatecPageAble<ZoneResult>> page(ZoneQueryParam zone) throws ServiceException;
}
