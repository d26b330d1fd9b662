// Stand-in for the Cosmic class kd.bos.exception.KDException: an unchecked exception carrying an ErrorCode; the message is the code's message formatted with the args.
package kd.bos.exception;

public class KDException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final ErrorCode errorCode;

    public KDException(ErrorCode errorCode, Object... args) {
        super(format(errorCode, args));
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    static String format(ErrorCode errorCode, Object[] args) {
        if (errorCode == null) {
            return null;
        }
        String msg = errorCode.getMessage();
        if (msg != null && args != null && args.length > 0) {
            try {
                msg = String.format(msg, args);
            } catch (RuntimeException ignored) {
                // keep the raw message when it is not a format string
            }
        }
        return msg;
    }
}
