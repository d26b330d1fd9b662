/*
 * Blue (normal) invoices have type code "0" and red (reversing) invoices "1"; the codes are
 * strings, like the stored issuetype.
 */
package kd.imc.bdm.common.constant;

/**
 * 开票类型：蓝票/红票（issuetype）
 */
public enum IssueType {

    BLUE_INVOICE("0", "蓝票"),

    RED_INVOICE("1", "红票");

    private final String typeCode;

    private final String name;

    IssueType(String typeCode, String name) {
        this.typeCode = typeCode;
        this.name = name;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getName() {
        return name;
    }
}
