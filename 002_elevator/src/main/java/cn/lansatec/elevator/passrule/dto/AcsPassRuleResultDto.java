package cn.lansatec.elevator.passrule.dto;

import cn.lansatec.cloud.entity.LansatecBaseTimes;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 业务区域升梯规则（acs_pass_rule）查询结果
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class AcsPassRuleResultDto extends LansatecBaseTimes implements Serializable {

    private static final long serialVersionUID = 1L;

    private String businessId;    // 规则业务id

    private String name;    // 规则名称

    private String imageStoreId;    // 图库id

    private String zoneId;    // 业务区域id

    private String zoneName;    // 业务区域名称

    private Long beginDate;    // 有效期开始时间

    private Long endDate;    // 有效期结束时间

    private Integer isDefault;    // 是否默认规则 1：是 0：否

    private String validDateCron;    // 通行时段cron

    private String validDateJson;    // 通行时段json
}
