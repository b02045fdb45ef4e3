/*
 * Holds the corp id, app key and app secret sent when a third-party token is requested.
 */
package cn.lansatec.elevator.record.param;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方获取token参数
 */
@Data
public class SendRecordTokenParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String corpId;

    private String appKey;

    private String appSecret;
}
