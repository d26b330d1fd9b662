/*
 * Reviewer strategies sharing codes 1 to 4 with the payee strategies; unlike DrawerStrategyEnum
 * there is no code 0.
 */
package kd.imc.bdm.common.enums;

/**
 * 复核人策略
 */
public enum ReviewerStrategyEnum {
    BUSINESS_SYSTEM("1"), // 业务系统
    DEVICE_DEFAULT("2"), // 设备默认
    APPOINT_REVIEWER("3"), // 指定人员
    PERSON_EDIT("4"); // 编辑人

    private final String code;

    ReviewerStrategyEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
