package cn.lansatec.elevator.visitor.param;

import cn.lansatec.cloud.page.LansatecPageInfo;

import java.io.Serializable;

/**
 * Inherits paging fields from LansatecPageInfo, so a query carries page settings alongside the
 * two filters.
 */
public class VisitorRecordQueryParam extends LansatecPageInfo implements Serializable {
	/**
	 * Changing this breaks Java serialization compatibility with existing serialized instances.
	 */
	private static final long serialVersionUID = -5418825126025402170L;

	private String visitorId;
	private String businessId;

	public String getVisitorId() {
		return visitorId;
	}

	public void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
}
