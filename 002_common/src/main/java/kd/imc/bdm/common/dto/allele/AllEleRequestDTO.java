/*
 * Base request for fully digital component calls, holding the interface path, operation type and
 * account that every subclass inherits; this class stores whatever is set and applies none of the
 * defaults described on the fields.
 */
package kd.imc.bdm.common.dto.allele;

import java.io.Serializable;

/**
 * 数电组件请求基类
 */
public class AllEleRequestDTO implements Serializable {

    /**
     * Fixed serialization id; subclasses are Serializable through this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 请求接口路径
     */
    private String request_path;

    /**
     * 操作类型（websocket 地址参数，为空时取 1）
     */
    private String operationType;

    /**
     * 数电账号，为空时取企业默认账号
     */
    private String account;

    public String getRequest_path() {
        return request_path;
    }

    public void setRequest_path(String request_path) {
        this.request_path = request_path;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
