package cn.lansatec.elevator.device.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Timestamp fields come from LansatecBaseTimes; Lombok generates the accessors.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsElevatorDeviceResultDTO extends LansatecBaseTimes implements Serializable {
	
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
	/**区域Id*/
	private String areaId;
	/**区域名称*/
	private String areaName;
	/**绑定楼层Id列表*/
	private String elevatorFloorIdList;
	/**在线状态（设备平台返回的文字值）*/
	private String statusString;
	/**在线状态 2：在线 3：离线*/
	private Integer onlineStatus;
	/**设备IP*/
	private String ip;
	/**最后心跳时间*/
	private Long lastHeartbeatTime;
}
