/*
 * Serializable statistics row for one image store: its id, its display name and a person count,
 * held in plain fields with getters and setters and no checks.
 */
package cn.lansatec.elevator.person.result;

import java.io.Serializable;

public class AppImageStoreStatisticsResult implements Serializable {

    private static final long serialVersionUID = 2509672603592424330L;

    private String imageStoreId;
    private String imageStoreName;
    /**
     * Boxed Integer, so an unset count reads as null rather than 0; callers that unbox it must
     * handle that.
     */
    private Integer personNum;

    public String getImageStoreId() {
        return imageStoreId;
    }

    public void setImageStoreId(String imageStoreId) {
        this.imageStoreId = imageStoreId;
    }

    public String getImageStoreName() {
        return imageStoreName;
    }

    public void setImageStoreName(String imageStoreName) {
        this.imageStoreName = imageStoreName;
    }

    public Integer getPersonNum() {
        return personNum;
    }

    public void setPersonNum(Integer personNum) {
        this.personNum = personNum;
    }
}
