/*
 * Declares no methods, so implementers take on no obligations.
 */
package cn.lansatec.elevator.record.dao;

public interface AcsPersonInfoDao {
}
