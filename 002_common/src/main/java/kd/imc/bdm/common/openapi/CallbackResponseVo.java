/*
 * Serializable result returned from a callback: a code, a message and a data string, built through
 * static factories that take the code from ApiErrCodeEnum's OK or ERROR entries or from a
 * caller-given code.
 */
package kd.imc.bdm.common.openapi;

import java.io.Serializable;

import kd.imc.bdm.common.constant.ApiErrCodeEnum;

/**
 * 回调结果
 */
public class CallbackResponseVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 结果码，0 成功
     */
    private String code;

    private String message;

    private String data;

    public CallbackResponseVo() {
    }

    public CallbackResponseVo(String code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * The argument order is (data, message), while the constructor takes message before data, so
     * callers must not swap them.
     */
    public static CallbackResponseVo valueOfSuccess(String data, String message) {
        return new CallbackResponseVo(ApiErrCodeEnum.OK.getCode(), message, data);
    }

    public static CallbackResponseVo valueOfError(String code, String message) {
        // Error results carry an empty string, not null, as data.
        return new CallbackResponseVo(code, message, "");
    }

    public static CallbackResponseVo valueOfError(String message) {
        return valueOfError(ApiErrCodeEnum.ERROR.getCode(), message);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
