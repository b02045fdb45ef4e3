/*
 * Defines the zone operations the rest of the application calls. Each one takes a query parameter
 * plus a call context and returns a LansatecResult that wraps the data.
 */
package cn.lansatec.elevator.zone.service;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.elevator.zone.param.ZoneNextTreeParam;
import cn.lansatec.elevator.zone.param.ZoneQueryParam;
import cn.lansatec.elevator.zone.result.ZoneResult;
import cn.lansatec.elevator.zone.result.ZoneTreeResult;

import java.util.List;

public interface ZoneService {
	/**
	 * Returns zones as tree nodes that match the given parameter.
	 */
	public LansatecResult<List<ZoneTreeResult>> tree(ZoneNextTreeParam param, LansatecCallContext context) throws ServiceException;

	/**
	 * Returns one page of zones, selected by the paging and filter fields of the parameter.
	 */
	public LansatecResult<LansatecPageAble<ZoneResult>> page(ZoneQueryParam zone, LansatecCallContext context) throws ServiceException;
}
