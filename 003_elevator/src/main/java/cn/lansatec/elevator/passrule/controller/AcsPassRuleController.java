/*
 * Exposes HTTP endpoints under /elevator/passRule for managing pass rules and for looking up the
 * floors people may reach. Each handler follows the same path: it copies the JSON request form
 * into a matching param object, calls ImageRuleRefService with the caller context from
 * getLansatecContext, and returns the service's result unchanged. A ServiceException from the
 * service is logged and turned into a fail result carrying a fixed code for that endpoint plus the
 * exception's message; other exceptions are not caught here. The batch lookup is the one handler
 * that builds its param by hand, converting each listed person form separately.
 */
package cn.lansatec.elevator.passrule.controller;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListResultDto;
import cn.lansatec.elevator.passrule.form.AcsPassRuleDeleteForm;
import cn.lansatec.elevator.passrule.form.AcsPassRuleEditForm;
import cn.lansatec.elevator.passrule.form.AcsPassRuleFloorForm;
import cn.lansatec.elevator.passrule.form.AcsPassRuleImageForm;
import cn.lansatec.elevator.passrule.form.AcsPassRuleNewForm;
import cn.lansatec.elevator.passrule.form.AcsPassRulePersonListForm;
import cn.lansatec.elevator.passrule.form.AcsPassRuleQueryForm;
import cn.lansatec.elevator.passrule.param.AcsPassRuleDeleteParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleEditParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleFloorParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleImageParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleNewParam;
import cn.lansatec.elevator.passrule.param.AcsPassRulePersonListParam;
import cn.lansatec.elevator.passrule.param.AcsPassRuleQueryParam;
import cn.lansatec.elevator.passrule.result.AcsPassRuleFloorResult;
import cn.lansatec.elevator.passrule.result.ImageRuleRefDetailResult;
import cn.lansatec.elevator.passrule.result.ImageRuleRefPageResult;
import cn.lansatec.elevator.passrule.service.AcsPassRuleService;
import cn.lansatec.elevator.passrule.service.ImageRuleRefService;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 通行规则相关接口
 */
@RestController
@RequestMapping(value = "/elevator/passRule")
public class AcsPassRuleController extends AbstractLansatecController {
    @Resource
    private AcsPassRuleService acsPassRuleService;
    /**
     * Every handler in this controller calls this service, passing the copied param together with
     * the context of the current request.
     */
    @Resource
    private ImageRuleRefService imageRuleRefService;

