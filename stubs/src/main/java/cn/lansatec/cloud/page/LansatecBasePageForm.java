// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.page;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页查询表单基类：当前页与每页条数
 */
@Data
public class LansatecBasePageForm implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer currentPage = 1;

    private Integer rowsOfPage = 10;
}
