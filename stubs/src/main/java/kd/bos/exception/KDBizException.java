// Stand-in for the Cosmic class kd.bos.exception.KDBizException: a business-rule failure; a plain message becomes ErrorCode("biz", message).
package kd.bos.exception;

public class KDBizException extends KDException {
    private static final long serialVersionUID = 1L;

    public KDBizException(String message) {
        super(new ErrorCode("biz", message));
    }

    public KDBizException(ErrorCode errorCode, Object... args) {
        super(errorCode, args);
    }
}
