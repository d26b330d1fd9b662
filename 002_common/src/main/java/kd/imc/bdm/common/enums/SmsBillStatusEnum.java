/*
 * SMS template setting bill statuses, stored as a single letter: A saved, B submitted, C audited.
 */
package kd.imc.bdm.common.enums;

/**
 * 短信模板设置单据状态（bdm_sms_setting.billstatus）
 */
public enum SmsBillStatusEnum {

    SAVE("A"),

    SUBMIT("B"),

    AUDIT_SUCCESS("C");

    private final String status;

    SmsBillStatusEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
