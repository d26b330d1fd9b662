/*
 * Payee strategies with string codes 1 to 4, matching the reviewer strategy codes and
 * DrawerStrategyEnum codes 1 to 4.
 */
package kd.imc.bdm.common.enums;

/**
 * 收款人策略
 */
public enum PayeeStrategyEnum {
    BUSINESS_SYSTEM("1"), // 业务系统
    DEVICE_DEFAULT("2"), // 设备默认
    APPOINT_PAYEE("3"), // 指定人员
    PERSON_EDIT("4"); // 编辑人

    private final String code;

    PayeeStrategyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
