/*
 * Result of writing back to a receivable bill: Success has code 0 and fail code 1, each with a
 * lowercase status word.
 */
package kd.imc.bdm.common.constant;

/**
 * 应收回写结果
 */
public enum FiBotpReplayEnum {
    Success(0, "success"),
    fail(1, "fail");

    private final int code;
    private final String status;

    FiBotpReplayEnum(int code, String status) {
        this.code = code;
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }
}
