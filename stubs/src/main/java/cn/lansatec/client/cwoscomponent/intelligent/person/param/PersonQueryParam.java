// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.person.param;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * 人员查询参数
 */
@Data
public class PersonQueryParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> ids;    // 人员ids
    private String name;    // 人员名称
    private List<String> imageIds;    // 人脸图片ids
    private List<String> labelIds;    // 标签ids
    private List<String> organizationIds;    // 单位ids
    private Integer isElevator;    // 梯控过滤方式
}
