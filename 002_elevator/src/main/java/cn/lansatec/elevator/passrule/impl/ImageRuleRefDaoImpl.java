/*
 * Reads and writes rule entries that link image libraries to floors, persons, labels and
 * organisations, and delegates each call to ImageRuleRefMapper. Apart from page and deleteById,
 * every method is a one-line pass-through. Each one hands its result, including null or an empty
 * list, and any mapper exception to the caller unchanged, even where DataAccessException is
 * declared. page wraps one mapper query in PageHelper's thread-bound paging. deleteById is the
 * only method that issues two statements.
 */
package cn.lansatec.elevator.passrule.impl;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.passrule.dao.ImageRuleRefDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleLabelResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRulePersonListDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefAddDto;
import cn.lansatec.elevator.passrule.dto.ImageRuleRefResultDto;
import cn.lansatec.elevator.passrule.mapper.ImageRuleRefMapper;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

/**
 * @ClassName:ImageRuleRefDaoImpl
 * @Description: 图库使用的规则表
 */
@Repository
public class ImageRuleRefDaoImpl implements ImageRuleRefDao {

    @Resource
    private ImageRuleRefMapper imageRuleRefMapper;

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public LansatecPageAble<ImageRuleRefResultDto> page(AcsPassRuleQueryDto request, LansatecPageInfo lansatecPageInfo) throws DataAccessException {
        // The paging set here is used by the very next query on this thread, so it must stay
        // directly before imageRuleRefMapper.page.
        PageHelper.startPage(lansatecPageInfo.getCurrentPage(), lansatecPageInfo.getPageSize());
        // The cast depends on the PageHelper interceptor returning a Page; with page size 10 and
        // 35 matching rows, getResult holds at most 10 entries while getTotal is 35.
        Page<ImageRuleRefResultDto> page = (Page<ImageRuleRefResultDto>) imageRuleRefMapper.page(request);
        return new LansatecPageAble<>(BeanCopyUtils.copy(page.getResult(), ImageRuleRefResultDto.class), lansatecPageInfo, page.getTotal());
    }

    @Override
    public List<String> listRuleByZoneIdExtDefault(String zoneId) {
        return imageRuleRefMapper.listRuleByZoneIdExtDefault(zoneId);
    }

    @Override
    public List<ImageRuleRefResultDto> listByParentRule(List<String> parentRuleIds) {
        // The list reaches the statement under the name parentRuleIds; null or empty lists are not
        // checked here.
        return imageRuleRefMapper.listByParentRule(parentRuleIds);
    }

    @Override
    public List<ImageRuleRefResultDto> listByPersonId(String personId) throws DataAccessException {
        return imageRuleRefMapper.listByPersonId(personId);
    }

    @Override
    public List<ImageRuleRefResultDto> listByLabelId(String labelId) throws DataAccessException {
        return imageRuleRefMapper.listByLabelId(labelId);
    }

    @Override
    public List<ImageRuleRefResultDto> listByOrgId(String orgId) throws DataAccessException {
        return imageRuleRefMapper.listByOrgId(orgId);
    }

    @Override
    public List<AcsPassRuleImageResultDto> listByPersonInfo(AcsPassRuleImageDto param) throws DataAccessException {
        return imageRuleRefMapper.listByPersonInfo(param);
    }

    @Override
    public List<AcsPassRuleImageResultDto> listByRestructure(AcsPassRuleImageDto param) throws DataAccessException {
        return imageRuleRefMapper.listByRestructure(param);
    }

    @Override
    public List<AcsPassRuleLabelResultDto> listFloorsByRestructure(AcsPassRuleImageDto param) throws DataAccessException {
        return imageRuleRefMapper.listFloorsByRestructure(param);
    }

    @Override
    public List<AcsPassRuleImageResultDto> listZoneInfoByIds(List<String> zoneIds) throws DataAccessException {
        return imageRuleRefMapper.listZoneInfoByIds(zoneIds);
    }

    @Override
    public List<AcsPassRuleImageResultDto> listByNotZoneIds(AcsPassRuleQueryDto request) throws DataAccessException {
        // The whole request is bound under the name request, so the statement reads its fields
        // through that prefix.
        return imageRuleRefMapper.listByNotZoneIds(request);
    }

