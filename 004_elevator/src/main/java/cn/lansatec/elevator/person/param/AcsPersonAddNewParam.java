/*
 * Carries a new person's attributes as an untyped name-to-value map, and nothing here checks the
 * keys or the value types.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 新增人员参数
 */
@Data
public class AcsPersonAddNewParam implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 人员属性
     */
    private Map<String, Object> personProperties;
}
