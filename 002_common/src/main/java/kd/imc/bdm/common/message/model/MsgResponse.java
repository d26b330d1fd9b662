/*
 * Serializable result holding an error code, an error message and response data as a string.
 */
package kd.imc.bdm.common.message.model;

import java.io.Serializable;

/**
 * 消息/接口返回结果
 */
public class MsgResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String errorCode;

    private String errorMsg;

    private String respData;

    /**
     * Leaves all three fields null until the setters run.
     */
    public MsgResponse() {
    }

    /**
     * Sets only the code and message; respData stays null.
     */
    public MsgResponse(String errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getRespData() {
        return respData;
    }

    public void setRespData(String respData) {
        this.respData = respData;
    }
}
