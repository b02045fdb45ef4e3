package cn.lansatec.elevator.device.dto;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field; floor lists
 * are carried as single strings, not collections.
 */
@Data
public class AcsElevatorDeviceQueryFoDTO {
	/**唯一标识*/
	private String id;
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
	/**区域名称*/
    private String areaName;
    /**区域Id*/
    private String areaId;
    /**绑定楼层Id列表*/
 	private String elevatorFloorIdList;
}
