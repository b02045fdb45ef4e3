/*
 * Forwards each pass-rule request to AcsPassRuleMapper and returns what the mapper returns.
 * insert, update, delete and page pass mapper exceptions straight to the caller. list,
 * getIsDefaultByZoneId and listByImageId log any failure with its stack trace and rethrow it
 * wrapped in DataAccessException. Paging depends on PageHelper's thread-bound settings, so each
 * page request must come just before the one query it limits.
 */
package cn.lansatec.elevator.passrule.impl;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.passrule.dao.AcsPassRuleDao;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleAddDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleDeleteDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleEditDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleImageResultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleIsDefaultDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleQueryDto;
import cn.lansatec.elevator.passrule.dto.AcsPassRuleResultDto;
import cn.lansatec.elevator.passrule.mapper.AcsPassRuleMapper;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;

@Repository
public class AcsPassRuleDaoImpl implements AcsPassRuleDao {

    @Resource
    private AcsPassRuleMapper acsPassRuleMapper;

    /**
     * Built from getClass(), so a subclass logs under its own class name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public Integer insert(AcsPassRuleAddDto param) {
        return acsPassRuleMapper.insert(param);
    }

    @Override
    public Integer update(AcsPassRuleEditDto param) {
        return acsPassRuleMapper.update(param);
    }

    @Override
    public Integer delete(AcsPassRuleDeleteDto param) {
        return acsPassRuleMapper.delete(param);
    }

    @Override
    public LansatecPageAble<AcsPassRuleResultDto> page(AcsPassRuleQueryDto request, LansatecPageInfo lansatecPageInfo) {
        // PageHelper applies these limits to the next query run on this thread, so no other query
        // may run before the list call; page 2 with size 10 asks for rows 11 to 20 plus a total
        // count.
        PageHelper.startPage(lansatecPageInfo.getCurrentPage(), lansatecPageInfo.getPageSize());
        // The cast holds because the PageHelper interceptor returns its Page for a paged query;
        // getTotal counts all matching rows, not just this page.
        Page<AcsPassRuleResultDto> page = (Page<AcsPassRuleResultDto>) acsPassRuleMapper.list(request);
        return new LansatecPageAble<>(BeanCopyUtils.copy(page.getResult(), AcsPassRuleResultDto.class), lansatecPageInfo, page.getTotal());
    }

    @Override
    public List<AcsPassRuleResultDto> list(AcsPassRuleQueryDto request) throws DataAccessException {
        List<AcsPassRuleResultDto> result;
        try {
            result = acsPassRuleMapper.list(request);
        } catch (Exception e) {
            logger.error("查询紧通行规则异常，原因：[{}]", e.getMessage(), e);
            throw new DataAccessException(e);
        }
        return result;
    }

    @Override
    public String getIsDefaultByZoneId(AcsPassRuleIsDefaultDto param) throws DataAccessException {
        String result;
        try {
            result = acsPassRuleMapper.getIsDefaultByZoneId(param);
        } catch (Exception e) {
            logger.error("根据楼层id获取默认图库id异常，原因：[{}]", e.getMessage(), e);
            throw new DataAccessException(e);
        }
        return result;
    }

    @Override
    public List<AcsPassRuleImageResultDto> listByImageId(AcsPassRuleImageDto param) throws DataAccessException {
        List<AcsPassRuleImageResultDto> result;
        try {
            result = acsPassRuleMapper.listByImageId(param);
        } catch (Exception e) {
            logger.error("根据图库id集合查询对应楼层信息异常，原因：[{}]", e.getMessage(), e);
            throw new DataAccessException(e);
        }
        return result;
    }
}
