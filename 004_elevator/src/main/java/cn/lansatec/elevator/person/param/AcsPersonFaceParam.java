/*
 * Pairs a device id with a face image, and both are required non-blank strings.
 */
package cn.lansatec.elevator.person.param;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.validator.constraints.NotBlank;

@Getter
@Setter
public class AcsPersonFaceParam implements Serializable {

    private static final long serialVersionUID = 1742648191193141962L;

    /**
     * 设备id
     */
    @NotBlank(message = "76260402")
    private String deviceId;

    /**
     * faceImage carries its own message code, distinct from the one on deviceId.
     */
    @NotBlank(message = "76260403")
    private String faceImage;
    
}
