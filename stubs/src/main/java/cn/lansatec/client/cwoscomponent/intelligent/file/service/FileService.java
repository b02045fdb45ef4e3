// Stand-in for the maker's platform client (not served by any registry): only the members this project calls.
package cn.lansatec.client.cwoscomponent.intelligent.file.service;

import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileFinishParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileGetParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.param.FileInitParam;
import cn.lansatec.client.cwoscomponent.intelligent.file.result.FileDetail;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.result.LansatecResult;

/**
 * 下载中心服务
 */
public interface FileService {

    /** 创建下载任务，返回文件id */
    LansatecResult<String> init(FileInitParam param, LansatecCallContext context);

    /** 完成下载任务 */
    LansatecResult<Boolean> finish(FileFinishParam param, LansatecCallContext context);

    /** 查询下载任务 */
    LansatecResult<FileDetail> get(FileGetParam param, LansatecCallContext context);
}
