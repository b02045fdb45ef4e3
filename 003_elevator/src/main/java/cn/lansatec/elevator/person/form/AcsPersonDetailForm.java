/*
 * Serializable form pairing a zone id with a person id through plain getters and setters, with no
 * validation, so either field may be null.
 */
package cn.lansatec.elevator.person.form;

import java.io.Serializable;

public class AcsPersonDetailForm implements Serializable {

    private static final long serialVersionUID = 1211300452037642058L;

    private String zoneId;

    private String personId;

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
