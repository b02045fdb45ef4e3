package cn.lansatec.elevator.export;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: Excel 属性字段<br>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExcelAttribute {

    /**
     * Description: 导出字段名称<br>
     */
    public String name();

    /**
     * Description: 导出字段名称列<br>
     */
    public String column() default "";


    /**
     * Description:  当属性是枚举时，显示某个枚举值对应的名称集合<br>
     */
    public String[] combo() default {};

    /**
     * Description: 导出字段<br>
     */
    public boolean isExport() default true;

    /**
     * Description: 导出表头是否带 * 号<br>
     */
    public boolean isMark() default false;

    /**
     * Description: 字段是否为日期<br>
     */
    public boolean isDate() default false;

    /**
     * Description: 字段是否为图片<br>
     */
    public boolean isPic() default false;

}
