/*
 * Names the fields, entries and code values of the invoice form sim_vatinvoice. It extends
 * BaseInvoiceConstant for shared keys, and Item extends BaseInvoiceConstant.Item to add line keys
 * for discounts, red-reversal balances and source tracking. The nested classes hold status and
 * type codes as strings, so comparisons must use string equality. BlueOrRed, InventoryMark and
 * IsElePaper use "0" and "1", ItemRowType adds "2", and RemarkBankEnum uses "N" and "Y".
 * WriteBackStatus gives "0" to both UN_WB and ABOLISH_UN_WB_HISTORY, so a stored "0" alone cannot
 * tell those two states apart.
 */
package kd.imc.bdm.common.constant;

/**
 * 发票主表常量
 */
public class VatInvoice extends BaseInvoiceConstant {

    /**
     * Unlike RedConfirmBill, which calls its form id TABLE_ID, this class uses FORM_ID.
     */
    public static final String FORM_ID = "sim_vatinvoice";
    /**
     * 条目
     */
    public static final String ITEMS = "items";
    /**
     * Together with ITEMS these name the entry tables; TRAVELER_ITME and VESSEL_VEHICHE_ITEM share
     * their strings with RedConfirmBill's TRAVELERS and VESSEL_VEHICHE.
     */
    public static final String DEDUC_ITEM = "deductions";
    public static final String FREIGHTS_ITEM = "freights";
    public static final String TRAVELER_ITME = "travelers";
    public static final String VESSEL_VEHICHE_ITEM = "vehichevesselships";

    /**
     * ORG_ID is "orgid" while TAX_ORG is "taxorg": two distinct organisation fields.
     */
    public static final String ORG_ID = "orgid";
    public static final String INVOICE_COPY = "invoicecopy";
    public static final String TAXEDTYPE = "taxedtype";
    public static final String TERMINALNO = "terminalno";
    public static final String RE_ISSUE_STATUS = "reissuestatus";

    public static final String RE_ORDER_NO = "reorderno";
    public static final String ISSUE_BILL_STATUS = "issuebillstatus";
    /**
     * REDREASON and APPLICANT match RedConfirmBill's keys; RedReasonEnum codes run from "1" to "4"
     * with no "0".
     */
    public static final String REDREASON = "redreason";
    public static final String OPERATOR = "operator";
    public static final String UPLOAD_ISMC_STATUS = "uploadismcstatus";
    public static final String MERGE_LABLE = "mergelable";
    public static final String CONTRAST_STATUS = "contraststatus";
    public static final String BUYER_TYPE = "buyertype";
    /**
     * Header-level remaining red amount and tax; the per-line balances are
     * Item.ITEMREMAINREDAMOUNT, ITEMREMAINREDTAX and ITEMREMAINREDNUM.
     */
    public static final String REMAIN_RED_AMOUNT = "remainredamount";
    public static final String CAN_RED_TAXAMOUNT = "canredtaxamount";
    public static final String HSBZ = "hsbz";
    public static final String SKM = "skm";
    public static final String SYSTEM_SOURCE = "systemsource";

    public static final String ABOLISHREASON = "abolishreason";
    public static final String PRINT_FLAG = "printflag";
    public static final String DOWNLOAD_FLAG = "downloadflag";
    public static final String CARDBAGSTATUS = "cardbagstatus";
    /**
     * The key string is "invreciveaddrphne", spelled differently from the constant, so always go
     * through the constant.
     */
    public static final String INV_RECIVE_ADDR_PHONE = "invreciveaddrphne";
    public static final String BILLSTATUS = "billstatus";
    public static final String APPLICANT = "applicant";
    public static final String BUYERPROPERTY = "buyerproperty";
    public static final String BILLDATE = "billdate";
    public static final String BATCHBELONG = "batchbelong";

