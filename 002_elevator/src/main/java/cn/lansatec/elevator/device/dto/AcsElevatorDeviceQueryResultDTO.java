package cn.lansatec.elevator.device.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

/**
 * Timestamp fields come from LansatecBaseTimes; no accessors are declared here, so fields are
 * reachable only through reflection-based copying or serialization.
 */
public class AcsElevatorDeviceQueryResultDTO extends LansatecBaseTimes implements Serializable {
	
	/**
	 * Fixed so serialized instances stay compatible while fields change.
	 */
	private static final long serialVersionUID = -761586737506722816L;

	/**业务-产品下发产品id*/
	private String businessId;
	/**设备唯一标识*/
	private String deviceId;
	/**设备编号*/
	private String deviceCode;
	/**设备名称*/
	private String deviceName;
	/**设备类型*/
	private String deviceTypeName;
	/**绑定楼层列表*/
	private String elevatorFloorList;
	/**当前楼层ID*/
	private String currentFloorId;
	/**当前楼层*/
	private String currentFloor;
	/**当前楼栋*/
	private String currentBuilding;
	/**当前楼栋Id*/
	private String currentBuildingId;
	/**状态*/
	private Integer status;
}
