/*
 * Exposes HTTP endpoints under /elevator/person for adding, editing, deleting and querying pass
 * persons, including visitors added through the person they visit. Each handler copies the JSON
 * form into a param and hands it, with the caller context, to one of two services:
 * PersonRuleService handles add, visitor add, delete, the paged listing and the lookup of people
 * in a rule, while AcsPersonService handles edit, time details and the per-app listing. A
 * ServiceException is logged together with the exception and returned as a fail result with a
 * fixed code and the exception's message.
 */
package cn.lansatec.elevator.person.controller;

import cn.lansatec.client.cwoscomponent.intelligent.imagestore.result.ImageStorePersonResult;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.common.AbstractLansatecController;
import cn.lansatec.elevator.person.form.AcsPersonAddForm;
import cn.lansatec.elevator.person.form.AcsPersonAddVisitorForm;
import cn.lansatec.elevator.person.form.AcsPersonDeleteForm;
import cn.lansatec.elevator.person.form.AcsPersonEditForm;
import cn.lansatec.elevator.person.form.AcsPersonQueryForm;
import cn.lansatec.elevator.person.form.AcsPersonTimeDetailForm;
import cn.lansatec.elevator.person.form.PersonDetailQueryForm;
import cn.lansatec.elevator.person.param.AcsPersonAddParam;
import cn.lansatec.elevator.person.param.AcsPersonAddVisitorParam;
import cn.lansatec.elevator.person.param.AcsPersonDeleteParam;
import cn.lansatec.elevator.person.param.AcsPersonEditParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryByAppParam;
import cn.lansatec.elevator.person.param.AcsPersonQueryParam;
import cn.lansatec.elevator.person.param.AcsPersonTimeDetailParam;
import cn.lansatec.elevator.person.param.PersonDetailQueryParam;
import cn.lansatec.elevator.person.result.AcsPersonResult;
import cn.lansatec.elevator.person.result.AcsPersonTimeDetailResult;
import cn.lansatec.elevator.person.service.AcsPersonService;
import cn.lansatec.elevator.person.service.PersonRuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 人员管理
 */
@RestController
@RequestMapping(value = "/elevator/person")
public class AcsPersonController extends AbstractLansatecController {
    /**
     * This service handles edit, the time details and the per-app listing.
     */
    @Autowired
    private AcsPersonService acsPersonService;
    /**
     * This service handles add, visitor add, delete, the paged listing and the lookup of people in
     * a rule.
     */
    @Autowired
    private PersonRuleService personRuleService;