    /**
     * Same key string as RedConfirmBill.ISSUE_STATUS, so both forms name this field identically.
     */
    public static final String ISSUESTATUS = "issuestatus";
    public static final String SPLITORDER = "splitorder";
    public static final String MSGRESENDNUM = "msgresendnum";
    /**
     * Issue and abolish write-backs have separate status keys, and only the issue side has a
     * reason key here.
     */
    public static final String ISSUEWRITEBACKSTATUS = "issuewritebackstatus";
    public static final String ISSUEWRITEBACKREASON = "issuewritebackreason";
    public static final String ABOLISHWRITEBACKSTATUS = "abolishwritebackstatus";
    public static final String TAX_ORG = "taxorg";
    /**
     * Same key string as RedConfirmBill.IS_ELE_PAPER.
     */
    public static final String IS_ELE_PAPER = "iselepaper";
    public static final String OCCUPY_STATUS = "occupystatus";
    public static final String XML_FILE_URL = "xmlfileurl";
    public static final String PDF_FILE_URL = "pdffileurl";
    public static final String GOV_ORDER_NO = "govorderno";
    public static final String CARDTYPE = "cardtype";
    /**
     * Seller and buyer bank display use separate keys, so each side is set on its own.
     */
    public static final String SHOWSALERBANK = "showsalerbank";
    public static final String SHOWBUYERBANK = "showbuyerbank";
    /**
     * Distinct key from OPERATOR, so the two are separate fields.
     */
    public static final String INVOICINGOPERATOR = "invoicingoperator";

    public static final String REDUCTIONTAX_TYPE = "reductiontaxtype";

    public static final String DATAHASH = "datahash";

    /**
     * 红冲原因
     */

    public static class RedReasonEnum {
        /**
         * 销货退回
         */
        public static final String SALES_RETURN = "1";
        /**
         * 开票有误
         */
        public static final String INVOICE_ERR = "2";
        /**
         * 服务中断
         */
        public static final String SERVICE_CUT = "3";
        /**
         * 销售折让
         */
        public static final String SALES_DISCOUNTS = "4";
    }

    /**
     * 业务单据开具状态
     */
    public static class IssueApprovalStatusEnum{
        /**
         * Approval states use the letters "A" to "D" instead of the digit codes used elsewhere in
         * this class.
         */
        public static final String TEMP_SAVE = "A";
        public static final String COMMIT_ING = "B";
        public static final String APPROVAL_OK = "C";
        public static final String NONE = "D";
    }

    /**
     * 上传ismc标示
     */
    public static class UploadISMCStatusEnum {
        /**
         * 未上传
         */
        public static final String un_upload = "0";
        /**
         * 已上传
         */
        public static final String uploaded = "1";
        /**
         * 无需上传
         */
        public static final String no_need = "2";
    }

    /**
     * 开票合并
     */
    public static class MergeLabel {
        /**
         * Merge labels are the strings "1" and "2" with no zero value, so an empty field matches
         * neither.
         */
        public static final String NUM_ONE = "1";
        public static final String NUM_TWO = "2";
    }

    /**
     * MATCH is "10", not "2"; compare whole strings, since "10" starts with SUCCESS's "1".
     */
    public static class ContrastStatusEnum {
        /**
         * 失败
         */
        public static final String FAIL = "0";
        /**
         * 成功
         */
        public static final String SUCCESS = "1";
        /**
         * 匹配合并成功
         */
        public static final String MATCH = "10";
    }

    /**
     * The codes "0" to "13" each appear once; the list above BATCH_IMPORT describes all of them,
     * and NULL_INVALID ("6") is the claim-cancel case listed there.
     */
    public static class BuyerTypeEnum {

        /**
         * 0-单一新增，
         */
        public static final String SINGLE = "0";
        /**
         * 1-批量导入
         * 2-系统同步(数据抽取)
         * 3-接口同步（接口新增但不存在）
         * 4-拆单回导
         * 5-批量作废
         * 6-取消认领相关，
         * 7-扫瓶票四个二维码，
         * 8-EXCEL导入
         * 9-收入下载
         * 10-AWS同步
         * 11 - 价税分数同步国税编码
         * 12-礼品发票小票识别；
         * 13-EIM
         */
        public static final String BATCH_IMPORT = "1";
        public static final String DATA_SYNC = "2";
        public static final String INTERFACE_SYNC = "3";
        public static final String BILL_SPLIT = "4";
        public static final String BATCH_INVALID = "5";
        public static final String NULL_INVALID = "6";
        public static final String SCAN_INVOICE = "7";
        public static final String EXCEL_IMPORT = "8";
        public static final String INCOME_DOWNLOAD = "9";
        public static final String AWS_SYCN = "10";
        public static final String USER_ADD_INFO_CODE = "11";
        public static final String GIFT_RECEIPT = "12";
        public static final String EIM = "13";

    }

    /**
     * RedConfirmBill declares the same "buyerproperty" key.
     */
    public static class BuyerPropertyEnum {
        /**
         * 企业
         */
        public static final String ENTERPRISE = "0";
        /**
         * 个人
         */
        public static final String PERSONAL = "1";

