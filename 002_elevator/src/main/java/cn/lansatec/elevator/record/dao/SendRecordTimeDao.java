/*
 * Reads and writes a send-record-time entry selected by an Integer type: getByType fetches the one
 * entry for a type, add inserts a new entry and update changes an existing one.
 */
package cn.lansatec.elevator.record.dao;

import cn.lansatec.cloud.exception.DataAccessException;
import cn.lansatec.elevator.record.dto.SendRecordTimeAddDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeEditDTO;
import cn.lansatec.elevator.record.dto.SendRecordTimeResultDTO;

public interface SendRecordTimeDao {

    SendRecordTimeResultDTO getByType(Integer type) throws DataAccessException;

    Integer add(SendRecordTimeAddDTO sendRecordTimeAddDTO) throws DataAccessException;

    Integer update(SendRecordTimeEditDTO sendRecordTimeEditDTO) throws DataAccessException;

}
