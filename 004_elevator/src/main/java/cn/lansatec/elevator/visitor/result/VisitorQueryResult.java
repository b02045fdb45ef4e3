/*
 * Holds the body of a visitor query response: one visitor's details together with a list of
 * records, both exposed through getters and setters for serialization.
 */
package cn.lansatec.elevator.visitor.result;

import java.io.Serializable;
import java.util.List;

public class VisitorQueryResult implements Serializable {
	private static final long serialVersionUID = 5547248296251558353L;

	private VisitorResult visitorInfo;
	/**
	 * Nothing initializes this field, so it stays null rather than empty when a response has no
	 * list.
	 */
	private List<VisitorRecordResult> visitorRecordList;

	public VisitorResult getVisitorInfo() {
		return visitorInfo;
	}

	public void setVisitorInfo(VisitorResult visitorInfo) {
		this.visitorInfo = visitorInfo;
	}

	public List<VisitorRecordResult> getVisitorRecordList() {
		return visitorRecordList;
	}

	public void setVisitorRecordList(List<VisitorRecordResult> visitorRecordList) {
		this.visitorRecordList = visitorRecordList;
	}

}
