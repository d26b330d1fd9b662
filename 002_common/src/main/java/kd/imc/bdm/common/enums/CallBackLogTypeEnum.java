/*
 * Callback log types, where each constant's value string is identical to its constant name, so
 * getValue and name give the same text for all six.
 */
package kd.imc.bdm.common.enums;

/**
 * 回调日志类型（invsm_callback_log.callbacktype）
 */
public enum CallBackLogTypeEnum {
    invoice("invoice"),
    bill("bill"),
    allCallback("allCallback"),
    fillin("fillin"),
    billError("billError"),
    invoiceError("invoiceError");

    private final String value;

    CallBackLogTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
