/*
 * Adds gift receipt form and field keys on top of the constants inherited from VatInvoice, with
 * source codes in a nested class.
 */
package kd.imc.bdm.common.constant.table;

import kd.imc.bdm.common.constant.VatInvoice;

/**
 * Because it extends VatInvoice, every inherited constant is reachable through this class, and a
 * constant declared here hides an inherited one of the same name.
 */
public class GiftReceiptConstant extends VatInvoice {

    /**
     * 来源-发票池
     */
    public static final String GIFTRECEIPT_BILLSOUCE = "giftReceipt";

    /**
     * 礼品单据
     */
    public static final String FORMID = "sim_gift_receipt";

    /**
     * 礼品信息
     */
    public static final String GIFT_RECEIPT_ITEM = "items";
    /**
     * 销售方
     */
    public static final String ORG = "org";
    /**
     * 失效日
     */
    public static final String VALID_DATE = "validdate";
    /**
     * 底部备注
     */
    public static final String BOTTOM_REMARK = "bottomremark";
    /**
     * 顶部标注
     */
    public static final String TOP_REMARK = "topremark";
    /**
     * 过期日期
     */
    public static final String EXPIRING_DATE = "expiringdate";
    /**
     * 礼品单状态
     * 已开票、未开票、已回冲、部分开票
     */
    public static final String RECEIPT_STATE = "receiptstate";
    /**
     * 来源类型
     * 手动新增/云之家生成
     */
    public static final String SOURCE = "source";

    /**
     * 可开票种类
     * 可选择1种或多种
     */
    public static final String AVAILABLEINVOICETYPE = "availableinvoicetype";

    /**
     * Key for the bill center bill number; BILLCENTERID below holds the matching id key.
     */
    public static final String BILLCENTERBILLNO = "billcenterbillno";

    public static final String BILLCENTERID = "billcenterid";

    /**
     * Only two source codes are defined, "add" and "billcenter", with lower-case constant names;
     * compare them with equals.
     */
    public static class SourceEnum {
        public static final String add = "add";
        public static final String billCenter = "billcenter";
    }
}
