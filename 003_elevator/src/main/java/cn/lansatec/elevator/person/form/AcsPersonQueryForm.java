package cn.lansatec.elevator.person.form;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 通行人员分页查询参数form（按楼层或按应用设备）
 */
@Data
public class AcsPersonQueryForm implements Serializable {
    /**
     * 楼栋id
     */
    private String parentId;

    /**
     * 楼层id
     */
    private String zoneId;

    /**
     * 人员名称
     */
    private String personName;

    /**
     * 标签id集合
     */
    private List<String> labelIds;

    /**
     * 组织id集合
     */
    private List<String> organizationIds;

    /**
     * 应用id
     */
    private String applicationId;

    /**
     * 设备id
     */
    private String deviceId;

    /**
     * 当前页
     */
    private int pageNo = 1;

    /**
     * 每页条数
     */
    private int pageSize = 10;
}
