/*
 * Identifies a person for a detail lookup, optionally narrowed by floor id.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotBlank;

/**
 * NotBlank on personId takes effect only when a validator checks the object.
 */
@Getter
@Setter
public class AcsPersonDetailParam implements Serializable {

    private static final long serialVersionUID = -4991936524378444365L;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 人员id
     */
    @NotBlank(message = "76260405")
    private String personId;

}
