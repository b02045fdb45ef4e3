/*
 * Serializable form pairing an image store id with a person id; its plain getters and setters do
 * no validation, so either may be null when a request omits it.
 */
package cn.lansatec.elevator.person.form;

import java.io.Serializable;

public class AcsPersonTimeDetailForm implements Serializable {

    private static final long serialVersionUID = -1135110893682603631L;

    private String imageStoreId;

    private String personId;

    public String getImageStoreId() {
        return imageStoreId;
    }

    public void setImageStoreId(String imageStoreId) {
        this.imageStoreId = imageStoreId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
