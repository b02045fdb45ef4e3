/*
 * Device configuration item held entirely as Strings, value included, so a reader must parse any
 * typed setting.
 */
package cn.lansatec.elevator.device.setting.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 设备配置项
 */
@Data
public class AcsSettingAttr implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String parentId;

    private String name;

    private String code;

    private String value;

    private String remark;
}
