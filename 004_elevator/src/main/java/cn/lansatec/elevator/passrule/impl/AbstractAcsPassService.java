/*
 * Base class for pass-rule services that work with the remote image store service.
 * getImageStoreDetail fetches a store's detail for the caller's company, and
 * getEditParamByImageStore turns that detail into an edit parameter. The conversion reduces nested
 * organizations, labels and excluded persons to their ids and keeps included persons as person
 * data, so a fetched detail can be turned into an editable copy.
 */
package cn.lansatec.elevator.passrule.impl;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreEditParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStorePersonData;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.param.ImageStoreQueryParam;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStoreDetailResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImgStorePersonResult;
import cn.lansatec.client.cwoscomponent.intelligent.imagestore.service.ImageStoreService;
import cn.lansatec.client.cwoscomponent.intelligent.label.result.LabelResult;
import cn.lansatec.client.cwoscomponent.intelligent.organization.result.OrganizationResult;
import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

public class AbstractAcsPassService extends AbstractLansatecService {

    @Resource
    private ImageStoreService imageStoreService;

    protected ImageStoreDetailResult getImageStoreDetail(String imageStoreId, LansatecCallContext context) throws ServiceException {
        ImageStoreQueryParam param = new ImageStoreQueryParam();
        param.setId(imageStoreId);
        // The business id comes from the company in the call context, not from an argument.
        param.setBusinessId(context.getCompany().getCompanyId());
        LansatecResult<ImageStoreDetailResult> imageStoreDetail = imageStoreService.detail(param, context);
        // A failed result is logged with the remote message and turned into a ServiceException;
        // only a successful result's data is returned.
        if (!imageStoreDetail.isSuccess()) {
            logger.error("远程调用查询图库详情失败，原因：" + imageStoreDetail.getMessage());
            throw new ServiceException("远程调用查询图库详情失败");
        }
        return imageStoreDetail.getData();
    }

    /**
     * 通过图库详情获取更新或添加图库参数实体
     *
     * @param imageStoreDetail
     * @return
     */
    protected ImageStoreEditParam getEditParamByImageStore(ImageStoreDetailResult imageStoreDetail) {
        ImageStoreEditParam param = new ImageStoreEditParam();
        //拷贝属性
        BeanCopyUtils.copyProperties(imageStoreDetail, param);
        // Each include and exclude list on the detail must be non-null, since stream() is called
        // on it directly.
        param.setIncludeOrganizations(imageStoreDetail.getIncludeOrganizations().stream().map(OrganizationResult::getId).collect(Collectors.toList()));
        param.setIncludeLabels(imageStoreDetail.getIncludeLabels().stream().map(LabelResult::getId).collect(Collectors.toList()));
        // Included persons keep their copied data, while excluded persons below are reduced to ids
        // only.
        param.setIncludePersons(getImageStorePersonData(imageStoreDetail.getIncludePersons()));
        param.setExcludeLabels(imageStoreDetail.getExcludeLabels().stream().map(LabelResult::getId).collect(Collectors.toList()));
        param.setExcludePersons(imageStoreDetail.getExcludePersons().stream().map(ImgStorePersonResult::getId).collect(Collectors.toList()));
        return param;
    }

    /**
     * 将图库人员结果转换成图库人员数据
     */
    private List<ImageStorePersonData> getImageStorePersonData(List<ImgStorePersonResult> imgStorePersonResults) {
        // Order follows the input; an empty input gives an empty list.
        List<ImageStorePersonData> personDataList = new ArrayList<>();
        for (ImgStorePersonResult personResult : imgStorePersonResults) {
            ImageStorePersonData personData = new ImageStorePersonData();
            //拷贝属性
            BeanCopyUtils.copyProperties(personResult, personData);
            // objectId takes the result's id, e.g. a result with id "p7" yields person data with
            // objectId "p7" plus the copied same-named fields.
            personData.setObjectId(personResult.getId());
            personDataList.add(personData);
        }
        return personDataList;
    }


}
