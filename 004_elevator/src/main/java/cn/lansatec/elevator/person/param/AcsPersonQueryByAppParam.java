/*
 * Looks up pass persons by application id and device id, with a person name as a further filter.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 按应用和设备查询通行人员参数
 */
@Data
public class AcsPersonQueryByAppParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 应用id
     */
    private String applicationId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 人员姓名
     */
    private String personName;
}
