/*
 * Edit request for a person's validity window within a site, tied to the elevator image store id.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Once validated, personId and imageStoreId must be non-null with a non-whitespace character;
 * zoneId and both times may stay null.
 */
@Getter
@Setter
public class AcsPersonEditParam implements Serializable {

    private static final long serialVersionUID = 1742648191193141962L;

    /**
     * 场地id
     */
    private String zoneId;
    
    /**
     * 人员id
     */
    @NotBlank(message = "76260405")
    private String personId;

    /**
     * 有效时间开始时间
     */
    private Long startTime;
    
    /**
     * 有效时间结束时间
     */
    private Long endTime;

    /**
     * 电梯人员对应图库id
     */
    @NotBlank(message = "76260418")
    private String imageStoreId;
    
}
