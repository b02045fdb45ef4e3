// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * 实体基类：业务主键
 */
@Data
public class LansatecBaseIdentify implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
}
