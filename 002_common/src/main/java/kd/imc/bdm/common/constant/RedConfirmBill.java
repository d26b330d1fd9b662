/*
 * Gathers the field and form keys of the red confirmation bill, plus nested sets of string codes
 * for who entered the bill, its source, dialogs, applicant, upload and issue states, and whether
 * the seller must confirm. It extends BaseInvoiceConstant, so inherited keys are reached through
 * this class too. ApplicantEnum and Applicant carry the same two codes, "1" for buyer and "2" for
 * seller. IssueStatus uses "0" for success and "2" for not yet issued, so its states are not
 * ordered by number.
 */
package kd.imc.bdm.common.constant;

/**
 * 发票-红字确认单
 */
public class RedConfirmBill extends BaseInvoiceConstant {

    /**
     * Form id of the bill; dialog form ids are kept separately in Dialog.
     */
    public static final String TABLE_ID = "sim_red_confirm_bill";
    /**
     * 条目
     */
    public static final String ITEMS_KEY = "items";

    public static final String ORG = "org";
    public static final String NUMBER = "number";
    public static final String APPLICANT = "applicant";

    /**
     * REDREASON, APPLICANT, BUYERPROPERTY and IS_ELE_PAPER hold the same key strings as the
     * like-named constants in VatInvoice, so both forms use identical names for these fields.
     */
    public static final String REDREASON = "redreason";

    /**
     * Upload codes run from "0" to "3" in UploadStatus, where "3" marks a repair rather than a
     * success or a failure.
     */
    public static final String UPLOADSTATUS = "uploadstatus";
    public static final String UPLOADDATE = "uploaddate";
    public static final String CREATEORG = "createorg";

    public static final String USEORG = "useorg";
    /**
     * Same key string as VatInvoice.ISSUESTATUS, with an underscore only in the constant name
     * here.
     */
    public static final String ISSUE_STATUS = "issuestatus";
    public static final String BUYERPHONE = "buyerphone";
    public static final String BUYEREMAIL = "buyeremail";
    public static final String STATUS = "status";
    public static final String CONFIRM_STATUS = "confirmstatus";
    public static final String SOURCE = "source";
    public static final String IS_ELE_PAPER = "iselepaper";
    public static final String FAIL_REASON = "failreason";

    public static final String ENTER_IDENTITY = "enteridentity";
    public static final String ORIGINAL_INVOICE_AMOUNT = "originalinvoiceamount";
    public static final String ORIGINAL_TOTAL_TAX = "originaltotaltax";
    public static final String PAPER_FLAG = "paperflag";
    public static final String CONFIRM_DATE = "confirmdate";
    public static final String ORIGINAL_SPECIAL_TYPE = "originalspecialtype";
    public static final String ORIGINAL_INVOICE_TYPE = "originalinvoicetype";

    public static final String BUYERPROPERTY = "buyerproperty";
    public static final String BATCHSTATUS = "batchstatus";
    public static final String INTERFACECODE = "interfacecode";

    /**
     * TRAVELERS and VESSEL_VEHICHE name the same entry keys as VatInvoice.TRAVELER_ITME and
     * VESSEL_VEHICHE_ITEM.
     */
    public static final String TRAVELERS = "travelers";
    public static final String VESSEL_VEHICHE = "vehichevesselships";

    /**
     * Its codes start at "0" for seller, whereas ApplicantEnum starts at "1" for buyer, so the two
     * sets must not be swapped.
     */
    public static class EnterIdentityEnum {
        /**
         * 红字确认单状态 - 卖家录入
         */
        public static final String SELLER_ENTER = "0";
        /**
         * 红字确认单状态 - 买家录入
         */
        public static final String BUYER_ENTER = "1";
    }

    /**
     * Source codes are sparse strings ("1", "2", "4", "5", "10"); "10" must be matched whole, not
     * by its leading "1".
     */
    public static class SourceEnum {
        /**
         * 单据来源 - 新增
         */
        public static final String ADD = "1";
        /**
         * 单据来源 - 下载
         */
        public static final String DOWN = "2";
        /**
         * 单据来源 - 接口
         */
        public static final String API = "4";
        /**
         * 单据来源 - 单据
         */
        public static final String BILL = "5";
        /**
         * 单据来源 - 匹配
         */
        public static final String MATCH = "10";
    }

    /**
     * Form ids of the dialogs opened from the bill, separate from TABLE_ID.
     */
    public static class Dialog {
        /**
         * 新增红字发票信息表
         */
        public static final String ADD = "sim_red_confirm_bill_add";
        /**
         * 下载录入红字发票信息表
         */
        public static final String DOWN = "sim_red_confirm_bill_down";
        /**
         * 分发确认单
         */
        public static final String ISSUE = "sim_red_confirmbill_issue";
        /**
         * 选择账号提示框
         */
        public static final String CHOOSE_ACCOUNT = "sim_red_coinfirm_account";

    }

    /**
     * 申请方
     */
    public static class ApplicantEnum {
        /**
         * 申请方 - 买家
         */
        public static final String BUYER = "1";
        /**
         * 申请方 - 卖家
         */
        public static final String SELLER = "2";
    }

    /**
     * 红字确认单上传状态
     */
    public static class UploadStatus {
        /**
         * 上传状态 - 未上传
         */
        public static final String NOT_UPLOAD = "0";
        /**
         * 上传状态 - 成功
         */
        public static final String UPLOADED = "1";
        /**
         * 上传状态 - 失败
         */
        public static final String UPLOAD_FAIL = "2";
        /**
         * 上传状态 - 修复
         */
        public static final String UPLOAD_REPAIR = "3";
    }

    /**
     * 红字确认单分发状态
     */
    public static class IssueStatus {
        /**
         * 分发状态 - 成功
         */
        public static final String ISSUE_SUCCESS = "0";
        /**
         * 分发状态 - 分发中
         */
        public static final String ISSUEING = "1";
        /**
         * 分发状态 - 未分发
         */
        public static final String NOT_ISSUE = "2";
        /**
         * 分发状态 - 分发失败
         */
        public static final String ISSUE_FAIL = "3";
    }

    /**
     * 红字确认单是否需要卖方确认
     */
    public static class ConfirmationTypeEnum {
        /**
         * 卖方是否确认 - 是
         */
        public static final String CONFIRMATION_YES = "Y";
        /***
         * 卖方是否确认 - 否
         */
        public static final String CONFIRMATION_NO = "N";
    }

    /**
     * 红字确认单 - 申请方
     */
    public static class Applicant {
        /**
         * 申请方 - 买方
         */
        public static final String BUYER = "1";
        /**
         * 申请方 - 卖方
         */
        public static final String SALER = "2";
    }

}
