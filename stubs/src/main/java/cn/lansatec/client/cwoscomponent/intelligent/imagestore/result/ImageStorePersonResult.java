// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 图库人员
 */
@Data
public class ImageStorePersonResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String personId;    // 人员id
    private String imageStoreId;    // 图库id
    private String name;    // 人员名称
    private String comparePicture;    // 比对照片
    private Long expiryBeginDate;    // 有效期开始
    private Long expiryEndDate;    // 有效期结束
    private List<String> validDateCron;    // 有效时间cron
}
