/*
 * Issue status values, each pairing a stored string code with a Chinese display name: 0 success, 1
 * failure and 2 in progress; the constant names are lowercase.
 */
package kd.imc.bdm.common.enums;

/**
 * 发票开具状态（issuestatus）
 */
public enum IssueStatusEnum {

    ok("0", "开具成功"),

    failed("1", "开具失败"),

    submit("2", "开具中");

    private final String code;

    private final String name;

    IssueStatusEnum(String code, String name) {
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
