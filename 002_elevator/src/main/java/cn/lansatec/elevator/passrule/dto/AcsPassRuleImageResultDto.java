/*
 * Describes one passable floor returned by a rule lookup, identified by zone id and zone name.
 */
package cn.lansatec.elevator.passrule.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 可通行楼层
 */
@Data
public class AcsPassRuleImageResultDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String zoneId;    // 业务区域id

    private String zoneName;    // 业务区域名称
}
