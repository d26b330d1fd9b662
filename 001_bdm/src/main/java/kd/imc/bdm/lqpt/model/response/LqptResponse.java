/*
 * Outcome of one platform call: a code and description, the business data as an untyped Object,
 * and two flags telling whether the platform was reached and whether the failure was a business
 * one. success() is the one test of the code.
 */
package kd.imc.bdm.lqpt.model.response;

import kd.bos.exception.ErrorCode;

/**
 * 乐企请求结果
 */
public class LqptResponse {

    private static final String SUCCESS_CODE = "0000";

    /**
     * 错误码，0000 成功
     */
    private String errcode;

    /**
     * 描述
     */
    private String description;

    /**
     * 业务数据
     */
    private Object data;

    /**
     * 是否已请求到乐企
     */
    private boolean requestLq;

    /**
     * 是否业务失败
     */
    private boolean businessFail;

    public LqptResponse() {
    }

    /**
     * Copies the code and message from an ErrorCode; both flags stay false unless the two-argument
     * form sets requestLq.
     */
    public LqptResponse(ErrorCode errorCode) {
        this.errcode = errorCode.getCode();
        this.description = errorCode.getMessage();
    }

    public LqptResponse(ErrorCode errorCode, boolean requestLq) {
        this(errorCode);
        this.requestLq = requestLq;
    }

    public LqptResponse(String errcode, String description) {
        this.errcode = errcode;
        this.description = description;
    }

    /**
     * True only when errcode is exactly "0000"; a null errcode gives false because the constant is
     * the receiver of equals.
     */
    public boolean success() {
        return SUCCESS_CODE.equals(errcode);
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isRequestLq() {
        return requestLq;
    }

    public void setRequestLq(boolean requestLq) {
        this.requestLq = requestLq;
    }

    public boolean isBusinessFail() {
        return businessFail;
    }

    public void setBusinessFail(boolean businessFail) {
        this.businessFail = businessFail;
    }
}
