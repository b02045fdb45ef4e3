// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.imagestore.service;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonBindParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonDelParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.UpdateGroupPersonRefParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStoreBatchBindPersonResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.result.LansatecResult;

/**
 * 图库人员服务
 */
public interface ImageStorePersonService {

    /** 分页查询图库人员 */
    LansatecResult<LansatecPageAble<ImageStorePersonResult>> page(ImageStorePersonQueryParam param, LansatecCallContext context);

    /** 批量绑定人员 */
    LansatecResult<ImgStoreBatchBindPersonResult> batchBind(ImageStorePersonBindParam param, LansatecCallContext context);

    /** 绑定人员 */
    LansatecResult<Boolean> bind(ImageStorePersonBindParam param, LansatecCallContext context);

    /** 删除图库人员 */
    LansatecResult<Boolean> delete(ImageStorePersonDelParam param, LansatecCallContext context);

    /** 按标签、单位更新图库人员关联 */
    LansatecResult<Boolean> updateGroupPersonRef(UpdateGroupPersonRefParam param, LansatecCallContext context);
}
