-- Schema of the elevator service (MariaDB, database elevator). Loaded by .ci/run and by the README's setup step.

-- Device area (acs_elevator_device, acs_device_task, device_image_store, acs_elevator_code)

-- 派梯设备；delete_flag 新增时默认 1（在用），删除为物理删除
CREATE TABLE IF NOT EXISTS acs_elevator_device (
    id                     VARCHAR(64)  NOT NULL COMMENT '主键',
    business_id            VARCHAR(64)  DEFAULT NULL COMMENT '所属场所（公司）id',
    device_id              VARCHAR(64)  DEFAULT NULL COMMENT '设备平台设备id',
    device_code            VARCHAR(128) DEFAULT NULL COMMENT '设备编号',
    device_name            VARCHAR(255) DEFAULT NULL COMMENT '设备名称',
    device_type_name       VARCHAR(255) DEFAULT NULL COMMENT '设备类型名称',
    elevator_floor_list    TEXT         DEFAULT NULL COMMENT '可派梯楼层',
    elevator_floor_id_list TEXT         DEFAULT NULL COMMENT '可派梯楼层id',
    current_floor_id       VARCHAR(64)  DEFAULT NULL COMMENT '所在楼层id',
    current_floor          VARCHAR(255) DEFAULT NULL COMMENT '所在楼层',
    current_building       VARCHAR(255) DEFAULT NULL COMMENT '所属建筑物',
    current_building_id    VARCHAR(64)  DEFAULT NULL COMMENT '所属建筑物id',
    area_id                VARCHAR(64)  DEFAULT NULL COMMENT '区域id',
    area_name              VARCHAR(255) DEFAULT NULL COMMENT '区域名称',
    delete_flag            INT          NOT NULL DEFAULT 1 COMMENT '删除标记，1：在用',
    create_time            BIGINT       DEFAULT NULL COMMENT '创建时间（毫秒）',
    last_update_time       BIGINT       DEFAULT NULL COMMENT '更新时间（毫秒）',
    PRIMARY KEY (id),
    UNIQUE KEY uk_acs_elevator_device_code (device_code),
    KEY idx_acs_elevator_device_business (business_id, create_time),
    KEY idx_acs_elevator_device_floor (current_floor_id),
    KEY idx_acs_elevator_device_building (current_building_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '派梯设备';

-- 梯控授权任务（楼层绑定进度）
CREATE TABLE IF NOT EXISTS acs_device_task (
    id           VARCHAR(64) NOT NULL COMMENT '主键',
    all_devices  INT         NOT NULL DEFAULT 0 COMMENT '总数',
    bind_devices INT         NOT NULL DEFAULT 0 COMMENT '已完成数',
    is_stop      INT         NOT NULL DEFAULT 0 COMMENT '是否终止 1：是 0：否',
    PRIMARY KEY (id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '梯控授权任务';

-- 楼栋图库：每栋楼至多一个图库
CREATE TABLE IF NOT EXISTS device_image_store (
    building_id    VARCHAR(64) NOT NULL COMMENT '楼栋id',
    image_store_id VARCHAR(64) NOT NULL COMMENT '图库id',
    PRIMARY KEY (building_id)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '楼栋图库';

-- 区域电梯编码：每个区域一行
CREATE TABLE IF NOT EXISTS acs_elevator_code (
    id               VARCHAR(64)  NOT NULL COMMENT '主键',
    zone_id          VARCHAR(64)  NOT NULL COMMENT '区域id',
    parent_id        VARCHAR(64)  DEFAULT NULL COMMENT '上级区域id（楼栋）',
    code             VARCHAR(64)  DEFAULT NULL COMMENT '电梯编码',
    is_first         INT          DEFAULT NULL COMMENT '是否管理楼层 1：是 0：否',
    create_time      BIGINT       DEFAULT NULL COMMENT '创建时间（毫秒）',
    last_update_time BIGINT       DEFAULT NULL COMMENT '更新时间（毫秒）',
    PRIMARY KEY (id),
    UNIQUE KEY uk_acs_elevator_code_zone (zone_id),
    KEY idx_acs_elevator_code_parent (parent_id, is_first)
) ENGINE = InnoDB DEFAULT CHARSET = utf8mb4 COMMENT = '区域电梯编码';

-- Pass rules area (h8): floor pass rules (image_rule_ref) and zone elevator rules (acs_pass_rule).
-- MariaDB 10.11, InnoDB, utf8mb4. Millisecond times are BIGINT. The code gives every row its id.

-- One row is one of: parent rule (parent_rule and person_id NULL, is_default 0/1);
-- include-label / include-org / exclude-label child (parent_rule = parent id, one id per row);
-- person grant (person_id, parent_rule = default rule id, person_delete = 0, is_default NULL);
-- deletion marker (person_id, zone_id, person_delete = 1, no parent_rule, no zone_name).
CREATE TABLE IF NOT EXISTS `image_rule_ref` (
  `id`                    VARCHAR(64)  NOT NULL COMMENT '主键',
  `business_id`           VARCHAR(64)  DEFAULT NULL COMMENT '业务主键ID（租户）',
  `name`                  VARCHAR(255) DEFAULT NULL COMMENT '规则名称',
  `zone_id`               VARCHAR(64)  DEFAULT NULL COMMENT '楼层（业务区域）ID',
  `zone_name`             VARCHAR(255) DEFAULT NULL COMMENT '楼层名称',
  `start_time`            BIGINT       DEFAULT NULL COMMENT '开始时间（毫秒）',
  `end_time`              BIGINT       DEFAULT NULL COMMENT '结束时间（毫秒）',
  `is_default`            INT          DEFAULT NULL COMMENT '是否默认规则 1：是 0：否',
  `parent_rule`           VARCHAR(64)  DEFAULT NULL COMMENT '父规则ID',
  `include_labels`        VARCHAR(64)  DEFAULT NULL COMMENT '绑定标签ID',
  `include_organizations` VARCHAR(64)  DEFAULT NULL COMMENT '绑定单位ID',
  `exclude_labels`        VARCHAR(64)  DEFAULT NULL COMMENT '排除标签ID',
  `person_id`             VARCHAR(64)  DEFAULT NULL COMMENT '人员ID',
  `person_delete`         INT          DEFAULT NULL COMMENT '人员删除标记 1：已删除 0：未删除',
  `create_time`           BIGINT       DEFAULT NULL COMMENT '创建时间（毫秒）',
  `last_update_time`      BIGINT       DEFAULT NULL COMMENT '更新时间（毫秒）',
  PRIMARY KEY (`id`),
  KEY `idx_image_rule_ref_zone` (`zone_id`, `is_default`),
  KEY `idx_image_rule_ref_parent` (`parent_rule`),
  KEY `idx_image_rule_ref_person` (`person_id`, `zone_id`),
  KEY `idx_image_rule_ref_label` (`include_labels`),
  KEY `idx_image_rule_ref_org` (`include_organizations`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='楼层通行规则';

-- valid_date_json holds the pass-time cycle as JSON array text (parsed with JSONObject.parseArray);
-- valid_date_cron is plain text (AcsPassRuleResultDto.validDateCron is a String).
CREATE TABLE IF NOT EXISTS `acs_pass_rule` (
  `id`               VARCHAR(64)  NOT NULL COMMENT '主键',
  `business_id`      VARCHAR(64)  DEFAULT NULL COMMENT '业务主键ID（租户）',
  `name`             VARCHAR(255) DEFAULT NULL COMMENT '规则名称',
  `image_store_id`   VARCHAR(64)  DEFAULT NULL COMMENT '图库ID',
  `zone_id`          VARCHAR(64)  DEFAULT NULL COMMENT '业务区域ID',
  `zone_name`        VARCHAR(255) DEFAULT NULL COMMENT '业务区域名称',
  `begin_date`       BIGINT       DEFAULT NULL COMMENT '有效期开始时间（毫秒）',
  `end_date`         BIGINT       DEFAULT NULL COMMENT '有效期结束时间（毫秒）',
  `is_default`       INT          DEFAULT NULL COMMENT '是否默认规则 1：是 0：否',
  `valid_date_cron`  TEXT         DEFAULT NULL COMMENT '通行时段cron',
  `valid_date_json`  TEXT         DEFAULT NULL COMMENT '通行时段json（JSON数组）',
  `create_time`      BIGINT       DEFAULT NULL COMMENT '创建时间（毫秒）',
  `last_update_time` BIGINT       DEFAULT NULL COMMENT '更新时间（毫秒）',
  PRIMARY KEY (`id`),
  KEY `idx_acs_pass_rule_zone` (`zone_id`, `is_default`),
  KEY `idx_acs_pass_rule_store` (`image_store_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='业务区域升梯规则';

-- Records area (h9): elevator (dispatch / open-door) records, recognition records, send-time watermark.
-- MariaDB 10.11, InnoDB, utf8mb4. Millisecond times are BIGINT.

-- Elevator record: logic table acs_elevator_record, split by year by ShardingSphere on recognition_time
-- (cn.lansatec.elevator.YearlyShardingAlgorithm, actual-data-nodes ds.acs_elevator_record_$->{2024..2027}).
-- The physical tables below share one DDL; the mapper XML names only the logic table.

CREATE TABLE IF NOT EXISTS `acs_elevator_record_2024` (
  `id`                     VARCHAR(64)   NOT NULL COMMENT '主键',
  `business_id`            VARCHAR(64)   DEFAULT NULL COMMENT '业务主键ID（租户）',
  `device_id`              VARCHAR(64)   DEFAULT NULL COMMENT '设备ID',
  `device_code`            VARCHAR(64)   DEFAULT NULL COMMENT '设备编号',
  `device_name`            VARCHAR(255)  DEFAULT NULL COMMENT '设备名称',
  `device_type_id`         VARCHAR(64)   DEFAULT NULL COMMENT '设备类型ID',
  `device_type_name`       VARCHAR(255)  DEFAULT NULL COMMENT '设备类型名称',
  `district_id`            VARCHAR(64)   DEFAULT NULL COMMENT '行政区划',
  `area_id`                VARCHAR(64)   DEFAULT NULL COMMENT '区域ID',
  `open_door_type`         VARCHAR(64)   DEFAULT NULL COMMENT '开门方式',
  `operate_name`           VARCHAR(255)  DEFAULT NULL COMMENT '操作人名',
  `face_image_path`        VARCHAR(1024) DEFAULT NULL COMMENT '人脸图片路径',
  `panorama_image_path`    VARCHAR(1024) DEFAULT NULL COMMENT '开门全景图路径',
  `record_result`          INT           DEFAULT NULL COMMENT '开门结果',
  `recognition_no`         VARCHAR(64)   DEFAULT NULL COMMENT '识别流水号',
  `recognition_time`       BIGINT        NOT NULL COMMENT '识别时间（毫秒，分表键）',
  `log_id`                 VARCHAR(64)   DEFAULT NULL COMMENT '日志ID',
  `recognition_face_id`    VARCHAR(64)   DEFAULT NULL COMMENT '识别人脸ID',
  `src_floor`              VARCHAR(64)   DEFAULT NULL COMMENT '起始楼层',
  `dest_floor`             VARCHAR(64)   DEFAULT NULL COMMENT '目标楼层',
  `dispatch_elevator_no`   VARCHAR(64)   DEFAULT NULL COMMENT '调度电梯编号',
  `dispatch_elevator_time` BIGINT        DEFAULT NULL COMMENT '调度电梯时间（毫秒）',
  `is_visitor`             INT           DEFAULT NULL COMMENT '是否访客 1：是',
  `interviewee`            VARCHAR(64)   DEFAULT NULL COMMENT '被访人ID',
  `person_code`            VARCHAR(64)   DEFAULT NULL COMMENT '人员编号',
  `org_id`                 VARCHAR(64)   DEFAULT NULL COMMENT '单位ID',
  `org_name`               VARCHAR(255)  DEFAULT NULL COMMENT '单位名称',
  `create_time`            BIGINT        DEFAULT NULL COMMENT '创建时间（毫秒）',
  `last_update_time`       BIGINT        DEFAULT NULL COMMENT '更新时间（毫秒）',
  `create_user_id`         VARCHAR(64)   DEFAULT NULL COMMENT '创建人',
  `last_update_user_id`    VARCHAR(64)   DEFAULT NULL COMMENT '更新人',
  PRIMARY KEY (`id`),
  KEY `idx_business_recognition_time` (`business_id`, `recognition_time`),
  KEY `idx_recognition_time` (`recognition_time`),
  KEY `idx_device_recognition_time` (`device_id`, `recognition_time`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='派梯记录（2024年）';

CREATE TABLE IF NOT EXISTS `acs_elevator_record_2025` LIKE `acs_elevator_record_2024`;
CREATE TABLE IF NOT EXISTS `acs_elevator_record_2026` LIKE `acs_elevator_record_2024`;
CREATE TABLE IF NOT EXISTS `acs_elevator_record_2027` LIKE `acs_elevator_record_2024`;


-- Recognition record (not sharded); joined to the elevator record by business_id + log_id.
CREATE TABLE IF NOT EXISTS `acs_recog_record` (
  `id`                   VARCHAR(64)   NOT NULL COMMENT '主键',
  `person_id`            VARCHAR(64)   DEFAULT NULL COMMENT '人员ID',
  `person_name`          VARCHAR(255)  DEFAULT NULL COMMENT '人员名称',
  `business_id`          VARCHAR(64)   DEFAULT NULL COMMENT '业务主键ID（租户）',
  `device_id`            VARCHAR(64)   DEFAULT NULL COMMENT '设备ID',
  `device_code`          VARCHAR(64)   DEFAULT NULL COMMENT '设备编号',
  `device_name`          VARCHAR(255)  DEFAULT NULL COMMENT '设备名称',
  `device_type_id`       VARCHAR(64)   DEFAULT NULL COMMENT '设备类型ID',
  `device_type_name`     VARCHAR(255)  DEFAULT NULL COMMENT '设备类型名称',
  `district_id`          VARCHAR(64)   DEFAULT NULL COMMENT '行政区划',
  `area_id`              VARCHAR(64)   DEFAULT NULL COMMENT '区域ID',
  `sub_device_id`        VARCHAR(64)   DEFAULT NULL COMMENT '拓展设备ID',
  `sub_device_code`      VARCHAR(64)   DEFAULT NULL COMMENT '拓展设备编号',
  `sub_device_name`      VARCHAR(255)  DEFAULT NULL COMMENT '拓展设备名称',
  `sub_device_type_id`   VARCHAR(64)   DEFAULT NULL COMMENT '拓展设备类型ID',
  `sub_device_type_name` VARCHAR(255)  DEFAULT NULL COMMENT '拓展设备类型名称',
  `register_image_path`  VARCHAR(1024) DEFAULT NULL COMMENT '注册图路径',
  `face_image_path`      VARCHAR(1024) DEFAULT NULL COMMENT '识别人脸图路径',
  `panorama_image_path`  VARCHAR(1024) DEFAULT NULL COMMENT '识别全景图路径',
  `threshold`            DECIMAL(16,6) DEFAULT NULL COMMENT '比对阈值',
  `score`                DECIMAL(16,6) DEFAULT NULL COMMENT '识别分数',
  `quality_score`        DECIMAL(16,6) DEFAULT NULL COMMENT '人脸质量值',
  `temp_score`           DECIMAL(16,6) DEFAULT NULL COMMENT '温度',
  `mask_score`           DECIMAL(16,6) DEFAULT NULL COMMENT '口罩分数',
  `temp_threshold`       DECIMAL(16,6) DEFAULT NULL COMMENT '温度阈值',
  `recognition_result`   INT           DEFAULT NULL COMMENT '识别结果',
  `recognition_time`     BIGINT        DEFAULT NULL COMMENT '识别时间（毫秒）',
  `group_id`             VARCHAR(64)   DEFAULT NULL COMMENT '分组ID',
  `face_id`              VARCHAR(64)   DEFAULT NULL COMMENT '人脸ID',
  `log_id`               VARCHAR(64)   DEFAULT NULL COMMENT '日志ID',
  `card_type`            VARCHAR(64)   DEFAULT NULL COMMENT '卡类型',
  `source`               INT           DEFAULT NULL COMMENT '数据来源（比对类型）',
  `temp_image_path`      VARCHAR(1024) DEFAULT NULL COMMENT '温度图路径',
  `remark`               VARCHAR(512)  DEFAULT NULL COMMENT '备注',
  `person_label_ids`     VARCHAR(1024) DEFAULT NULL COMMENT '人员标签ID，逗号分隔',
  `create_time`          BIGINT        DEFAULT NULL COMMENT '创建时间（毫秒）',
  `last_update_time`     BIGINT        DEFAULT NULL COMMENT '更新时间（毫秒）',
  `create_user_id`       VARCHAR(64)   DEFAULT NULL COMMENT '创建人',
  `last_update_user_id`  VARCHAR(64)   DEFAULT NULL COMMENT '更新人',
  PRIMARY KEY (`id`),
  KEY `idx_log_id` (`log_id`),
  KEY `idx_business_recognition_time` (`business_id`, `recognition_time`),
  KEY `idx_person_id` (`person_id`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='识别记录';

-- Send-time watermark of the record push task: one row per type (the task uses type 2).
CREATE TABLE IF NOT EXISTS `send_record_time` (
  `type` INT    NOT NULL COMMENT '标记类型',
  `time` BIGINT DEFAULT NULL COMMENT '上次推送的识别时间（毫秒）',
  PRIMARY KEY (`type`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='派梯记录推送时间标记';
