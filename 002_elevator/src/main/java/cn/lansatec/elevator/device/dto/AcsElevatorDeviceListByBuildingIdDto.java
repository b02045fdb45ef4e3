package cn.lansatec.elevator.device.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 描述：梯控设备列表
 *
 */
@Data
public class AcsElevatorDeviceListByBuildingIdDto implements Serializable {

    /**
     * 描述：所属场所
     */
    private String businessId;

    /**
     * 描述：楼栋ID
     */
    private String currentBuildingId;

}
