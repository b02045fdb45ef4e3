/*
 * Page row for a dispatch record: the query DTO's fields plus display values for the panorama
 * image, the open-door method, the district and the area. equals and hashCode include the
 * inherited DTO fields.
 */
package cn.lansatec.elevator.record.result;

import cn.lansatec.elevator.record.dto.AcsElevatorRecordDetailQueryResultDTO;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 派梯记录分页结果：查询结果加上展示用的全景图、开门方式、行政区划和区域名称
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AcsElevatorRecordResult extends AcsElevatorRecordDetailQueryResultDTO {

    private static final long serialVersionUID = 1L;

    /**
     * 全景图：开门全景图优先，否则取识别全景图
     */
    private String panoramaImage;

    /**
     * 开门方式名称
     */
    private String openDoorTypeCode;

    /**
     * 行政区划名称
     */
    private String districtName;

    /**
     * 区域名称
     */
    private String areaName;
}
