/*
 * Maps elevator-code params onto DTOs and passes them to AcsElevatorCodeDao, adding timestamps on
 * writes. Each method copies the param's properties with BeanCopyUtils and returns the DAO's
 * result unchanged.
 */
package cn.lansatec.elevator.codeElevatorArea.impl;

import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.codeElevatorArea.dao.AcsElevatorCodeDao;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeDTO;
import cn.lansatec.elevator.codeElevatorArea.dto.AcsElevatorCodeResultDTO;
import cn.lansatec.elevator.codeElevatorArea.param.AcsElevatorCodeParam;
import cn.lansatec.elevator.codeElevatorArea.service.AcsElevatorCodeService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.ObjectUtils;

@Repository
public class AcsElevatorCodeServiceImpl implements AcsElevatorCodeService {

    @Resource
    private AcsElevatorCodeDao acsElevatorCodeDao;

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    public Integer insertNew(AcsElevatorCodeParam param) throws ServiceException {
        AcsElevatorCodeDTO acsElevatorCodeDTO = BeanCopyUtils.copyProperties(param,AcsElevatorCodeDTO.class);
        // One millisecond reading feeds both fields, so a new row starts with createTime equal to
        // lastUpdateTime.
        Long createTime = System.currentTimeMillis();
        acsElevatorCodeDTO.setCreateTime(createTime);
        acsElevatorCodeDTO.setLastUpdateTime(createTime);
        return acsElevatorCodeDao.insertNew(acsElevatorCodeDTO);
    }

    @Override
    public Integer updateOld(AcsElevatorCodeParam param) throws ServiceException {

        AcsElevatorCodeDTO acsElevatorCodeDTO = BeanCopyUtils.copyProperties(param,AcsElevatorCodeDTO.class);
        // Only lastUpdateTime is stamped here. createTime is left as the copy from the param
        // produced it.
        Long nowTime = System.currentTimeMillis();
        acsElevatorCodeDTO.setLastUpdateTime(nowTime);
        return acsElevatorCodeDao.updateOld(acsElevatorCodeDTO);
    }

    @Override
    public AcsElevatorCodeResultDTO get(AcsElevatorCodeParam param) throws ServiceException {
        AcsElevatorCodeDTO acsElevatorCodeDTO = BeanCopyUtils.copyProperties(param,AcsElevatorCodeDTO.class);
        AcsElevatorCodeResultDTO result = acsElevatorCodeDao.get(acsElevatorCodeDTO);
        // Spring's ObjectUtils.isEmpty treats an ordinary object as empty only when it is null, so
        // this returns the DAO result, or null, exactly as received.
        if (!ObjectUtils.isEmpty(result)){
            return result;
        }
        return null;
    }
    @Override
    public AcsElevatorCodeResultDTO getFirstByParentId(String parentId) throws ServiceException {
        // Passes the parent ID straight through. According to the interface this yields any one
        // child of that node, and no ordering is applied here.
        return acsElevatorCodeDao.getFirstByParentId(parentId);
    }
}
