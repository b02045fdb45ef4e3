/*
 * Lists the error and result codes the application reports, pairing each constant with a string
 * code and a Chinese message that callers read through two getters. Each constant's code and
 * message are set when the enum class initializes, and nothing shown changes them afterwards.
 * Codes are held as strings rather than numbers, so leading zeros in values such as the success
 * code "00000000" are kept. Codes of different lengths, from three to eight characters, sit side
 * by side.
 */
package cn.lansatec.elevator.em;

/**
 * Constants are grouped by area: general task and control errors, the HTTP-style 400 and 500
 * codes, label and vehicle errors, person errors, file upload errors and export task errors. No
 * method maps a code string back to a constant, so the shown code only goes from a constant to its
 * code and message, never the other way.
 */
public enum AlarmStateCodeEnum {

    /** 操作失败 */
    OPERATION_FAILED("36000001", "操作失败"),
    /** 参数不能为空 */
    EMPTY_PARAMETERS_WRONG("36000002", "参数不能为空"),
    /** 插入数据库异常 */
    INSERT_DATABSE_EREEOR("36000003", "插入数据库异常"),
    /** ID不能为空 */
    EMPTY_USER_ID("36000004", "ID不能为空"),
    /** 参数不符合要求 */
    PARAM_ERROR("36000005", "参数不符合要求"),
    /** 查询信息失败 */
    SEARCH_INFORMATION_FAILED("36000006", "查询信息失败"),
    /** 布控名称重复 */
    TASK_NAME_EXIST("36000007", "布控名称重复"),
    /** 布控类型名称重复 */
    TASK_TYPE_NAME_EXIST("36000012", "布控类型名称重复"),
    /** 被删除资源不存在 */
    DELETE_NOT_EXIST("36000008", "被删除资源不存在"),
    /** 存在关联任务 */
    CONTROL_TASK_TYPE_HAS_TASK("36000009", "存在关联任务"),
    /** 保存区控类型失败 */
    SAVE_TASK_TYPE_ERROR("36000010", "保存区控类型失败"),
    /** 更新区控类型失败 */
    UPDATE_TASK_TYPE_ERROR("36000011", "更新区控类型失败"),
    /** 文件大小超过 */
    FILE_SIZE_ILLEGAL("3600030", "文件大小超过"),
    /** 参数错误 */
    WRONG_PARAMETERS("400", "参数错误"),
    /** 服务器异常 */
    SERVER_EXCEPTION("500", "服务器异常"),
    /** 成功 */
    SUCCESS("00000000", "成功"),
    /** 调用cwos接口异常 */
    CWOS_FEIGN_FAILED("36000007", "调用cwos接口异常"),
    /** 分页查询失败 */
    PAGE_QUERY_FAILED("36000008", "分页查询失败"),
    /** 证件类型+证件号重复 */
    PARAM_REPEAT("36000009", "证件类型+证件号重复"),
    /** 任务编号不存在 */
    CONTROL_TASK_ID_NOT_EXIST("36000010", "任务编号不存在"),
    /** 回放链接已失效 */
    DEVICE_NOT_EXIST("36000011", "回放链接已失效"),
    /** 库名称重复 */
    LABEL_NAME_DUPLICATE_FAILED("10001056", "库名称重复"),
    /** 库名称无效 */
    LABEL_NAME_INVALID("10001050", "库名称无效"),
    /** 标签查询失败 */
    LABEL_QUERY_FAILED("10001051", "标签查询失败"),
    /** 标签保存失败 */
    LABEL_SAVE_FAILED("10001052", "标签保存失败"),
    /** 标签更新失败 */
    LABEL_UPDATE_FAILED("10001053", "标签更新失败"),
    /** 标签删除失败 */
    LABEL_DELETE_FAILED("10001054", "标签删除失败"),
    /** 标签名称为空 */
    EMPTY_LABEL_NAME("10001055", "标签名称为空"),
    /** 分页查询标签异常 */
    LABEL_PAGE_FAILED("10001055", "分页查询标签异常"),
    /** 列表查询标签异常 */
    LABEL_LIST_FAILED("10001057", "列表查询标签异常"),
    /** 查询车辆品牌异常 */
    LABEL_BRAND_FAILED("10001060", "查询车辆品牌异常"),
    /** 查询车辆类型异常 */
    VEHICLE_TYPE_FAILED("10001061", "查询车辆类型异常"),
    /** 车辆详情查询失败 */
    VEHICLE_DETAIL_ERROR("10001062", "车辆详情查询失败"),
    /** 查询失败 */
    CODE_QUERY_ERROR("10001063", "查询失败"),
    /** 库名称超过最大长度 */
    LABEL_SIZE_FAILED("10001067", "库名称超过最大长度"),
    /** 车牌号重复添加 */
    PLATE_NO_DUPLICATE("10001070", "车牌号重复添加"),
    /** 车辆添加失败 */
    VEHICLE_ADD_ERROR("10001071", "车辆添加失败"),
    /** 车辆属性不合格 */
    VEHICLE_PROPERTY_UNQUALIFIED("10001087", "车辆属性不合格"),
    /** 车牌号无效 */
    PLATE_NO_INVALID("10005202", "车牌号无效"),
    /** 车牌类型无效 */
    VEHICLE_TYPE_INVALID("10005203", "车牌类型无效"),
    /** 车辆品牌无效 */
    VEHICLE_BRAND_INVALID("10005204", "车辆品牌无效"),
    /** 车辆编辑失败 */
    VEHICLE_EDIT_FAIL("10001069", "车辆编辑失败"),
    /** 车辆删除失败 */
    VEHICLE_DELETE_ERROR("10001076", "车辆删除失败"),
    /** 车辆分页查询失败 */
    VEHICLE_PAGE_FAILED("10001064", "车辆分页查询失败"),
    /** 车辆LIST查询失败 */
    VEHICLE_LIST_FAILED("10001065", "车辆LIST查询失败"),
    /** 该标签已被绑定具体车辆 */
    LABEL_BIND_VEHICLE("10001058", "该标签已被绑定具体车辆"),
    /** 图片地址为空 */
    EMPTY_PIC_NAME("10001059", "图片地址为空"),
    /** 图片不合法 */
    PICTURE_FAILED("10001070", "图片不合法"),
    /** 该标签已被绑定具体人员 */
    LABEL_BIND_PERSON("10002058", "该标签已被绑定具体人员"),
    /** 该标签绑定人员失败 */
    LABEL_BIND_FIELD("10002059", "该标签绑定人员失败"),
    /** 人脸属性不合格 */
    PERSON_PROPERTY_UNQUALIFIED("10002087", "人脸属性不合格"),
    /** 人脸图片不合格 */
    PERSON_PIC_UNQUALIFIED("10002088", "人脸图片不合格"),
    /** 人员管理添加人员失败 */
    PERSON_ORG_ADD_FEILD("10002089", "人员管理添加人员失败"),
    /** 人员添加失败 */
    PERSON_ADD_ERROR("10002071", "人员添加失败"),
    /** 人员重复添加 */
    PERSON_DUPLICATE("10002070", "人员重复添加"),
    /** 手机号无效 */
    PHONE_NO_INVALID("10005205", "手机号无效"),
    /** 身份证无效 */
    CARD_NO_INVALID("10005206", "身份证无效"),
    /** 名称无效 */
    NAME_NO_INVALID("10005207", "名称无效"),
    /** 身份证重复添加 */
    CARD_NO_DUPLICATE("10005208", "身份证重复添加"),
    /** 人员编辑失败 */
    PERSON_EDIT_FAIL("10002069", "人员编辑失败"),
    /** 人员删除失败 */
    PERSON_DELETE_ERROR("10002076", "人员删除失败"),
    /** 人员分页查询失败 */
    PERSON_PAGE_FAILED("10002064", "人员分页查询失败"),
    /** 人员LIST查询失败 */
    PERSON_LIST_FAILED("10002065", "人员LIST查询失败"),
    /** 人员管理人员信息为空  */
    ORGANIZATION_PERSONS_EMPTY("10002066", "人员管理人员信息为空"),
    /** 上传文件类型不合法  */
    FILE_TYPE_IS_INVALID("53060429", "上传文件类型不合法"),
    /** 上传文件超过最大大小  */
    FILE_MAX_IS_ERROR("53060428", "上传文件超过最大大小"),
    /** 模块文件上传异常  */
    FILE_UPLOAD_CONTROLLER_ERROR("80014013", "模块文件上传异常"),
    /** 图片删除失败  */
    PIC_DELETE_ERROR("10001084", "图片删除失败"),

