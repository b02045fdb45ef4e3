// Stand-in for the maker's framework library (not served by any registry): only the members this project calls.
package cn.lansatec.cloud.page;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 分页结果：当前页数据、总条数与总页数
 */
@Data
@NoArgsConstructor
public class LansatecPageAble<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> datas;

    private Long totalRows;

    private int totalPages;

    public LansatecPageAble(List<T> datas, LansatecPageInfo pageInfo, long totalRows) {
        this(datas, pageInfo, Long.valueOf(totalRows));
    }

    /**
     * A null total (an empty remote page) stays null and gives 0 pages.
     */
    public LansatecPageAble(List<T> datas, LansatecPageInfo pageInfo, Long totalRows) {
        this.datas = datas;
        this.totalRows = totalRows;
        if (totalRows != null && pageInfo != null && pageInfo.getPageSize() > 0) {
            this.totalPages = (int) ((totalRows + pageInfo.getPageSize() - 1) / pageInfo.getPageSize());
        }
    }
}
