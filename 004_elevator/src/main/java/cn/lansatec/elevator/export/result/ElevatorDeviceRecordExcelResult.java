/*
 * Holds one device row for the Excel export. Each field tagged with ExcelAttribute gives a header
 * name and a column letter, from A through I, and Lombok's @Data supplies the getters and setters.
 * The last heartbeat is kept as a Long and flagged as a date.
 */
package cn.lansatec.elevator.export.result;

import cn.lansatec.elevator.export.ExcelAttribute;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯设备导出结果
 */

@Data
@EqualsAndHashCode(callSuper = false)
public class ElevatorDeviceRecordExcelResult implements Serializable {

    /**
     * 设备名称
     */
    @ExcelAttribute(name = "设备名称", column = "A")
    private String deviceName;

    /**
     * 设备编号
     */
    @ExcelAttribute(name = "设备编号", column = "B")
    private String deviceCode;

    /**
     * 设备型号
     */
    @ExcelAttribute(name = "设备型号", column = "C")
    private String deviceTypeName;

    /**
     * 安装区域
     */
    @ExcelAttribute(name = "安装区域", column = "D")
    private String areaName;

    /**
     * 当前楼层
     */
    @ExcelAttribute(name = "当前楼层", column = "E")
    private String currentFloor;

    /**
     * 派梯楼层
     */
    @ExcelAttribute(name = "派梯楼层", column = "F")
    private String elevatorFloorList;

    /**
     * 设备状态
     */
    @ExcelAttribute(name = "设备状态", column = "G")
    private String deviceOnlineStatus;

    /**
     * 设备IP
     */
    @ExcelAttribute(name = "设备IP", column = "H")
    private String ip;

    /**
     * 最后心跳时间
     */
    @ExcelAttribute(name = "最后心跳", column = "I", isDate = true)
    private Long lastHeartbeatTime;

    /**
     * Untagged raw code read by the export service; a value of 1 makes deviceOnlineStatus read as
     * disabled.
     */
    private Integer status;

    /**
     * Untagged online-state code; when status is not 1, 2 maps to online and 3 to offline.
     */
    private Integer onlineStatus;
}
