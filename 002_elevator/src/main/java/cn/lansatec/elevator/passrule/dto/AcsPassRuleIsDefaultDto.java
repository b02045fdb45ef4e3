/*
 * Input for AcsPassRuleDao.getIsDefaultByZoneId, carrying a rule business id and a zone id on top
 * of the inherited LansatecBaseTimes fields.
 */
package cn.lansatec.elevator.passrule.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

public class AcsPassRuleIsDefaultDto extends LansatecBaseTimes implements Serializable{

	private static final long serialVersionUID = 6909321999650444051L;

	private String businessId;	// 规则业务id

	private String zoneId;	// 业务区域id

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getZoneId() {
		return zoneId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
}
