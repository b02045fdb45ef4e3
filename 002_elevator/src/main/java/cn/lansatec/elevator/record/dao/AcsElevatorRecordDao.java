/*
 * Declares the data-access contract for elevator access records: inserting and editing a record,
 * paged detail lookups, list queries, per-business option lists and count statistics. analyseCount
 * and analyseGroup take the same AcsElevatorQueryCountDTO filter; one yields a single Integer and
 * the other a list of per-group rows. Every method declares DataAccessException, so each call site
 * must handle or rethrow it.
 */
package cn.lansatec.elevator.record.dao;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.elevator.record.dto.AcsElevatorAnalyseCycleBusinessResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorPageRequestInfoResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorQueryCountDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordAddDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsElevatorRecordQueryResultDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordEditDTO;
import cn.lansatec.elevator.record.dto.AcsOpenDoorRecordQueryDTO;
import cn.lansatec.elevator.record.dto.AcsRecordThreeSendQueryDTO;

import java.util.List;

public interface AcsElevatorRecordDao {

    Integer add(AcsElevatorRecordAddDTO acsElevatorRecordAddDTO) throws DataAccessException;

    /**
     * Takes an AcsOpenDoorRecordEditDTO, not an elevator-specific edit DTO, and returns a
     * primitive int where add returns a boxed Integer.
     */
    int update(AcsOpenDoorRecordEditDTO openDoorRequestDTO) throws DataAccessException;

    /**
     * Paging is passed separately as LansatecPageInfo, and the rows come back wrapped in
     * LansatecPageAble instead of a plain list.
     */
    LansatecPageAble<AcsElevatorRecordDetailQueryResultDTO> detail(AcsElevatorRecordDetailQueryDTO detailQueryDTO,
        LansatecPageInfo pageInfo) throws DataAccessException;

    /**
     * Shares its row type with listByRecognitionTime; the two signatures differ only in the filter
     * DTO they accept.
     */
    List<AcsElevatorRecordQueryResultDTO> query(AcsOpenDoorRecordQueryDTO openDoorRecordQueryDTO)
        throws DataAccessException;

    /**
     * Returns the distinct floor and elevator values grouped in one result object, filtered by the
     * given business id.
     */
    AcsElevatorPageRequestInfoResultDTO pageRequestInfo(String businessId) throws DataAccessException;


    /**
     * 数量
     *
     * @param queryCountDTO 数量查询条件
     * @return 数量
     * @throws DataAccessException DAO异常
     */
    Integer analyseCount(AcsElevatorQueryCountDTO queryCountDTO) throws DataAccessException;

    /**
     * 数量
     */
    List<AcsElevatorAnalyseCycleBusinessResultDTO> analyseGroup(AcsElevatorQueryCountDTO queryCountDTO)
        throws DataAccessException;

    List<AcsElevatorRecordQueryResultDTO> listByRecognitionTime(AcsRecordThreeSendQueryDTO queryDTO) throws
        DataAccessException;

}