    /**
     * 查询所有楼层信息
     */
    @RequestMapping(value = "/floor")
    public LansatecResult<LansatecPageAble<AcsPassRuleFloorResult>> listFloor(@RequestBody AcsPassRuleFloorForm acsPassRuleFloorForm) {

        // The copy runs before the try block, so anything it throws reaches the caller instead of
        // becoming a fail result.
        AcsPassRuleFloorParam acsPassRuleFloorParam = BeanCopyUtils.copyProperties(acsPassRuleFloorForm, AcsPassRuleFloorParam.class);

        try {
            return imageRuleRefService.listFloor(acsPassRuleFloorParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("查询所有楼层信息失败，原因：{}", e);
            // 76260520 identifies this endpoint's failure; the text comes from the exception, so
            // callers see the service's own reason.
            return LansatecResult.fail("76260520", e.getMessage());
        }

    }

    /**
     * 新增通行规则
     */
    @RequestMapping(value = "/add")
    public LansatecResult<Boolean> add(@RequestBody AcsPassRuleNewForm acsPassRuleNewForm) {
        AcsPassRuleNewParam acsPassRuleNewParam = BeanCopyUtils.copyProperties(acsPassRuleNewForm, AcsPassRuleNewParam.class);
        try {
            // The service's Boolean result, success or failure, is returned as is; this controller
            // adds nothing to it.
            return imageRuleRefService.addOnlyRule(acsPassRuleNewParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("新增通行规则失败，原因：{}", e);
            return LansatecResult.fail("76260505", e.getMessage());
        }
    }

    /**
     * 修改通行规则
     */
    @RequestMapping(value = "/edit")
    public LansatecResult<Boolean> edit(@RequestBody AcsPassRuleEditForm acsPassRuleEditForm) {
        AcsPassRuleEditParam acsPassRuleEditParam = BeanCopyUtils.copyProperties(acsPassRuleEditForm, AcsPassRuleEditParam.class);
        try {
            return imageRuleRefService.update(acsPassRuleEditParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("修改通行规则失败，原因：{}", e);
            // Each write endpoint has its own code (add 76260505, edit 76260506, delete 76260507),
            // so a client can tell which operation failed.
            return LansatecResult.fail("76260506", e.getMessage());
        }
    }

    /**
     * 删除通行规则
     */
    @RequestMapping(value = "/delete")
    public LansatecResult<Boolean> delete(@RequestBody AcsPassRuleDeleteForm acsPassRuleDeleteForm) {
        AcsPassRuleDeleteParam acsPassRuleDeleteParam = BeanCopyUtils.copyProperties(acsPassRuleDeleteForm, AcsPassRuleDeleteParam.class);
        try {
            // Only the fields that BeanCopyUtils maps from the delete form reach the service, as
            // with every other endpoint here.
            return imageRuleRefService.delete(acsPassRuleDeleteParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("删除通行规则失败，原因：{}", e);
            return LansatecResult.fail("76260507", e.getMessage());
        }
    }

    /**
     * 查询通行规则详情
     */
    @RequestMapping(value = "/detail")
    public LansatecResult<ImageRuleRefDetailResult> detail(@RequestBody AcsPassRuleQueryForm acsPassRuleQueryForm) {
        AcsPassRuleQueryParam acsPassRuleQueryParam = BeanCopyUtils.copyProperties(acsPassRuleQueryForm, AcsPassRuleQueryParam.class);
        try {
            // Detail and page both take AcsPassRuleQueryForm and copy it into the same param type,
            // but they call different service methods.
            return imageRuleRefService.detail(acsPassRuleQueryParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("查询通行规则详情失败，原因：{}", e);
            return LansatecResult.fail("76260508", e.getMessage());
        }
    }

    /**
     * 分页
     */
    @RequestMapping(value = "/page")
    public LansatecResult<LansatecPageAble<ImageRuleRefPageResult>> page(@RequestBody AcsPassRuleQueryForm acsPassRuleQueryForm) {
        AcsPassRuleQueryParam acsPassRuleQueryParam = BeanCopyUtils.copyProperties(acsPassRuleQueryForm, AcsPassRuleQueryParam.class);
        try {
            // Paging comes from the form's pageNo and pageSize getters rather than from the copied
            // param; both objects are passed to the service separately.
            LansatecPageInfo lansatecPageInfo = new LansatecPageInfo(acsPassRuleQueryForm.getPageNo(), acsPassRuleQueryForm.getPageSize());
            return imageRuleRefService.page(acsPassRuleQueryParam, lansatecPageInfo, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("分页查询通行规则失败，原因：{}", e);
            // This reuses 76260508 from detail, so the code alone does not say which query failed;
            // only the logged text differs.
            return LansatecResult.fail("76260508", e.getMessage());
        }
    }

    /**
     * 根据单个人员Id、标签集合、机构集合获取楼层权限
     */
    @RequestMapping(value = "/image")
    public LansatecResult<List<AcsPassRuleImageResultDto>> listByImageId(@RequestBody AcsPassRuleImageForm acsPassRuleImageForm) {
        AcsPassRuleImageParam acsPassRuleImageParam = BeanCopyUtils.copyProperties(acsPassRuleImageForm, AcsPassRuleImageParam.class);
        try {
            // The single-person lookup returns a list of floor permission results for one person
            // id with its tag and organization collections.
            return imageRuleRefService.listByPersonInfo(acsPassRuleImageParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("根据人员id、标签集合、机构集合获取楼层权限失败，原因：{}", e);
            return LansatecResult.fail("76260526", e.getMessage());
        }
    }

    /**
     * 根据多个人员Id、标签集合、机构集合获取楼层权限
     */
    @RequestMapping(value = "/image/list")
    public LansatecResult<List<AcsPassRulePersonListResultDto>> listByPersonList(@RequestBody AcsPassRulePersonListForm acsPassRulePersonListForm) {

        // This param is built by hand rather than copied whole: each element of the person list is
        // converted below, so the service receives AcsPassRuleImageParam objects, the same type
        // the single lookup uses.
        AcsPassRulePersonListParam acsPassRulePersonListParam = new AcsPassRulePersonListParam();
        List<AcsPassRuleImageParam> acsPassRuleImageParams = new ArrayList<>();
        List<AcsPassRuleImageForm> personList = acsPassRulePersonListForm.getPersonList();
        // A missing person list fails; an empty one yields an empty param list, which is still
        // passed to the service.
        if (personList == null) {
            // This uses the same code 76260526 as the service failure path, but the message is
            // looked up by that code through getMessage instead of being taken from an exception.
            return LansatecResult.fail("76260526", getMessage("76260526"));
        }
        // Order is kept: element i of the form list becomes element i of the param list, so three
        // person forms give three params in the same order.
        for (AcsPassRuleImageForm acsPassRuleImageForm : personList) {
            AcsPassRuleImageParam acsPassRuleImageParam = BeanCopyUtils.copyProperties(acsPassRuleImageForm, AcsPassRuleImageParam.class);
            acsPassRuleImageParams.add(acsPassRuleImageParam);
        }
        // Only the person list is set; the paging fields that the form inherits are not read here.
        acsPassRulePersonListParam.setPersonList(acsPassRuleImageParams);
        try {
            return imageRuleRefService.listByPersonList(acsPassRulePersonListParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("批量获取楼层权限失败，原因：{}", e);
            return LansatecResult.fail("76260526", e.getMessage());
        }
    }

}
