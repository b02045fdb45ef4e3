// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.service;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreAddParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreEditParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreListResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;
import java.util.List;

/**
 * 图库服务
 */
public interface ImageStoreService {

    /** 新增图库，返回图库id */
    LansatecResult<String> add(ImageStoreAddParam param, LansatecCallContext context);

    /** 删除图库 */
    LansatecResult<Boolean> delete(ImageStoreDelParam param, LansatecCallContext context);

    /** 编辑图库 */
    LansatecResult<Boolean> edit(ImageStoreEditParam param, LansatecCallContext context);

    /** 图库详情 */
    LansatecResult<ImageStoreDetailResult> detail(ImageStoreQueryParam param, LansatecCallContext context);

    /** 图库列表 */
    LansatecResult<List<ImageStoreListResult>> list(ImageStoreQueryParam param, LansatecCallContext context);
}
