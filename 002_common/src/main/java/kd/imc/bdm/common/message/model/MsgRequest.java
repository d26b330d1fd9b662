/*
 * Serializable container for one message request: identifiers for the message, its type, the
 * tenant and the account, plus the request data.
 */
package kd.imc.bdm.common.message.model;

import java.io.Serializable;

/**
 * 税控系统云消息请求，整体序列化后作为请求体
 */
public class MsgRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 消息 id
     */
    private String msgId;

    /**
     * 消息类型（接口）
     */
    private String msgType;

    private String tenantId;

    private String imcAccountId;

    /**
     * 请求数据：字符串或对象，发送前加密为字符串
     */
    private Object reqData;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getImcAccountId() {
        return imcAccountId;
    }

    public void setImcAccountId(String imcAccountId) {
        this.imcAccountId = imcAccountId;
    }

    /**
     * Declared as Object, so callers must check whether a String or some other object was stored.
     */
    public Object getReqData() {
        return reqData;
    }

    /**
     * Accepts any object; nothing is converted here.
     */
    public void setReqData(Object reqData) {
        this.reqData = reqData;
    }
}
