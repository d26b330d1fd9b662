/*
 * Invoice push status values, each pairing a stored string code from 0 to 3 with a display name;
 * part_success, code 3, marks a push that reached only some of its targets.
 */
package kd.imc.bdm.common.enums;

/**
 * 发票推送状态（sim_vatinvoice.pushstatus）
 */
public enum PushStatusEnum {

    none("0", "未推送"),

    success("1", "推送成功"),

    failed("2", "推送失败"),

    part_success("3", "部分推送成功");

    private final String code;

    private final String name;

    PushStatusEnum(String code, String name) {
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
