/*
 * Holds the catalog of remote endpoint paths the application calls, with each constant pairing a
 * Chinese description with a relative address. The enum only stores the strings, and the code that
 * reads getAddress builds the full URL and sends the request. The addresses fall into two groups:
 * portal, component and similar paths that start with a slash, and the PINEAPPLE and mqtt paths
 * that do not.
 */
package cn.lansatec.elevator.em;

public enum EngineAddressEnum {

    PORTAL_USER_PAGE("用户查询接口","/portal/user/manage/page"),
    PERSON_PROPERTIES_LIST("查询商户对应的员工属性","/component/person/properties/list"),
    NINCACOMMON_AREA_GET_ALL_TREE("获取区域树状结构", "/sysetting/deviceArea/tree"),

    COMMON_VEHICLE_GET_ALL_LABLES("获取车辆管理标签信息","/vm/label/list"),
    COMMON_VEHICLE_VM_VEHICLE_LABELREF("获取车辆管理车辆分页信息" ,"/vm/vehicle/control/labelRef"),
    COMMON_VEHICLE_VM_VEHICLE_LIST("批量获取车辆管理车辆信息" ,"/vm/vehicle/list"),

    CWOS_DEVICE_GET("设备列表查询","/component/device/list"),
    CW0S_DEVICE_DETAIL("设备详情","/core/atomic/device/detail"),
    CWOS_DEVICE_SETTING("下发参数到设备","/server/push/55000"),

    CWOS_AREA_GET_ALL_TREE("获取区域树状结构","/component/device/area/get/alltree"),

    CWOS_QUERY_DEVICE_APPLICATION("查询设备与应用关联列表","/component/device/app/list"),
    CWOS_BIND_DEVICE_APPLICATION("绑定设备与应用","/component/device/app/add"),
    CWOS_SPLIT_DEVICE_APPLICATION("解绑设备与应用","/component/device/app/delete"),
    CWOS_QUERY_APPLICATION_ID("查询应用ID","/res/application/instance/query"),
    CWOS_BIND_DEVICE_IMAGESTORE("绑定图库与设备","/component/device/imagestore/add"),
    CWOS_SPLIT_DEVICE_IMAGESTORE("解除绑定图库与设备","/component/device/imagestore/delete"),


    CWOS_BIND_IMAGESTORE_APPLICATION("绑定图库与应用","/core/application/group/add"),
    CWOS_SPLIT_IMAGESTORE_APPLICATION("解绑图库与应用","/core/application/group/delete"),




    CWOS_ORGANIZATION_TREE("查询机构树型结构","/component/organization/tree"),

    CWOS_BIOLOGY_IMAGE_COMPARE("单库或多库比对", "/component/biology/tool/feature/query"),
    CWOS_BIOLOGY_PERSON_DETAIL("查询人员信息详情", "/component/person/detail"),
    CWOS_BIOLOGY_PERSON_LIST("查询人员信息", "/component/person/listPerson"),


    CWOS_BIOLOGY_IMAGESTORE_ADD("新增图库","/component/imagestore/add"),
    CWOS_BIOLOGY_IMAGESTORE_EDIT("编辑图库","/component/imagestore/edit"),
    CWOS_BIOLOGY_IMAGESTORE_LIST("查询图库","/component/imagestore/list"),
    COWS_BIOLOGY_IMAGESTORE_DELETE("删除图库","/component/imagestore/delete"),
    CWOS_BIOLOGY_IMAGESTORE_DETAIL("图库详情","/component/imagestore/detail"),


    CWOS_BIOLOGY_PERSON_PAGE("分页查询人员","/component/person/page"),
    CWOS_BIOLOGY_PERSON_ADD("新增人员","/component/person/add"),
    CWOS_BIOLOGY_PERSON_EDIT("编辑人员","/component/person/edit"),
    CWOS_BIOLOGY_PERSON_DELETE("删除人员","/component/person/delete"),

    CWOS_BIOLOGY_LABEL_GETALLLABELS("查询标签列表","/biology/label/getAllLabels"),
    CWOS_BIOLOGY_LABLE_ADD("新增标签","/biology/label/add"),
    CWOS_BIOLOGY_LABLE_EDIT("编辑标签","/biology/label/edit"),
    CWOS_BIOLOGY_LABLE_DELETE("删除标签","/biology/label/delete"),

    CWOS_BIOLOGY_LABLE_PERSONS_ADD("标签人员新增","/biology/label/personsAdd"),
    CWOS_BIOLOGY_LABLE_PERSONS_DEL("标签人员删除","/biology/label/personsDel"),

    /**
     * The {moduleCategory} segment is a template placeholder, so a category value must replace it
     * before a request is made. Used as-is, the braces stay in the path.
     */
    CWOS_FILE_UPLOAD("文件上传", "/portal/fileManager/{moduleCategory}/fileUpload"),
    CWOS_FILE_DELETE("文件删除", "/portal/fileManager/remove/images"),
    CWOS_FILE_PART_INIT("分片上传文件初始化", "/portal/file/part/init"),
    CWOS_FILE_PART_FINISH("分片上传文件结束", "/portal/file/part/finish"),
    CWOS_FILE_APPEND("文件追加","/portal/file/part/append"),




    /**
     * From here on the addresses have no leading slash. Joining them to a base URL gives a
     * different result than the slash-prefixed paths above unless the base itself ends with a
     * slash.
     */
    PINEAPPLE_FACE_FEATURE_GET("人脸特征提取",  "staticdb/search/feature"),
    PINEAPPLE_FACE_SEARCH_MULTIPLE("多库人脸检索","staticdb/search/multiple"),
    PINEAPPLE_STRUCTURE_ATTRIBUTE("全结构化属性" ,"structure/recognize"),

    PINEAPPLE_CLUSTER_FACE_ADD("特征入库", "api/cluster/feature/add"),

    PINEAPPLE_CLUSTER_START_DEVICE("按groupId聚类", "api/cluster/doClusterByDeviceId"),
    PINEAPPLE_CLUSTER_GET_TASK_INFO("获取聚类任务信息", "api/cluster/getAllTaskInfo"),
    PINEAPPLE_CLUSTER_STOP("停止聚类","api/cluster/stopIncreCluster"),
    PINEAPPLE_CLUSTER_GROUP_REMOVE("删除聚类库", "api/cluster/group/base/remove"),
    PINEAPPLE_ENGINE_PAGE_INFO("引擎分页查询", "gateway/config/server/getbypage"),



    SEND_MESSAGE_TO_MQTT("发送数据到mqtt", "mqtt/publish"),
    GET_ALIVE_CLIENTS_OF_MQTT("获得所有存活的客户端", "mqtt/getClients"),


    /**
     * Uses the same address, mqtt/publish, as SEND_MESSAGE_TO_MQTT. The two constants differ only
     * in their description, so both resolve to the same endpoint.
     */
    ALARM_OCCUR("声光报警器触发", "mqtt/publish"),

    VISITOR_QUERY("查询识别记录详情",  "/intelligent/visitor/record/query");


    /**
     * Despite its name, this field holds the human-readable description of the endpoint rather
     * than a path; the path is kept in address.
     */
    private final String api;
    private final String address;

    /**
     * Called once for each constant at class initialization. Both fields are final, so a
     * description and its address stay paired for the life of the program.
     */
    EngineAddressEnum(String api, String address) {
        this.api = api;
        this.address = address;
    }

    public String getApi() {
        return api;
    }

    /**
     * Returns the relative path exactly as declared, with no base host added and no placeholder
     * substituted.
     */
    public String getAddress() {
        return address;
    }

}
