/*
 * Serializable Lombok carrier for the token string that the token request returns.
 */
package cn.lansatec.elevator.record.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 第三方获取token结果
 */
@Data
public class SendRecordTokenResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;
}
