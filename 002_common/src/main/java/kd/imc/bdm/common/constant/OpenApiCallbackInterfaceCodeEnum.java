/*
 * Pairs each callback interface with its code string and a label, and resolves an incoming code
 * back to its constant.
 */
package kd.imc.bdm.common.constant;

/**
 * @Description 开放平台回调接口编号枚举
 */
public enum OpenApiCallbackInterfaceCodeEnum {

    /**
     * 发票开具回调
     */
    INVOICE_OPEN("INVOICE.OPEN", "发票开具回调"),

    /**
     * 数电票开具回调
     */
    ALLE_INVOICE_OPEN("ALLE.INVOICE.OPEN", "数电票开具回调"),

    /**
     * 发票作废回调
     */
    INVOICE_CANCEL("INVOICE.CANCEL", "发票作废回调"),

    /**
     * 取消回填回调
     */
    INVOICE_CANCEL_FILL_IN("INVOICE.CANCEL.FILLIN", "发票取消回填回调"),

    /**
     * 发票回填回调
     */
    INVOICE_FILL_IN("FILLIN", "发票回填回调"),

    /**
     * 发票红冲回调
     */
    INVOICE_RED("INVOICE.RED", "发票红冲回调");


    /**
     * Code strings mix dotted names with the bare "FILLIN", so lookups must use the exact string.
     */
    private String code;

    private String desc;

    OpenApiCallbackInterfaceCodeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    /**
     * 根据code获取接口
     */
    public static OpenApiCallbackInterfaceCodeEnum getInterfaceByCode(String code) {
        for (OpenApiCallbackInterfaceCodeEnum apiCode : OpenApiCallbackInterfaceCodeEnum.values()) {
            // Exact, case-sensitive match on the code; a null or unknown code returns null, and
            // since all six codes differ, at most one constant can match.
            if (apiCode.getCode().equals(code)) {
                return apiCode;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
