// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 实体基类：主键、创建/更新时间（毫秒）与创建/更新人
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LansatecBaseTimes extends LansatecBaseIdentify {

    private static final long serialVersionUID = 1L;

    private Long createTime;

    private Long lastUpdateTime;

    private String createUserId;

    private String lastUpdateUserId;
}
