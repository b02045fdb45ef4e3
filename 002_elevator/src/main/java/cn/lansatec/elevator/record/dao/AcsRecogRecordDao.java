/*
 * Stores and reads recognition records: add inserts one record, page returns matching rows as a
 * plain List rather than a LansatecPageAble, and getByPersonId returns a single result for one
 * person id.
 */
package cn.lansatec.elevator.record.dao;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.elevator.record.dto.AcsRecogRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordPageDTO;
import cn.lansatec.elevator.record.dto.AcsRecogRecordResultDTO;

import java.util.List;

public interface AcsRecogRecordDao {

    Integer add(AcsRecogRecordAddDTO acsRecogRecordAddDTO) throws DataAccessException;

    List<AcsRecogRecordResultDTO> page(AcsRecogRecordPageDTO acsRecogRecordPageDTO) throws DataAccessException;

    AcsRecogRecordResultDTO getByPersonId(String personId) throws DataAccessException;

}
