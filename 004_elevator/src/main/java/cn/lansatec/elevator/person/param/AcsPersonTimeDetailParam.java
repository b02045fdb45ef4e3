/*
 * Looks up a person's time details, optionally scoped to one image store id.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Shares its personId message code with the detail and edit params.
 */
@Getter
@Setter
public class AcsPersonTimeDetailParam implements Serializable {
    private static final long serialVersionUID = 9094521665731451301L;

    /**
     * 图库id
     */
    private String imageStoreId;

    /**
     * 人员id
     */
    @NotBlank(message = "76260405")
    private String personId;
}
