/*
 * Names a person, the image stores to push to, and a push time in epoch milliseconds.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Only accessors are generated, so equals falls back to identity.
 */
@Getter
@Setter
public class AcsPersonCheckTimeParam implements Serializable {
    private static final long serialVersionUID = -4963269689428542769L;

    /**
     * 人员id
     */
    private String personId;

    /**
     * 要下发的图库
     */
    private List<String> imageStoreIds;

    /**
     * 下发时间(毫秒时间戳)
     */
    private Long time;

}
