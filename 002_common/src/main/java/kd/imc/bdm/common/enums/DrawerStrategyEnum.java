/*
 * Drawer strategies, each mapped to a one-digit string code from 0 to 4; only CURRENT_USER uses 0,
 * which the payee and reviewer strategies lack.
 */
package kd.imc.bdm.common.enums;

/**
 * 开票人策略
 */
public enum DrawerStrategyEnum {
    CURRENT_USER("0"), // 当前用户
    BUSINESS_SYSTEM("1"), // 业务系统
    DEVICE_DEFAULT("2"), // 设备默认
    APPOINT_DRAWER("3"), // 指定人员
    PERSON_EDIT("4"); // 编辑人

    private final String code;

    DrawerStrategyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
