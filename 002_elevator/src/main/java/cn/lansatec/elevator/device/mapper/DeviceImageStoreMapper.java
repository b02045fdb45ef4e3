package cn.lansatec.elevator.device.mapper;

import org.apache.ibatis.annotations.Param;

/**
 * @description: 不走闸机图片存储库
 */
public interface DeviceImageStoreMapper {
    
    /**
     * @param buildingId 楼栋id
     * @param imageStoreId 图片存储库id
     * @return 是否保存成功
     */
    Boolean save( @Param( "buildingId" ) String buildingId,
                  @Param( "imageStoreId" ) String imageStoreId );
    
    /**
     * @param buildingId 楼栋id
     * @return imageStoreId
     */
    String getByBuildingId( String buildingId );
    
}
