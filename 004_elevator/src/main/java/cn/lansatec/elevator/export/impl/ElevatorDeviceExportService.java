/*
 * Supplies the elevator-device export to the asynchronous export base class. It fetches devices
 * page by page from the device service, turns each page into Excel row objects with a readable
 * status text, and provides the default file name and sheet title. queryPage is the only part that
 * reads data, and each page it returns carries the total row count reported by the service.
 */
package cn.lansatec.elevator.export.impl;

import cn.lansatec.cloud.context.LansatecCallContext;
import cn.lansatec.cloud.exception.ServiceException;
import cn.lansatec.cloud.page.LansatecPageAble;
import cn.lansatec.cloud.page.LansatecPageInfo;
import cn.lansatec.cloud.result.LansatecResult;
import cn.lansatec.cloud.utils.BeanCopyUtils;
import cn.lansatec.elevator.device.dto.AcsElevatorDeviceResultDTO;
import cn.lansatec.elevator.device.param.AcsElevatorDeviceQueryParam;
import cn.lansatec.elevator.device.service.AcsElevatorDeviceService;
import cn.lansatec.elevator.export.AcsAbstractExportAsyncService;
import cn.lansatec.elevator.export.result.ElevatorDeviceRecordExcelResult;
import cn.lansatec.elevator.util.CollectionUtils;
import cn.lansatec.elevator.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 派梯设备导出Service
 */
@Service
public class ElevatorDeviceExportService extends AcsAbstractExportAsyncService<AcsElevatorDeviceQueryParam, ElevatorDeviceRecordExcelResult> {

    @Resource
    private AcsElevatorDeviceService elevatorDeviceService;

    @Override
    protected LansatecPageAble<ElevatorDeviceRecordExcelResult> queryPage(AcsElevatorDeviceQueryParam param, LansatecPageInfo pageInfo, LansatecCallContext callContext) throws ServiceException {
        // The page position and size from pageInfo overwrite those on the caller's param, so the
        // same param object is changed on every call.
        param.setCurrentPage(pageInfo.getCurrentPage());
        param.setRowsOfPage(pageInfo.getPageSize());
        LansatecResult<LansatecPageAble<AcsElevatorDeviceResultDTO>> result = elevatorDeviceService.get(param, callContext);

        if (result.isSuccess()) {
            LansatecPageAble<AcsElevatorDeviceResultDTO> data = result.getData();
            // An empty page gives an empty result; only a failed query throws with the result's
            // code and message.
            if (CollectionUtils.isNotEmpty(data.getDatas())) {

                // Each device DTO is converted into an export row, and the row's status and
                // onlineStatus fields then decide the status text below.
                List<ElevatorDeviceRecordExcelResult> targetList = BeanCopyUtils.copy(data.getDatas(), ElevatorDeviceRecordExcelResult.class);
                for (ElevatorDeviceRecordExcelResult item : targetList) {

                    // Status 1 wins over any online state and gives 禁用 (disabled); otherwise
                    // onlineStatus 2 gives 在线 (online) and 3 gives 离线 (offline). For example,
                    // status 1 with onlineStatus 2 still reads 禁用, and any other onlineStatus
                    // leaves the text as it was after the conversion.
                    if (Objects.equals(item.getStatus(), 1)) {
                        item.setDeviceOnlineStatus("禁用");
                    } else if (Objects.equals(item.getOnlineStatus(), 2)) {
                        item.setDeviceOnlineStatus("在线");
                    } else if (Objects.equals(item.getOnlineStatus(), 3)) {
                        item.setDeviceOnlineStatus("离线");
                    }
                }
                // The total row count is taken from the service result, not from the size of this
                // page's list.
                return new LansatecPageAble<>(targetList, pageInfo, data.getTotalRows());
            }
            return new LansatecPageAble<>(new ArrayList<>(), pageInfo, data.getTotalRows());
        }
        throw new ServiceException(result.getCode(), result.getMessage());
    }

    @Override
    protected LansatecResult<String> createLocalFile(AcsElevatorDeviceQueryParam queryParam, String pathName, LansatecCallContext context) throws ServiceException {
        return null;
    }

    @Override
    protected String getDefaultFileName() {
        // The current time is appended as 14 digits running from year to second, so a time of
        // 3:05:09 PM ends the name in 150509.
        return "派梯设备导出" + DateUtils.formatDate(new Date(),"yyyyMMddHHmmss");
    }

    @Override
    protected String getDefaultFileTitleName() {
        return "派梯设备";
    }
}