        /**
         * 非企业性单位
         */
        public static final String NOT_ENT_PER = "2";

    }


    public static class OccupyStatusEnum {
        /**
         * 无需占用
         */
        public static final String UN_OCCUPY = "0";
        /**
         * 需要占用
         */
        public static final String OCCUPY = "1";
    }

    /**
     * 写回状态
     */
    public static class WriteBackStatus {
        /**
         * 未写回
         */
        public static final String UN_WB = "0";
        /**
         * 修改写回成功状态
         */
        public static final String WB_SUCCESS = "1";
        /**
         * 作废写回成功状态
         */
        public static final String ABOLISH_UN_WB = "2";
        /**
         * 作废未写回 | 历史作废成功写回状态
         */
        public static final String ABOLISH_UN_WB_HISTORY = "0";
        /**
         * 写回失败
         */
        public static final String WB_FAIL = "-1";
    }

    /**
     * 卡包同步状态
     */
    public static class CardBagStatusEnum {
        /**
         * Unsynced is "-1" rather than "0", so "0" or an empty value matches neither constant.
         */
        public static final String UN_SYNC = "-1";
        public static final String SYNC = "1";
    }

    /**
     * Inherits the base line keys; a constant declared here with a parent's name would hide the
     * parent's value when read through this class.
     */
    public static class Item extends BaseInvoiceConstant.Item {
        public static final String ZXBM = "zxbm";
        public static final String DISCOUNTAMOUNT = "discountamount";
        /**
         * DISCOUNTRATE is kept beside DISCOUNTAMOUNT as its own key, so a rate and an amount are
         * stored separately for each line.
         */
        public static final String DISCOUNTRATE = "discountrate";
        /**
         * 票种拆分：记录原始票的单据id。非票种拆分时该字段为空。
         */
        public static final String BILLSOURCEID = "billsourceid";
        /**
         * 记录原始票的商品行id。
         * 原始票在xml解析时不生成此字段。
         * 分票时，生成蓝票，该字段为空。
         * 分票时，生成红票，该字段才记录源蓝票中对应的商品行id。
         */
        public static final String ORIGINALINVOICEITEMID = "originalinvoiceitemid";
        /**
         * 商品明细行剩余可红冲金额
         */
        public static final String ITEMREMAINREDAMOUNT = "itemremainredamount";

        /**
         * 商品明细行剩余可红冲税额
         */
        public static final String ITEMREMAINREDTAX = "itemremainredtax";

        /**
         * 车牌号，用于机动车销售统一发票
         */
        public static final String VEHPLATE = "vehplate";

        /**
         * 开始时间
         */
        public static final String STARTDATE = "startdate";

        /**
         * 结束时间
         */
        public static final String ENDDATE = "enddate";

        /**
         * 商品明细行剩余可红冲数量
         */
        public static final String ITEMREMAINREDNUM = "itemremainrednum";

        /**
         * 剩余可赠送数量（红票）
         */
        public static final String REMAINDISCOUNTAMOUNT = "remaindiscountamount";

        /**
         * 已新增蓝冲数量（红票）
         */
        public static final String DISCOUNTEDAMOUNT = "discountedamount";
        /**
         * 红票单价
         */
        public static final String REDPRICE = "redprice";
    }

    /**
     * 蓝冲标识
     */
    public static class BlueOrRed {

        /**
         * 蓝票
         */
        public static final String BLUE_INVOICE = "0";

        /**
         * 红票
         */
        public static final String RED_INVOICE = "1";
    }

    /**
     * 商品行类型
     */
    public static class ItemRowType {
        /**
         * 商品行
         */
        public static final String ITEM_ROW = "0";
        /**
         * 被折扣行
         */
        public static final String DEDUCATING_ROW = "1";
        /**
         * 折扣行
         */
        public static final String DEDUCATED_ROW = "2";
    }

    /**
     * 发票-清单标记
     */
    public static class InventoryMark {

        /**
         * 不是清单
         */
        public static final String NO = "0";

        /**
         * 清单
         */
        public static final String YES = "1";
    }

    /**
     * 发票-是否为电子纸票
     */
    public static class IsElePaper {

        /**
         * 不是
         */
        public static final String NO = "0";

        /**
         * 是
         */
        public static final String YES = "1";
    }

    /**
     * 是否记录银行信息到备注
     */
    public static class RemarkBankEnum {

        /**
         * 不记录到备注
         */
        public static final String NO = "N";

        /**
         * 记录到备注
         */
        public static final String YES = "Y";
    }

}
