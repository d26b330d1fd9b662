/*
 * Interface return codes: '0' means success and '9999' failure; only the code has a getter.
 */
package kd.imc.bdm.common.constant;

/**
 * 接口返回码
 */
public enum ApiErrCodeEnum {
    OK("0", "成功"),
    ERROR("9999", "失败");

    private final String code;
    private final String name;

    ApiErrCodeEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }
}
