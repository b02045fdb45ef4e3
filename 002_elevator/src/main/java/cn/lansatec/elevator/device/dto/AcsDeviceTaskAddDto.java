/*
 * Holds the values written when an elevator authorization task is created or updated: total device
 * count, successfully bound count and stop flag. Timestamp fields are inherited from
 * LansatecBaseTimes.
 */
package cn.lansatec.elevator.device.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

/**
 * 梯控授权任务
 *
 */
public class AcsDeviceTaskAddDto extends LansatecBaseTimes implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances compatible while the field set stays the
     * same.
     */
    private static final long serialVersionUID = 6909321999650444051L;

    /**
     * 描述：总设备数量
     */
    private Integer allDevices;

    /**
     * 描述：绑定成功的设备数量
     */
    private Integer bindDevices;

    /**
     * 描述：是否终止 1：是 0：否
     */
    private Integer isStop;

    public Integer getAllDevices() {
        return allDevices;
    }

    public void setAllDevices(Integer allDevices) {
        this.allDevices = allDevices;
    }

    /**
     * Nothing here keeps bindDevices at or below allDevices.
     */
    public Integer getBindDevices() {
        return bindDevices;
    }

    public void setBindDevices(Integer bindDevices) {
        this.bindDevices = bindDevices;
    }

    public Integer getIsStop() {
        return isStop;
    }

    public void setIsStop(Integer isStop) {
        this.isStop = isStop;
    }
}
