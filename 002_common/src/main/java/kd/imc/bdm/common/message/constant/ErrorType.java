/*
 * Defines fixed return codes, each pairing a four-character code with a display name.
 */
package kd.imc.bdm.common.message.constant;

/**
 * 消息/接口返回码
 */
public enum ErrorType {

    SUCCESS("0000", "成功"),

    FAIL("0005", "失败"),

    /**
     * 红字确认单状态不允许开票，name 作为错误信息关键字匹配
     */
    RPA_CONFIRM_STATUS_ERROR("0006", "红字发票确认单状态");

    private final String code;

    private final String name;

    ErrorType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
