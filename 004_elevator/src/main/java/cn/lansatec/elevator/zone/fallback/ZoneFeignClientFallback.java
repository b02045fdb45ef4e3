/*
 * A fallback for ZoneFeignClient in which both methods throw, so a failed tree or page call
 * reaches the caller as an exception and never as an empty result.
 */
package cn.lansatec.elevator.zone.fallback;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.zone.client.ZoneFeignClient;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.param.ZoneQueryParam;
import cn.lansatec.elevator.zone.result.ZoneResult;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ZoneFeignClientFallback implements ZoneFeignClient {
	@Override
	public LansatecResult<List<ZoneTreeResult>> tree(ZoneNextTreeParam param) throws ServiceException {
		// The exception is unchecked, so it passes through handlers that catch only
		// ServiceException.
		throw new RuntimeException("查询区域树结构失败");
	}

	@Override
	public LansatecResult<LansatecPageAble<ZoneResult>> page(ZoneQueryParam zone) throws ServiceException {
		// The message differs from the one in tree, which tells the two failures apart in logs.
		throw new RuntimeException("分页查询区域失败");
	}
}
