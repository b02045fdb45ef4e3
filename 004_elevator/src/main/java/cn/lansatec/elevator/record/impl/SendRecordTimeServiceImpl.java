/*
 * Registers the SendRecordTimeService implementation as a Spring bean, extending
 * AbstractLansatecService and receiving a SendRecordTimeDao through @Resource injection.
 */
package cn.lansatec.elevator.record.impl;

import cn.lansatec.elevator.common.AbstractLansatecService;
import cn.lansatec.elevator.record.dao.SendRecordTimeDao;
import cn.lansatec.elevator.record.service.SendRecordTimeService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class SendRecordTimeServiceImpl extends AbstractLansatecService implements SendRecordTimeService {

	@Resource
	private SendRecordTimeDao sendRecordTimeDao;
}
