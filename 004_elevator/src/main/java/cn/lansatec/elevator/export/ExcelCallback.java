/*
 * Hook that receives an .xls workbook and one of its sheets to work on, and may fail with
 * ServiceException.
 */
package cn.lansatec.elevator.export;

import cn.lansatec.cloud.exception.ServiceException;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public interface ExcelCallback {

    void call(HSSFWorkbook workbook, HSSFSheet sheet) throws ServiceException;

}