    /**
     * 从现有人员添加通行人员
     */
    @RequestMapping(value = "/add")
    public LansatecResult<Boolean> add(@RequestBody AcsPersonAddForm acsPersonAddForm) {
        // As in add, edit and delete, the copy runs before the try, so anything it throws is not
        // turned into a fail result.
        AcsPersonAddParam acsPersonAddParam = BeanCopyUtils.copyProperties(acsPersonAddForm, AcsPersonAddParam.class);
        try {
            return personRuleService.add(acsPersonAddParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("从现有人员添加通行人员失败，原因：", e);
            return LansatecResult.fail("76260521", e.getMessage());
        }
    }

    /**
     * 根据被访人添加访客派梯权限
     */
    @RequestMapping(value = "/add/visitor")
    public LansatecResult<Boolean> addVisitor(@RequestBody AcsPersonAddVisitorForm acsPersonAddVisitorForm) {
        AcsPersonAddVisitorParam acsPersonAddVisitorParam = BeanCopyUtils.copyProperties(acsPersonAddVisitorForm, AcsPersonAddVisitorParam.class);
        try {
            return personRuleService.addVisitor(acsPersonAddVisitorParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("根据被访人添加访客派梯权限失败，原因：", e);
            // This shares code 76260521 with the plain add, so only the log text shows whether the
            // visitor path failed.
            return LansatecResult.fail("76260521", e.getMessage());
        }
    }


    /**
     * 编辑通行人员信息
     */
    @RequestMapping(value = "/edit")
    public LansatecResult<Boolean> edit(@RequestBody AcsPersonEditForm acsPersonEditForm) {
        AcsPersonEditParam acsPersonEditParam = BeanCopyUtils.copyProperties(acsPersonEditForm, AcsPersonEditParam.class);
        try {
            // Edit goes to AcsPersonService, while add and delete of the same people go to
            // PersonRuleService.
            return acsPersonService.edit(acsPersonEditParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("编辑通行人员信息失败，原因：", e);
            return LansatecResult.fail("76260522", e.getMessage());
        }
    }


    /**
     * 删除通行人员
     */
    @RequestMapping(value = "/delete")
    public LansatecResult<Boolean> delete(@RequestBody AcsPersonDeleteForm acsPersonDeleteForm) {
        AcsPersonDeleteParam acsPersonDeleteParam = BeanCopyUtils.copyProperties(acsPersonDeleteForm, AcsPersonDeleteParam.class);
        try {
            return personRuleService.delete(acsPersonDeleteParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("删除通行人员失败，原因：", e);
            return LansatecResult.fail("76260523", e.getMessage());
        }
    }

    /**
     * 分页查询通行人员
     */
    @RequestMapping(value = "/page")
    public LansatecResult<LansatecPageAble<AcsPersonResult>> page(@RequestBody AcsPersonQueryForm acsPersonQueryForm) {
        // In the query handlers the copy sits inside the try, but only a ServiceException is
        // caught, so other failures still reach the caller.
        try {
            // The page number and size are read from the form's getters and passed as a separate
            // object next to the copied query param.
            LansatecPageInfo lansatecPageInfo = new LansatecPageInfo(acsPersonQueryForm.getPageNo(), acsPersonQueryForm.getPageSize());
            AcsPersonQueryParam acsPersonQueryParam = BeanCopyUtils.copyProperties(acsPersonQueryForm, AcsPersonQueryParam.class);
            return personRuleService.page(acsPersonQueryParam, lansatecPageInfo, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("分页查询通行人员失败，原因：", e);
            // 76260410 is also returned by personDetail, so the two paged queries cannot be told
            // apart by code.
            return LansatecResult.fail("76260410", e.getMessage());
        }
    }

    /**
     * 查询通行人员时间详情
     */
    @RequestMapping(value = "/timeDetail")
    public LansatecResult<AcsPersonTimeDetailResult> timeDetail(@RequestBody AcsPersonTimeDetailForm acsPersonTimeDetailForm) {

        try {
            AcsPersonTimeDetailParam acsPersonTimeDetailParam = BeanCopyUtils.copyProperties(acsPersonTimeDetailForm, AcsPersonTimeDetailParam.class);
            // The time detail result comes straight from AcsPersonService; its failure code
            // 76260416 is used by no other endpoint here.
            return acsPersonService.timeDetail(acsPersonTimeDetailParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("查询通行人员时间详情失败，原因：", e);
            return LansatecResult.fail("76260416", e.getMessage());
        }

    }


    /**
     * 分页查询应用通行人员
     */
    @RequestMapping(value = "/pageByApp")
    public LansatecResult<LansatecPageAble<AcsPersonResult>> pageByApp(@RequestBody AcsPersonQueryForm acsPersonQueryForm) {
        try {
            LansatecPageInfo lansatecPageInfo = new LansatecPageInfo(acsPersonQueryForm.getPageNo(), acsPersonQueryForm.getPageSize());
            // The same AcsPersonQueryForm as page is copied into a different param type,
            // AcsPersonQueryByAppParam, and sent to AcsPersonService instead of PersonRuleService.
            AcsPersonQueryByAppParam acsPersonQueryByAppParam = BeanCopyUtils.copyProperties(acsPersonQueryForm, AcsPersonQueryByAppParam.class);
            return acsPersonService.pageByApp(acsPersonQueryByAppParam, lansatecPageInfo, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("分页查询应用通行人员失败，原因：", e);
            return LansatecResult.fail("76260417", e.getMessage());
        }
    }

    /**
     * 查询规则里的通行人员
     */
    @RequestMapping(value = "/detail")
    public LansatecResult<LansatecPageAble<ImageStorePersonResult>> personDetail(@RequestBody PersonDetailQueryForm personDetailQueryForm) {
        try {
            PersonDetailQueryParam personDetailQueryParam = BeanCopyUtils.copyProperties(personDetailQueryForm, PersonDetailQueryParam.class);
            // Unlike page and pageByApp, no LansatecPageInfo is built here; the service gets only
            // the copied param and the context, yet it returns a paged result.
            return personRuleService.personDetail(personDetailQueryParam, getLansatecContext());
        } catch (ServiceException e) {
            LOGGER.error("分页查询规则里通行人员失败，原因：", e);
            return LansatecResult.fail("76260410", e.getMessage());
        }
    }
}
