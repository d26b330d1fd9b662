/*
 * Unchecked exception carrying an error code and a message, used to end callback and message
 * processing with a specific code.
 */
package kd.imc.bdm.common.message.exception;

import kd.imc.bdm.common.message.constant.ErrorType;

/**
 * 消息/接口调用异常
 */
public class MsgException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    private final String errorMsg;

    public MsgException(String errorMsg) {
        // Without an explicit code, FAIL's code is used.
        this(ErrorType.FAIL.getCode(), errorMsg);
    }

    public MsgException(String errorCode, String errorMsg) {
        // The message also goes to the superclass, so getMessage and getErrorMsg return the same
        // text.
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public MsgException(Throwable cause, String errorMsg) {
        super(errorMsg, cause);
        // Wrapping a cause also defaults the code to FAIL's.
        this.errorCode = ErrorType.FAIL.getCode();
        this.errorMsg = errorMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
