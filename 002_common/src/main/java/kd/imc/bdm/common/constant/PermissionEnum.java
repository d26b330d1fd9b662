/*
 * Tax service authorisations stored in bdm_invoice_permission.servergroup; only one is defined,
 * the invoicing service with number "0".
 */
package kd.imc.bdm.common.constant;

/**
 * 企业税务服务授权（bdm_invoice_permission.servergroup）
 */
public enum PermissionEnum {

    ISSUE_INVOICE_SERVICE("0", "开票服务");

    private final String permissionNo;

    private final String name;

    PermissionEnum(String permissionNo, String name) {
        this.permissionNo = permissionNo;
        this.name = name;
    }

    public String getPermissionNo() {
        return permissionNo;
    }

    public String getName() {
        return name;
    }
}
