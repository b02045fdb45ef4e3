/*
 * Carries a registered person's id and the picture result returned for that person, as two
 * nullable strings with plain accessors.
 */
package cn.lansatec.elevator.record.dto;

import java.io.Serializable;

/**
 * 图片合成结果接受参数
 */
public class AcsPersonInfoResultDTO implements Serializable {

    private String id;              //注册人员ID

    private String comparePicture;  //图片合成结果

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComparePicture() {
        return comparePicture;
    }

    public void setComparePicture(String comparePicture) {
        this.comparePicture = comparePicture;
    }
}
