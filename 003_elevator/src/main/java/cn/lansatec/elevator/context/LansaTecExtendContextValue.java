package cn.lansatec.elevator.context;

import java.io.Serializable;

import lombok.Data;

/**
 * 调用上下文扩展值：请求头中的登录id与授权信息
 */
@Data
public class LansaTecExtendContextValue implements Serializable {
    /**
     * 登录id（请求头 loginid）
     */
    private String loginId;

    /**
     * 授权信息（请求头 authorization）
     */
    private String authorization;
}
