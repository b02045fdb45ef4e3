/*
 * Implements ZoneService by passing each call straight to ZoneFeignClient and returning the remote
 * result unchanged. Any exception from the client or its fallback propagates to the caller.
 */
package cn.lansatec.elevator.zone.impl;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.zone.client.ZoneFeignClient;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.param.ZoneQueryParam;
import cn.lansatec.elevator.zone.result.ZoneResult;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;
import cn.lansatec.elevator.zone.service.ZoneService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class ZoneServiceImpl implements ZoneService {
	/**
	 * The Feign proxy and the fallback component both implement ZoneFeignClient. The qualifier
	 * picks the bean named after the interface's full name, which is the proxy, and without it
	 * injection would have two candidates.
	 */
	@Autowired
	@Qualifier("cn.lansatec.elevator.zone.client.ZoneFeignClient")
	private ZoneFeignClient zoneFeignClient;

	@Override
	public LansatecResult<List<ZoneTreeResult>> tree(ZoneNextTreeParam param, LansatecCallContext context)
			throws ServiceException {
		// Only the param is forwarded to the remote call; the context stays in this process.
		return zoneFeignClient.tree(param);
	}

	@Override
	public LansatecResult<LansatecPageAble<ZoneResult>> page(ZoneQueryParam param, LansatecCallContext context)
			throws ServiceException {
		// Returns the remote page as is, so the paging settings in param decide what comes back.
		return zoneFeignClient.page(param);
	}
}