    /** 下载中心创建下载任务失败 */
    EXPORT_TASK_DOWNLOAD_CENTER_FAILURE("36000008", "下载中心创建下载任务失败"),
    /** 添加导出任务失败. */
    EXPORT_TASK_FAILURE("36000009", "添加导出任务失败"),
    /** 导出任务类型错误. */
    EXPORT_TASK_TYPE_ERROR("36000010", "导出任务类型错误"),
    /** 查询导出记录超过设定阈值. */
    EXPORT_TASK_OVERLOAD_THRESHOLD("36000011", "查询导出记录超过设定阈值");


    /**
     * Returns the code string exactly as declared, for example "00000000" for SUCCESS. Because it
     * is a string, comparing it with a number needs a conversion first, and parsing "00000000" as
     * an integer would give 0 and lose the zeros.
     */
    public String getCode() {
        return code;
    }

    /**
     * Returns the Chinese message declared with the constant; no shown code translates or
     * reformats it.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Runs once for each constant during class initialization, in declaration order. Enum
     * constructors are implicitly private, so no instances exist beyond the listed constants.
     */
    AlarmStateCodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Not declared final, but only the constructor assigns it and no setter exists, so each
     * constant keeps its declared code for the life of the program.
     */
    private String code;

    /**
     * Follows the same rule as the code field: the constructor writes it, and it is read only
     * through getMessage.
     */
    private String message;


}
