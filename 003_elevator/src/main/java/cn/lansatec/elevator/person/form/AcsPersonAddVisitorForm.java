/*
 * Serializable form holding visitor and person ids, Long begin and end visit times, and floor ids;
 * Lombok @Data generates accessors.
 */
package cn.lansatec.elevator.person.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class AcsPersonAddVisitorForm implements Serializable {

    private static final long serialVersionUID = 7916140658162290825L;

    private String visitorId;

    private String personId;

    private Long begVisitorTime;

    private Long endVisitorTime;

    private List<String> floorIds;

}
