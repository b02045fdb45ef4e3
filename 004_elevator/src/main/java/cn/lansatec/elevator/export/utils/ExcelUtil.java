/*
 * Static helpers for .xls exports with Apache POI HSSF: they build a bold, centred header row from
 * ExcelAttribute-annotated fields, convert column letters to zero-based indexes, and read a URL's
 * content into a byte array. createRowHeader calls getExcelCol when an annotation names a column
 * and otherwise uses the field's list position. No state is kept between calls.
 */
package cn.lansatec.elevator.export.utils;

import cn.lansatec.elevator.export.ExcelAttribute;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * Excel导出工具
 */
public final class ExcelUtil {

    /**
     * Private, so this class of static methods is never instantiated.
     */
    private ExcelUtil() {
    }

    /**
     * 按 @ExcelAttribute 在 rowIndex 行创建表头；column 为空时按字段顺序排列，isMark 的列名前加 *
     */
    public static void createRowHeader(HSSFSheet sheet, List<Field> fields, HSSFWorkbook workbook, int rowIndex) {
        // One style and one font are made per call and shared by every header cell.
        HSSFCellStyle style = workbook.createCellStyle();
        HSSFFont font = workbook.createFont();
        font.setBold(true);
        style.setFont(font);
        style.setAlignment(HorizontalAlignment.CENTER);
        style.setVerticalAlignment(VerticalAlignment.CENTER);
        HSSFRow row = sheet.createRow(rowIndex);
        for (int i = 0; i < fields.size(); i++) {
            // Each field must carry @ExcelAttribute, because attr is used without a null check.
            ExcelAttribute attr = fields.get(i).getAnnotation(ExcelAttribute.class);
            // A column "C" puts the cell at index 2, and a blank column falls back to the field's
            // position i.
            int col = StringUtils.isNotBlank(attr.column()) ? getExcelCol(attr.column()) : i;
            HSSFCell cell = row.createCell(col);
            cell.setCellStyle(style);
            cell.setCellValue(attr.isMark() ? "*" + attr.name() : attr.name());
            // Width is in 1/256 of a character, taken from the name's byte count in the default
            // charset with a floor of 10. In UTF-8 a four-character Chinese name is 12 bytes, so
            // 12 * 256 = 3072. The * mark is not counted.
            sheet.setColumnWidth(col, Math.max(attr.name().getBytes().length, 10) * 256);
        }
    }

    /**
     * 读取地址对应的内容
     */
    public static byte[] getBytesByUrl(String url) throws IOException {
        try (InputStream in = new URL(url).openStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream. The whole response is buffered in memory, and both
            // streams close even when an IOException propagates.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * 列字母转下标，例如 A 为 0，AA 为 26
     */
    public static int getExcelCol(String col) {
        String letters = col.trim().toUpperCase();
        int index = 0;
        for (int i = 0; i < letters.length(); i++) {
            // Bijective base 26: "AB" gives 1 * 26 + 2 = 28 and returns 27, while an empty string
            // returns -1.
            index = index * 26 + (letters.charAt(i) - 'A' + 1);
        }
        return index - 1;
    }
}
