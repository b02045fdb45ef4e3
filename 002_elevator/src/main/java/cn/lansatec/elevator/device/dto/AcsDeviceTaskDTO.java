/*
 * Read-side bean for an authorization task as returned by AcsDeviceTaskDao.getById. It carries the
 * same three counters as AcsDeviceTaskAddDto plus a String id, and it does not extend
 * LansatecBaseTimes, so no timestamp fields come with it.
 */
package cn.lansatec.elevator.device.dto;

import java.io.Serializable;

/**
 * 梯控授权任务
 * acs_device_task
 *
 */
public class AcsDeviceTaskDTO implements Serializable {
    /**
     * Fixed so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = -3746361327881264974L;

    /**
     * 描述：主键
     */
    private String id;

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

    /**
     * The id is a String key, matching the String parameter of getById.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getAllDevices() {
        return allDevices;
    }

    public void setAllDevices(Integer allDevices) {
        this.allDevices = allDevices;
    }

    public Integer getBindDevices() {
        return bindDevices;
    }

    public void setBindDevices(Integer bindDevices) {
        this.bindDevices = bindDevices;
    }

    /**
     * An Integer, not a boolean, so an unset flag reads as null rather than 0.
     */
    public Integer getIsStop() {
        return isStop;
    }

    public void setIsStop(Integer isStop) {
        this.isStop = isStop;
    }
}
