/*
 * Catalogs electronic tax bureau interfaces. Each constant carries a request path, a Chinese
 * description and a websocket path, which is kept in the field named version. The two static
 * lookups scan values() in declaration order and return data from the first constant whose request
 * path equals the argument exactly, so callers must pass the full path string, leading slash
 * included. They differ only in what they return on a miss: an empty description, or the v2 push
 * path.
 */
package kd.imc.bdm.common.constant.allele;

public enum AllEleInterfaceTypeEnum {

    RED_CONFIRM_BILL_QUERY("/fpdk/etax/red/confirmBill/query", "红字确认单下载", "/bill-websocket/v2/invoicewebsocket/push"),
    RED_CONFIRM_BILL_DETAIL_QUERY("/fpdk/etax/red/confirmBill/detail/query", "红字确认单明细下载", "/bill-websocket/v2/invoicewebsocket/push"),
    RED_CONFIRM_BILL_APPLY("/fpdk/etax/bill/invoice/red/apply", "红字确认单录入", "/bill-websocket/v2/invoicewebsocket/push"),
    RED_CONFIRM_BILL_REVOKE("/fpdk/etax/bill/invoice/redConfirmBill/revoke", "红字确认单撤销", "/bill-websocket/v2/invoicewebsocket/push"),
    RED_CONFIRM_BILL_UPDATE("/fpdk/etax/bill/invoice/redConfirmBill/update", "红字确认单确认或拒绝", "/bill-websocket/v2/invoicewebsocket/push"),
    QUERY_CREDIT_QUOTA("/fpdk/etax/openInvoice/creditLine/query", "查询授信额度", "/bill-websocket/v2/invoicewebsocket/push"),
    DOWN_FILE("/fpdk/etax/open/invoice/download", "电子税局开票文件下载", "/bill-websocket/v2/invoicewebsocket/push"),
    /**
     * One of only two entries on a v4 websocket path; every other entry uses the v2 push path.
     */
    OPEN_INVOICE("/fpdk/etax/bill/invoice/create", "电子税局数电票开具", "/bill-websocket/v4/invoicewebsocket/push"),
    GET_LOGIN_STATUS("/fpdk/etax/login/status", "长轮询获取手动登录结果", "/bill-websocket/v2/invoicewebsocket/push"),
    LOGIN_CHECK("/fpdk/etax/login/type", "电子税局登录检测", "/bill-websocket/v2/invoicewebsocket/push"),
    PAGE_QUERY_INVOICE_BODY("/fpdk/etax/query/openInvoices", "分页查询开票表头信息", "/bill-websocket/v2/invoicewebsocket/push"),
    PAGE_QUERY_FULL_INVOICE_BODY("/fpdk/queryFullInvoices", "全量发票查询", "/bill-websocket/v2/invoicewebsocket/push"),
    QUERY_INVOICE_BY_ORDERNO("/fpdk/etax/openInvoice/status/query", "根据流水号查询发票", "/bill-websocket/v2/invoicewebsocket/push"),
    UPDATE_INVOICE_STATUS("/fpdk/etax/openInvoice/status/update", "更新基础那边发票的状态", "/bill-websocket/v2/invoicewebsocket/push"),
    ELE_PAPER_INVOICE_CANCEL("/fpdk/etax/paper/invoice/cancel", "数电纸质发票作废", "/bill-websocket/v2/invoicewebsocket/push"),
    ELE_PAPER_MOTORVEHICLE_INFO_QUERY("/fpdk/etax/motorVehicle/query", "新增查询车架号信息接口", "/bill-websocket/v2/invoicewebsocket/push"),
    /**
     * Its request path has no leading slash, so only the exact string "async/issue/invoice/query"
     * matches in the lookups. Its websocket path also ends in invoice/query rather than push.
     */
    ASYNC_ISSUE_INVOICE_QUERY("async/issue/invoice/query", "异步开票查询", "/bill-websocket/v4/invoicewebsocket/invoice/query"),
    ;

    private String requestPath;
    private String desc;
    /**
     * Holds a websocket path, not a version number, despite the field name.
     */
    private String version;

    public String getRequestPath() {
        return requestPath;
    }

    public String getDesc() {
        return desc;
    }

    public String getVersion() {
        return version;
    }

    AllEleInterfaceTypeEnum(String requestPath, String desc, String version) {
        this.requestPath = requestPath;
        this.desc = desc;
        this.version = version;
    }

    public static String getDescByRequestPath(String requestPath) {
        AllEleInterfaceTypeEnum[] values = AllEleInterfaceTypeEnum.values();
        for (AllEleInterfaceTypeEnum value : values) {
            // The match is exact and case-sensitive. A null argument matches no constant because
            // equals(null) is false, so both lookups fall through to their default rather than
            // throwing.
            if (value.getRequestPath().equals(requestPath)) {
                return value.desc;
            }
        }
        // A path with no matching constant, or null, yields the empty string.
        return "";
    }

    public static String getVersionByRequestPath(String requestPath) {
        AllEleInterfaceTypeEnum[] values = AllEleInterfaceTypeEnum.values();
        for (AllEleInterfaceTypeEnum value : values) {
            if (value.getRequestPath().equals(requestPath)) {
                return value.version;
            }
        }
        // Unknown or null paths get the v2 push path. For example,
        // "/fpdk/etax/bill/invoice/create" yields the v4 push path, while "/fpdk/unknown" yields
        // this one.
        return "/bill-websocket/v2/invoicewebsocket/push";
    }
}
