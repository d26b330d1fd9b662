/*
 * When a callback fires: "1" after issuing, "2" after the layout file is made; only the code has a
 * getter.
 */
package kd.imc.bdm.common.constant.systemsetting;

/**
 * 回调时机
 */
public enum CallBackTypeEnum {
    AFTER_ISSUE("1", "开票后回调"),
    AFTER_PDF("2", "生成版式文件后回调");

    private final String code;
    private final String name;

    CallBackTypeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
