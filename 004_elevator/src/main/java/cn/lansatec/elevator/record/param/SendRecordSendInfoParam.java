/*
 * One pass record for a third-party push: an employee code, a sign time held as a formatted string
 * rather than an epoch value, and a device name.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方通行记录推送：单条记录
 */
@Data
public class SendRecordSendInfoParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 员工编号
     */
    private String employeeCode;

    /**
     * 打卡时间，yyyy-MM-dd HH:mm:ss
     */
    private String signTime;

    /**
     * 设备名称
     */
    private String deviceName;
}
