// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.person.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 新增人员参数
 */
@Data
public class PersonAddParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;    // 人员名称
    private String personCode;    // 人员编号
    private String comparePicture;    // 比对照片
    private String icCardNo;    // IC卡号
    private List<String> labelIds;    // 标签ids
    private List<String> organizationIds;    // 单位ids
}