    @Override
    public List<ImageRuleRefResultDto> listByPersonList(AcsPassRulePersonListDto request) throws DataAccessException {
        return imageRuleRefMapper.listByPersonList(request);
    }

    @Override
    public List<String> listPersonDelByZoneId(String zoneId) throws DataAccessException {
        return imageRuleRefMapper.listPersonDelByZoneId(zoneId);
    }

    @Override
    public List<String> listPersonDelByPersonId(String personId) throws DataAccessException {
        return imageRuleRefMapper.listPersonDelByPersonId(personId);
    }

    @Override
    public ImageRuleRefResultDto getDefaultByZoneId(String zoneId) throws DataAccessException {
        // A single-row query: MyBatis returns null when no row matches and throws when more than
        // one does.
        return imageRuleRefMapper.getDefaultByZoneId(zoneId);
    }

    @Override
    public ImageRuleRefResultDto getById(String id) throws DataAccessException {
        return imageRuleRefMapper.getById(id);
    }

    @Override
    public String getByRuleName(String name, String zoneId) throws DataAccessException {
        // name is bound as ruleName in the statement; the String result is null when no rule
        // matches.
        return imageRuleRefMapper.getByRuleName(name, zoneId);
    }

    @Override
    public ImageRuleRefResultDto getByPersonIdAndZoneId(List<String> personIds, String zoneId) throws DataAccessException {
        // Several person ids map to one result object, so the statement must yield at most one row
        // or MyBatis throws TooManyResultsException.
        return imageRuleRefMapper.getByPersonIdAndZoneId(personIds, zoneId);
    }

    @Override
    public ImageRuleRefResultDto getDelByPersonIdAndZoneId(String personId, String zoneId) throws DataAccessException {
        return imageRuleRefMapper.getDelByPersonIdAndZoneId(personId, zoneId);
    }

    @Override
    public List<String> countPersonIdByZoneId(String zoneId) throws DataAccessException {
        // Returns the mapper's list of strings rather than a number; its size gives the count.
        return imageRuleRefMapper.countPersonIdByZoneId(zoneId);
    }

    @Override
    public Boolean insert(ImageRuleRefAddDto param) {
        // MyBatis turns the affected-row count into true when it is above zero; for insertList of
        // three rows, any positive count gives true.
        return imageRuleRefMapper.insert(param);
    }

    @Override
    public Boolean insertList(List<ImageRuleRefAddDto> insertList) throws DataAccessException {
        return imageRuleRefMapper.insertList(insertList);
    }

    @Override
    public Boolean deleteById(String id) throws DataAccessException {
        // The rule row is removed first, then every row whose parent rule is this id; no
        // transaction is opened in this method, so the two statements are only joined if the
        // caller's transaction covers them.
        imageRuleRefMapper.deleteById(id);
        imageRuleRefMapper.deleteByParentRule(id);
        // Both mapper results are ignored, so true is returned whenever neither statement throws,
        // even if no row matched.
        return true;
    }

    @Override
    public Boolean deleteByZoneIdAndName(String zoneId, String oldName) throws DataAccessException {
        return imageRuleRefMapper.deleteByZoneIdAndName(zoneId, oldName);
    }

    @Override
    public Boolean deleteByPersonIdsIsDel(List<String> personIds, String zoneId) throws DataAccessException {
        // The delete is limited to the given zone; the ids are bound as personIds and the result
        // is true only when at least one row was removed.
        return imageRuleRefMapper.deleteByPersonIdsIsDel(personIds, zoneId);
    }

    @Override
    public Boolean deleteByPersonId(String personId, String zoneId) throws DataAccessException {
        return imageRuleRefMapper.deleteByPersonId(personId, zoneId);
    }

    @Override
    public Boolean deleteByOrgAndLabel(AcsPassRuleDeleteDto param) throws DataAccessException {
        // The whole DTO is the statement's single parameter, so the statement itself decides which
        // of its fields filter the delete.
        return imageRuleRefMapper.deleteByOrgAndLabel(param);
    }
}
