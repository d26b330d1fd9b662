/*
 * Defines the string keys by which the original bill form, its item rows and related entities are
 * read and written, together with nested groups of string codes that the bill's status, flag and
 * type fields take. Every member is a static constant except isSpecialSourcType, which tests a
 * value against the bill source type codes, so the class shares no mutable state and needs no call
 * order. Keys and codes are plain Strings, so a mistyped key, or a code compared with == instead
 * of equals, is not caught by the type system.
 */
package kd.imc.bdm.common.constant.table;

/**
 * Used only through its static names; it declares no instance fields.
 */
public class OriginalBillConstant {

    // 单据标识
    public static final String FORM_ID = "sim_original_bill";
    /**
     * Key of the item entry; its text is FORM_ID's text plus _item, but it is a separate literal,
     * so it does not follow if FORM_ID is changed.
     */
    public static final String ITEM_KEY = "sim_original_bill_item";

    public static final String ID = "id";
    public static final String BATCHBELONG = "batchbelong";
    public static final String BILLNO = "billno";// 单据编号
    public static final String BILLDATE = "billdate";// 单据日期
    public static final String TOTALTAX = "totaltax";// 合计税额
    public static final String OLDTOTALAMOUNT = "oldtotalamount";// 不含税合计金额
    public static final String INVOICEAMOUNT = "invoiceamount";
    public static final String TOTALAMOUNT = "totalamount";
    public static final String BILLTAXRATE = "billtaxrate";// 适用税率
    public static final String CONFIRMAMOUNT = "confirmamount";// 确认台账金额(原币)
    public static final String BLUEINVOICECODE = "blueinvoicecode";// 蓝票发票代码
    public static final String BLUEINVOICENO = "blueinvoiceno";// 蓝票发票号码
    /**
     * The key text is originalissuetime, the same string as ORIGINALISSUETIME further down, so
     * both constants address one field even though this name says blue issue time.
     */
    public static final String BLUEISSUETIME = "originalissuetime";// 蓝票开票时间
    public static final String ORIGINAL_ETAX_INVOICENO = "originaletaxinvoiceno";// 电子普票票据号码
    public static final String TAXADJUST = "taxadjust";// 税金调整
    /**
     * Codes for this field are the ConfirmStateEnum values below, running from 0 unconfirmed to 2
     * confirmed.
     */
    public static final String CONFIRMSTATE = "confirmstate";// 确认状态
    public static final String CURRENCY = "currency";// 币别
    public static final String EXCHANGERATE = "exchangerate";// 汇率
    public static final String BILLTYPE = "billtype";
    /**
     * Dotted path to the name property of the object under BILLTYPEBASE (billtypebase), distinct
     * from the BILLTYPE key billtype.
     */
    public static final String BILLTYPE_NAME = "billtypebase.name";// 单据类型名称
    public static final String WXID = "wxid";
    public static final String ABOLISHREASON = "abolishreason";
    public static final String ACCOUNT = "account";
    public static final String COBUYER_FLAG = "cobuyerflag";
    public static final String MAIN_ISSUED_AMOUNT = "mainissuedamount";// 本次开票总金额（不含税）
    public static final String MAIN_ISSUED_TAX = "mainissuedtax";// 本次开票总税额
    public static final String SURPLUS_AMOUNT = "surplusamount";// 剩余总金额（不含税）
    public static final String SURPLUS_TAX = "surplustax";// 剩余金额税额
    public static final String MAIN_TAX_DEVIATION = "maintaxdeviation";// 税额偏差
    public static final String TOTALAMOUNTDEVIATION = "totalamountdeviation";// 合计金额偏差
    /**
     * Holds a SplitOrMergeFlagEnum code; see that class for how split and merge combine into one
     * digit.
     */
    public static final String SPLIT_OR_MERGE_FLAG = "splitormergeflag";// 合并拆分标记
    public static final String BIZ_TYPE = "biztype";// 业务类型
    public static final String AUDIT_SUGGESTION = "auditsuggestion";
    /**
     * Dotted path to the name of settlementorgbase, which is not the same key as SETTLEMENT_ORG
     * (settlementorg).
     */
    public static final String SETTLEMENT_ORGBASE_NAME = "settlementorgbase.name";// 结算单位名称
    public static final String BOTPTYPE = "botptype";// 下推类型
    /**
     * Takes the MergeLable codes 1 or 2; the key keeps the spelling lable, as does the nested
     * class.
     */
    public static final String MERGELABLE = "mergelable";// 合并标签
    public static final String INVOICE_CODE = "invoicecode";
    public static final String INVOICE_NO = "invoiceno";
    public static final String ISSUE_TIME = "issuetime";
    public static final String INVOICE_STATUS = "invoicestatus";
    public static final String INVOICED_TOTAL_AMOUNT = "invoicedtotalamount";
    public static final String INVOICED_TAX = "invoicedtax";
    public static final String INVOICED_AMOUNT = "invoicedamount";
    public static final String BILL_COMPLETE = "billcomplete";
    /**
     * Holds an Editable code, where 0 means editable and 1 means not, the reverse of reading 0 as
     * false.
     */
    public static final String EDITABLE ="editable";
    /**
     * Takes CloseStatusEnum codes, 0 open and 1 closed.
     */
    public static final String CLOSESTATUS = "closestatus";// 关闭状态
    /**
     * Takes the letter codes of BillSourceTypeEnum, where isSpecialSourcType sets B, C and D apart
     * from A; unlike BILLSOURCE, whose codes in BillSourceEnum are digits.
     */
    public static final String BILLSOURCETYPE = "billsourcetype";

    // 外币金额字段
    public static final String FOREIGN_ISSUED_AMOUNT = "foreignissuedamount";// 已开金额
    /**
     * Foreign-currency counterparts of the bill amounts; each is its own key, and this class does
     * no conversion between them and the local amounts.
     */
    public static final String FOREIGN_INVOICE_AMOUNT = "foreigninvoiceamount";// 蓝票总金额（不含税）
    public static final String FOREIGN_TAX = "foreigntax";// 蓝票总税额
    public static final String FOREIGN_TOTAL_AMOUNT = "foreigntotalamount";// 蓝票合计金额（含税）/业务单据总金额
    public static final String FOREIGN_ISSUED_TOTAL_AMOUNT = "foreignissuedtotalamount";// 已开合计金额（含税）
    public static final String FOREIGN_ISSUED_TAX = "foreignissuedtax";// 已开税额
    public static final String FOREIGN_TAX_DIFFERENCE = "foreigntaxdifference";// 税额差额
    public static final String FOREIGN_TOTAL_DIFFERENCE = "foreigntotaldifference";// 合计金额差额（含税）

    /**
     * FROM_CURR and TO_CURR name the source and local currency of one conversion; the three keys
     * after them hold the table, date and rate that go with that pair.
     */
    public static final String FROM_CURR = "fromcurr";// 原币
    public static final String TO_CURR = "tocurr";// 本位币
    public static final String EXRATE_TABLE = "exratetable";// 汇率表
    public static final String EXCHANGEDATE = "exchangedate";// 折算日期
    /**
     * A different key from EXCHANGERATE (exchangerate) above; reading one does not give the other.
     */
    public static final String EXRATE = "exrate";// 汇率

    public static final String QUOTATION = "quotation";// 报价方式
    // 拓展功能
    public static final String ITEMCOUNT = "itemcount";// 项数
    /**
     * Takes IsElePaper codes, where 1 means yes.
     */
    public static final String IS_ELE_PAPER = "iselepaper";
    public static final String CROSSCITYSIGN_TAXVERIFYNO = "crosscitytaxverifyno";// 完税证明编号

    // 辅助工具
    public static final String VALIDSTATE = "validstate";// 有效性状态
    /**
     * Takes SplitEnum codes; 0 means the bill may be split, so a zero here does not mean off.
     */
    public static final String SPLIT = "split";// 拆分标记
    /**
     * Takes PriorityEnum codes, 0 normal and 1 urgent.
     */
    public static final String PRIORITY = "priority";// 紧急程度
    /**
     * Takes HSBZEnum codes: 1 when amounts include tax, 0 when they do not.
     */
    public static final String HSBZ = "hsbz";// 含税标识

    // 基本信息
    public static final String JQBH = "jqbh";// 金税机器编码
    public static final String TERMINALNO = "terminalno";// 终端号
    public static final String SYSTEMSOURCE = "systemsource";// 系统来源
    /**
     * Takes the four TaxationStyleEnum codes; ZSFSCallbackKey has one callback key for each of the
     * same four styles.
     */
    public static final String TAXATIONSTYLE = "taxationstyle";// 征收方式
    /**
     * Takes BillPropertiesEnum codes, 1 for blue and -1 for red; the minus sign is part of the
     * stored string.
     */
    public static final String BILLPROPERTIES = "billproperties";// 票据属性
    public static final String BILLREMARK = "billremark";
    public static final String BUYERNAME = "buyername";// 购方名称
    public static final String BUYERTAXNO = "buyertaxno";// 购方税号
    public static final String BUYERADDR = "buyeraddr";// 购方地址
    public static final String BUYERBANK = "buyerbank";// 购方银行账号
    public static final String BUYERPERSONNAME = "buyerpersonname";// 购方联系人
    public static final String BUYERPHONE = "buyerphone";// 购方电话
    public static final String BUYEREMAIL = "buyeremail";// 购方邮箱
    /**
     * Takes BuyerPropertyEnum codes 0, 1 or 2.
     */
    public static final String BUYERPROPERTY = "buyerproperty";

    // 销方信息
    public static final String SALERBANK = "salerbank";// 销方银行账号
    public static final String SALERTAXNO = "salertaxno";// 销方税号
    public static final String SALERADDR = "saleraddr";// 销方地址
    public static final String SALERNAME = "salername";// 销方名称

    // 发票信息
    public static final String INVOICETYPE = "invoicetype";// 发票类型
    public static final String INVOICEREMARK = "invoiceremark";// 发票备注
    public static final String DRAWER = "drawer";// 开票人
    public static final String PAYEE = "payee";// 收款人
    public static final String REVIEWER = "reviewer";// 复核人

    // 合同信息
    public static final String CONTRACTNO = "contractno";// 合同编号
    public static final String PURCHASERNAME = "purchasername";// 采购方名称
    public static final String PURCHASERCONTACT = "purchasercontact";// 采购方联系人
    public static final String CONTRACTDATE = "contractdate";// 合同日期
    public static final String CONTRACTAMOUNT = "contractamount";// 合同金额
    public static final String PURCHASERPHONE = "purchaserphone";// 采购方联系电话
    public static final String SUPPLIERNAME = "suppliername";// 供应商名称
    public static final String SUPPLIERCONTACT = "suppliercontact";// 供应商联系人
    public static final String SUPPLIERPHONE = "supplierphone";// 供应商联系电话

    public static final String ORG_ID = "orgid";

    public static final String DEDUCTION = "deduction";

    public static final String CREATEDATE = "createdate";
    // 原始单据序号
    public static final String ORIGINBILLSEQ = "originbillseq";
    // 数据来源
    public static final String BILLSOURCE = "billsource";

    // 特定类型
    public static final String SPECIALTYPE = "specialtype";
    // 专用业务编号
    public static final String SPECIALINDUSTRYNUMBER = "specialindustrynumber";

    // 蓝票发票类型
    public static final String BLUEINVOICETYPE = "blueinvoicetype";
    /**
     * Red-reason descriptions and their codes are defined in RedReasonEnum in this package.
     */
    public static final String REDREASON = "redreason";

    public static final String MERGEKEY = "mergekey";

    // 商品行的字段
    public static final String PRODUCTTYPE = "producttype";
    // 商品信息编码(折扣行)
    public static final String INFOCODE = "infocode";
    /**
     * Same key text as BLUEISSUETIME; either constant reads and writes this one field.
     */
    public static final String ORIGINALISSUETIME = "originalissuetime";

    // 申请人
    public static final String APPLICANT = "applicant";

    // 源单字段
    public static final String ORIBUYERNAME = "oribuyername";
    public static final String ORIBUYERADDR = "oribuyeraddr";
    public static final String ORIBUYERBANK = "oribuyerbank";
    // 拆分、合并规则
    public static final String SPLITRULE = "splitrule";
    /**
     * Paired with SPLITRULE just above; both are bill-level keys, separate from the SPLIT and
     * SPLIT_OR_MERGE_FLAG keys.
     */
    public static final String MERGERULE = "mergerule";

    // 扩展文本字段
    public static final String TEXTFIELD5 = "textfield5";
    public static final String TEXTFIELD4 = "textfield4";
    public static final String TEXTFIELD3 = "textfield3";
    public static final String TEXTFIELD2 = "textfield2";
    public static final String TEXTFIELD1 = "textfield1";
    // 单据状态
    public static final String BILLSTATUS = "billstatus";
    // 下推单据参数
    public static final String BOTPPARAMCONFIG = "botpparamconfig";

    // 销售单位
    public static final String SALES_ORG = "salesorg";
    // 结算单位
    public static final String SETTLEMENT_ORG = "settlementorg";
    public static final String CAPITAL_ORG = "capitalorg";

    public static final String GOODSTYPE = "goodstype";
    public static final String CUSTOMNAME = "customname";

    // 单据类型
    public static final String BILLTYPEBASE = "billtypebase";

    public static final String CREATOR = "creator";
    /**
     * Dotted path to the name of the object under CREATOR.
     */
    public static final String CREATOR_NAME = "creator.name";
    /**
     * Mixed-case key invoiceContent; its codes are in InvoiceContentEnum, and
     * InvoiceContentChangeEnum holds a separate set.
     */
    public static final String INVOICECONTENT = "invoiceContent";
    public static final String OPERATOR = "operator";
    /**
     * Takes SalerOrBuyerEnum codes, 0 seller and 1 buyer.
     */
    public static final String SALERORBUYER = "salerorbuyer";
    public static final String SIMPLEADDRESS = "simpleaddress";
    public static final String DETAILADDRESS = "detailaddress";
    // 租赁期间
    public static final String LEASEDATE = "leasedate";
    public static final String CROSSCITYSIGN = "crosscitysign";
    // 面积单位
    public static final String AREAUNIT = "areaunit";

    // 省市区
    public static final String PROVINCEADDRESS = "provinceAddress";
    public static final String CITYADDRESS = "cityAddreess";
    // 线上合同编号
    public static final String ONLINECONTRACTENO = "onLineContracteNo";

    // 建筑物名称
    public static final String BUILDINGNAME = "buildingname";
    // 土地纳税号
    public static final String LANDTAXNO = "landtaxno";
    // 房源
    public static final String ESTATEID = "estateid";
    // 起租日
    public static final String STARTLEASEDATE = "startleasedate";
    // 止租日
    public static final String ENDLEASEDATE = "endleasedate";
    // 楼盘号
    public static final String ESTATECODE = "estatecode";

    public static final String APPROVEDPRICE = "approvedprice";
    public static final String ACTUALTURNOVER = "actualturnover";

    /**
     * PUSHAMOUNT with UNPUSHAMOUNT, and PUSHLOCALAMOUNT with UNPUSHLOCALAMOUNT, form pushed and
     * unpushed pairs in a plain and a local form; the Item class repeats the pattern per row with
     * shorter keys such as pushamt.
     */
    public static final String PUSHAMOUNT = "pushamount";

    public static final String PUSHLOCALAMOUNT = "pushlocalamount";

    public static final String UNPUSHLOCALAMOUNT = "unpushlocalamount";

    public static final String UNPUSHAMOUNT = "unpushamount";

    /**
     * A separate key from CUSTOMNAME (customname) just above.
     */
    public static final String CUSTOMNAMEID = "customnameid";
    // 业务控制类型
    public static final String BIZCONTROLTYPE = "bizcontroltype";
    // 证件类型
    public static final String CARDTYPE = "cardtype";
    // 减免税类型
    public static final String REDUCTIONTAXTYPE = "reductiontaxtype";

    // 出行人
    public static final String TRAVELER = "traveler";
    // 出行人证件号码
    public static final String TRAVELCARDNO = "travelercardno";
    // 出行人证件类型
    public static final String TRAVELCARDTYPE = "travelercardtype";
    // 出行日期
    public static final String TRAVELDATE = "traveldate";
    // 出发地
    public static final String TRAVELSTARTPLACE = "travelerstartplace";
    // 到达地
    public static final String TRAVELENDPLACE = "travelerendplace";
    // 交通工具类型
    public static final String TRAVELTRANSPORTTYPE = "travelertransporttype";
    // 座位等级
    public static final String TRAVELSEATCLASS = "travelerseatclass";

    /**
     * Entity key travelers, paired with TRAVELER_FLEX; the vessel and vehicle pair below follows
     * the same ENTITY and FLEX naming.
     */
    public static final String TRAVELER_ENTITY = "travelers";

    public static final String TRAVELER_FLEX = "travelerflex";

    /**
     * Key text vehichevesselships as it stands; VehicheVesselItem at the end lists field keys
     * under the same spelling.
     */
    public static final String VESSEL_VEHICHE_ENTITY = "vehichevesselships";

    public static final String VESSEL_VEHICHE_FLEX = "vehichevesselflex";

    /**
     * 单据类型编码
     */
    public static class BillTypeNumEnum {
        /**
         * Plain String constants, not a Java enum, so they are matched with equals against bill
         * type numbers; each value ends in _BT_S.
         */
        public final static String ARFIN_STANDARD_NUM = "arfin_standard_BT_S";// 标准
        public final static String ARFIN_EXPENSE_NUM = "arfin_expense_BT_S";// 费用
        public final static String ARFIN_OTR_NUM = "arfin_other_BT_S";// 其他
        public final static String ARFIN_BORROW_NUM = "arfin_borrowar_BT_S";// 借款
        public final static String ARFIN_SERSAL_NUM = "arfin_sersal_BT_S";// 服务销售
        public final static String ARFIN_SALEFEE_NUM = "arfin_salefee_BT_S";// 销售费用
    }

    /**
     * 合并或拆分标记
     */
    public static class SplitOrMergeFlagEnum {
        /**
         * The digit reads as a sum: split adds 1 and merge adds 2, so a bill both split and merged
         * is 1 + 2 = 3. No code here computes it; the four values are fixed strings.
         */
        public final static String NO_SPLIT_NO_MERGE = "0";// 未拆分未合并
        public final static String SPLIT_NO_MERGE = "1";// 拆分未合并
        public final static String MERGE_NO_SPLIT = "2";// 合并未拆分
        public final static String SPLIT_MERGE = "3";// 拆分合并
    }

    /**
     * 单据来源类型
     */
    public static class BillSourceTypeEnum {
        /**
         * Letter codes A to D; only NORMAL_BILL falls outside isSpecialSourcType.
         */
        public final static String NORMAL_BILL = "A";
        public final static String RED_BILL = "B";
        public final static String INVALID_BILL = "C";
        public final static String REOPEN_BILL = "D";
    }

    /**
     * Calls equals on each constant rather than on the argument, so a null or non-String
     * sourceType simply gives false. For example "C" gives true, "A" gives false, and "c" gives
     * false because the match is case-sensitive.
     */
    public static boolean isSpecialSourcType(Object sourceType) {
        return BillSourceTypeEnum.RED_BILL.equals(sourceType) || BillSourceTypeEnum.INVALID_BILL.equals(sourceType)
               || BillSourceTypeEnum.REOPEN_BILL.equals(sourceType);
    }

    /**
     * 是否可编辑
     */
    public static class Editable {
        /**
         * Here 0 means yes and 1 means no; IsElePaper uses the opposite digits for yes and no, so
         * compare with the named constants, not a digit.
         */
        public final static String YES = "0";// 可编辑
        public final static String NO = "1";// 不可编辑
    }

    public static class Complete {
        /**
         * Same inversion as Editable: 0 is completed, 1 is not.
         */
        public final static String YES = "0";// 已补齐
        public final static String NO = "1";// 未补齐
    }

    /**
     * 合并标签
     */
    public static class MergeLable {
        /**
         * Values for MERGELABLE; the class holds only these two.
         */
        public final static String NUM_ONE = "1";
        public final static String NUM_TWO = "2";
    }

    /**
     * 关闭状态
     */
    public static class CloseStatusEnum {
        public final static String OPEN = "0";// 开启
        public final static String CLOSED = "1";// 关闭
    }

    /**
     * 确认状态
     */
    public static class ConfirmStateEnum {
        /**
         * Three ordered states: 0 none, 1 part, 2 all confirmed.
         */
        public final static String UNCONFIRMED = "0";// 未确认
        public final static String PART_CONFIRM = "1";// 部分确认
        public final static String CONFIRMED = "2";// 已确认
    }

    /**
     * 有效性状态
     */
    public static class ValidStateEnum {
        /**
         * Codes 1 and 2 both mark a bill as out of normal use, for different reasons; only 0 is
         * normal.
         */
        public final static String NORMAL = "0";// 正常有效
        public final static String SHELVE = "1";// 搁置
        public final static String ISSUE_END = "2";// 开票完毕
    }

    /**
     * 拆分标记
     */
    public static class SplitEnum {
        /**
         * 0 means splittable and 1 means not, so the constant named SPLIT holds the zero.
         */
        public final static String SPLIT = "0";// 可拆分
        public final static String UNSPLIT = "1";// 不可拆分
    }

    /**
     * 紧急程度
     */
    public static class PriorityEnum {
        public final static String NORMAL = "0";// 正常
        public final static String URGENT = "1";// 加急
    }

    /**
     * 含税标识
     */
    public static class HSBZEnum {
        public final static String NO_INCLUDE_TAX = "0";// 不含税
        public final static String INCLUDE_TAX = "1";// 含税
    }

    /**
     * 征收方式
     */
    public static class TaxationStyleEnum {
        /**
         * Each code has a matching ZSFSCallbackKey entry: 1 REDUCED_LEVY, 2 DIFFERENCE_LEVY, 0
         * NORMAL, 3 REDUCED_TAX.
         */
        public final static String NORMAL = "0";// 正常
        public final static String REDUCED_LEVY = "1";// 减按征收
        public final static String DIFFERENCE_LEVY = "2";// 差额征收
        public final static String REDUCED_TAX = "3";// 减免税
    }

    /**
     * 票据属性
     */
    public static class BillPropertiesEnum {
        /**
         * Blue is 1 and red is -1; BillSpecialEnum and BillPropertity carry the same two strings
         * under other names.
         */
        public final static String BLUE = "1";// 蓝票
        public final static String RED = "-1";// 红票
    }

    /**
     * 票据属性
     */
    public static class BillSpecialEnum {
        /**
         * Same values as BillPropertiesEnum; the two classes hold equal strings, so a value from
         * one matches the other.
         */
        public final static String BLUE = "1";// 蓝票
        public final static String RED = "-1";// 红票
    }

    /**
     * 是否企业
     */
    public static class BuyerPropertyEnum {
        public final static String ENTERPRISE = "0";// 企业
        public final static String PERSONAL = "1";// 个人
        public final static String NOT_ENTERPRISE_PERSONAL = "2";//非企业性单位/个人
    }

    /**
     * 商品行类型
     */
    public static class ProductTypeEnum {
        /**
         * Tells which source a goods row's data came from: 1 goods info, 2 material, 3 expense
         * item; Item.EXPENSEITEM and Item.MATERIELFIELD are row keys with matching names.
         */
        public final static String GOODSINFO = "1"; // 1商品信息
        public final static String MATERIAL = "2"; // 2物料信息
        public final static String EXPENSE_ITEM = "3"; // 3费用项目信息
    }

    /**
     * sales单据中购方或销方的标识
     */
    public static class SalerOrBuyerEnum {
        public final static String SALER = "0"; // 0：卖方（销方）
        public final static String BUYER = "1"; // 1：买方（购方）
    }

    /**
     * SALES单据中的发票内容不为一般发票的类型
     */
    public static class InvoiceContentEnum {
        /**
         * Field names here are lower camel case, unlike the other code groups, but they are still
         * static String constants.
         */
        public final static String redInfo = "1"; // 1：红字信息表
        public final static String bill = "2"; // 2：蓝票
    }

    /**
     * SALES单据中的发票内容变了
     */
    public static class InvoiceContentChangeEnum {
        /**
         * Three values, not a yes/no pair: -1 no, 0 no tax impact, 1 yes.
         */
        public final static String yes = "1"; // 1：是
        public final static String no = "-1"; // -1：否
        public final static String noImpact = "0"; // 0：不影响税收
    }

    /**
     * sales明细数据来源
     */
    public static class BillSourceEnum {
        /**
         * Digit codes 1 to 8 for the BILLSOURCE field; they differ from the letter codes of
         * BillSourceTypeEnum used with BILLSOURCETYPE.
         */
        public final static String EXCEL = "1"; // 1：excel导入
        public final static String BUSINESS_SYSTEM = "2"; // 2：业务系统推送
        public final static String BILL_PUSH = "3"; // 3：业务单据下推
        public final static String OTHER = "4"; // 4：其它
        public final static String SCAN = "5"; // 5：扫码提交
        public final static String NEW = "6"; // 6:新建
        public final static String SCAN_PUSH_TITLE = "7"; // 7:扫码下推抬头
        public final static String BGD_TITLE = "8";//8:闪电购新建
    }

    /**
     * 商品行
     */
    public static class Item {
        /**
         * Row-level field keys; several, such as ISSUEDAMOUNT or PUSHAMT, are row counterparts of
         * bill-level keys in the outer class.
         */
        public final static String ENTRYID = "entryid";// 分录主键
        public final static String SEQ = "seq";// 序号
        public final static String GOODSNAME = "goodsname";// 货物或应税劳务名称
        public final static String SPBM = "spbm";// 税收分类编码
        public final static String SPECIFICATION = "specification";// 规格型号
        public final static String UNIT = "unit";// 单位
        public final static String MODELNUMRATE = "modelnumrate";// 数量单位换算计算公式
        public final static String ORIMODELNUMRATE = "orimodelnumrate";// 原数量单位换算计算公式
        public final static String CURRENTMODELNUMRATE = "CURRENTMODELNUMRATE"; // 【数量单位换算计算公式】
        public final static String NUM = "num";// 数量
        public final static String UNITPRICE = "unitprice";// 单价
        public final static String TAXUNITPRICE = "taxunitprice";// 含税单价
        /**
         * ORI-prefixed keys such as this one, ORIGOODSNAME and ORINUM hold the original value
         * beside the current field of the same name without the prefix.
         */
        public final static String ORIUNITPRICE = "oriunitprice";// 原始单价
        public final static String AMOUNT = "amount";// 金额
        public final static String TAXAMOUNT = "taxamount";// 含税金额
        public final static String TAXRATE = "taxrate";// 税率
        public final static String TAX = "tax";// 税额
        public final static String ROWTYPE = "rowtype";// 行性质
        public final static String GOODSCODE = "goodscode";// 商品编码
        public final static String GOODSSIMPLENAME = "goodssimplename";// 商品简码
        public final static String POLICYCONTANTS = "policycontants";// 优惠政策内容
        public final static String REMARK = "remark";// 备注信息
        public final static String MATERIALTYPE = "materialtype";// 物料属性
        public final static String TAXRATECODEID = "taxratecodeid";// 税率字段主键
        public final static String GOODSID = "goodsid";// 商品字段主键
        /**
         * ISSUEDNUM, ORIISSUEDNUM and REMAINVALIDNUM are separate stored fields; nothing here
         * keeps the remaining number equal to the total minus the issued one.
         */
        public final static String ISSUEDNUM = "issuednum";// 已开数量
        public final static String ORIISSUEDNUM = "oriissuednum";// 原已开数量
        public final static String REMAINVALIDNUM = "remainvalidnum";// 剩余有效数量
        public final static String REMAINVALIDAMOUNT = "remainvalidamount"; // 剩余有效金额
        public final static String REMAINVALIDTAX = "remainvalidtax"; // 剩余有效税额
        public final static String POLICYLOGO = "policylogo"; // 优惠政策标识
        public final static String DISCOUNTAMOUNT = "discountamount";// 折扣金额
        public final static String DISCOUNTRATE = "discountrate"; // 折扣比例
        public final static String BILLSOURCEID = "billsourceid";// 产生折扣源头id
        public final static String ORIGOODSNAME = "origoodsname";// 原商品名称
        public final static String ORISPECIFICATION = "orispecification";// 原型号规格
        public final static String ORIUNIT = "oriunit";// 原单位
        public final static String ORIFROMTAXAMOUNT = "orifromtaxamount";// 提单原含税金额
        public final static String ORINUM = "orinum"; // 原始数量
        // 扩展字段
        public final static String EXTRAFIELD = "extrafield";
        public final static String EXTRAFIELD2 = "extrafield2";
        public final static String EXTRAFIELD3 = "extrafield3";
        public final static String EXTRAFIELD4 = "extrafield4";
        public final static String EXTRAFIELD5 = "extrafield5";
        // 差额征收
        public final static String TAXDEVIATION = "taxdeviation";
        /**
         * With TAXDEVIATION and NUMDEVIATION, these are the deviation keys used under difference
         * levy, whose basis, number or amount, is set by BENCHMARK.
         */
        public final static String AMOUNTDEVIATION = "amountdeviation";
        public final static String NUMDEVIATION = "numdeviation";
        public final static String DEDUCTEDPK = "deductedpk";

        public final static String COMBINEAMOUNT = "combineamount";// 合并金额

        public final static String ISSUEDAMOUNT = "issuedamount"; // 已开金额
        public final static String ISSUEDTAX = "issuedtax"; // 已开税额
        public final static String ISSUEDTOTALTAXAMOUNT = "issuedtotaltaxamount"; // 已开合计金额

        // 费用项目
        public static final String EXPENSEITEM = "expenseitem";

        public static final String MATERIELFIELD = "materielfield";
        // 行折扣
        public static final String ITEMDEDUCTION = "itemdeduction";
        // 折扣行对应原票商品行信息代码
        public static final String SOUCEINFOCODE = "sourceinfocode";
        // 折扣行对应原票商品行ID
        public static final String SOURCEINFODETAILID = "sourceinfodetailid";

        // 差额征收中基准方式(数量/金额)
        public static final String BENCHMARK = "benchmark";
        // 差额征收中原含税金额
        public static final String ORITAXAMOUNT = "oritaxamount";

        // 零数量行是否已下推
        public static final String ZEROPUSHFLAG = "zeropushflag";
        // 合并数量
        public static final String COMBINENUM = "combinenum";

        //本次开票金额
        public static final String FROM_TAX_PRICE = "fromtaxprice";
        /**
         * The FROM_ keys mirror the row's price, amount, tax and issued fields under a from
         * prefix, each its own stored field.
         */
        public static final String FROM_PRICE = "fromprice";
        public static final String FROM_AMOUNT = "fromamount";
        public static final String FROM_ISSUED_AMOUNT = "fromissuedamount";
        public static final String FROM_TAX = "fromtax";
        public static final String FROM_ISSUED_TAX = "fromissuedtax";
        public static final String FROM_DISCOUNT_AMOUNT = "fromdiscountamount";
        public static final String FROMTAXDEVIATION = "fromtaxdeviation";
        public static final String FROM_TAX_AMOUNT = "fromtaxamount";
        public static final String FROM_ISSUED_TAX_AMOUNT = "fromissuedtaxamount";
        public static final String COMBINE_LOCAL_AMOUNT = "combinelocalamount";

        /**
         * Key gift, though the constant is named GIFT_ROW; its codes come from GiftRowEnum.
         */
        public static final String GIFT_ROW = "gift";
        public static final String BLUE_INVOICE_ITEMID = "blueinvoiceitemid";

        /**
         * Row-level pushed and unpushed pairs for number, amount and local amount; bill-level keys
         * use the longer pushamount forms.
         */
        public static final String PUSHNUM = "pushnum";
        public static final String UNPUSHNUM = "unpushnum";
        public static final String PUSHAMT = "pushamt";
        public static final String UNPUSHAMT = "unpushamt";
        public static final String PUSHLOCALAMT = "pushlocalamt";
        public static final String UNPUSHLOCALAMT = "unpushlocalamt";
        // 拆分折扣方式
        public static final String DISCOUNTMODE = "discountmode";
        // 分摊规则核心源单单据类型
        public static final String COREBILLTYPE = "corebilltype";
        /**
         * COREBILL keys name the type, number, id, entry sequence and entry id of a core source
         * bill; the CONBILL keys below form a like set.
         */
        public static final String COREBILLNO = "corebillno";
        public static final String COREBILLID = "corebillid";
        public static final String COREBILLENTRYSEQ = "corebillentryseq";
        public static final String COREBILLENTRYID = "corebillentryid";

        public static final String CONBILLENTITY = "conbillentity";
        public static final String CONBILLNUMBER = "conbillnumber";
        public static final String CONBILLROWNUM = "conbillrownum";
        public static final String CONBILLID = "conbillid";
        public static final String CONBILLENTRYID = "conbillentryid";
        // 单位字段
        public static final String UNITFIELD = "unitfield";
        // 原始序号
        public static final String ORIGINALSEQ = "originalseq";
    }

    /**
     * 商品行是否赠品
     */
    public static class GiftRowEnum {
        /**
         * 0 normal row, 1 gift; used with Item.GIFT_ROW.
         */
        public final static String NORMAL = "0"; // 0:非赠品
        public final static String GIFT = "1"; // 1:是赠品
    }


    /**
     * 零数量行是否已下推
     */
    public static class ZeroPushFlagEnum {
        public final static String UNPUSH = "0"; // 0:未下推
        public final static String PUSHED = "1"; // 1:已下推
    }

    /**
     * 商品行优惠政策标识
     */
    public static class PolicyLogEnum {
        public final static String NO_USE = "0"; // 0:默认无文字，禁用
        public final static String USE = "1"; // 1:有文字，启用
    }

    /**
     * 商品行性质
     */
    public static class RowTypeEnum {
        /**
         * Codes 1 to 3 are kinds of row; 0 is named ALL.
         */
        public final static String ALL = "0"; // 全部
        public final static String DISCOUNT = "1"; // 折扣行
        public final static String NORMAL = "2"; // 正常
        public final static String BZK = "3"; // 被折扣行
    }

    /**
     * 商品行差额征收基准方式
     */
    public static class BenchMark {
        /**
         * 0 takes number as the basis, 1 amount; read through Item.BENCHMARK.
         */
        public final static String NUM = "0"; // 以数量为基准
        public final static String AMOUNT = "1"; // 以金额为基准
    }

    /**
     * 发票属性
     */
    public static class BillPropertity {
        /**
         * Same 1 and -1 strings as BillPropertiesEnum.
         */
        public final static String POSITIVE = "1"; // 蓝票
        public final static String NEGATIVE = "-1"; // 红票
    }

    /**
     * 弹窗
     */
    public static class Dialog {
        /**
         * Keys of pop-up forms, sharing the sim_ prefix of FORM_ID rather than being field keys.
         */
        public final static String IMPORT = "sim_original_bill_import";
        public final static String INVOICES_PREVIEW = "sim_original_invs_preview";
        public final static String SIM_ORI_PREVIEW = "sim_ori_preview";
        public final static String SIM_BILL_PROCESS = "sim_bill_process";
        public final static String SIM_SPLIT_PROCESS = "sim_split_process";
    }

    /**
     * 征收方式实体回调标识
     */
    public static class ZSFSCallbackKey {
        /**
         * Each key's text equals its constant name, one per TaxationStyleEnum code.
         */
        public final static String ZSFS_REDUCED_LEVY = "ZSFS_REDUCED_LEVY"; // 减按征收
        public final static String ZSFS_DIFFERENCE_LEVY = "ZSFS_DIFFERENCE_LEVY"; // 差额征收
        public final static String ZSFS_NORMAL = "ZSFS_NORMAL"; // 正常
        public final static String ZSFS_REDUCED_TAX = "ZSFS_REDUCED_TAX"; // 减免税
    }

    /**
     * 拆分折扣方式
     */
    public static class DiscountMode {
        /**
         * NULL is the literal text NULL, a real string, not a Java null.
         */
        public final static String NULL = "NULL";
        public final static String PERCENT = "PERCENT"; // 按比例
        public final static String TOTAL = "TOTAL"; // 按金额
        public final static String GIFT = "GIFT"; // 赠品单
    }

    
    public static class IsElePaper{
    	/**
    	 * Here 1 is yes, the opposite of Editable and Complete.
    	 */
    	public final static String NO = "0";//否
    	public final static String YES = "1";//是
    }
    /**
     * 车船税基础类
     *
     */
    public static class VehicheVesselItem {
        /**
         * Field keys for vehicle and vessel tax rows; PERIOD_DATE sits beside separate start and
         * end date keys, so the three are stored apart.
         */
        public final static String POLICY_NO = "policyno"; // 保单编号
        public final static String SHIPS_NO = "shipsno"; // 纳税编号
        public final static String PERIOD_DATE = "perioddate"; // 缴纳时段
        public final static String PERIOD_START_DATE = "periodstartdate"; // 缴纳时段开始日期
        public final static String PERIOD_END_DATE = "periodenddate"; // 缴纳时段结束日期
        public final static String VEHICLE_CODE = "vehiclecode"; // 车船代码
        public final static String VEHICLE_VESSEL_AMOUNT = "vehiclevesselamount"; // 车船金额
        public final static String VEHICLE_LATE_AMOUNT = "vehiclelateamount"; // 滞纳金额
        public final static String VEHICLE_TOTAL_AMOUNT = "vehicletotalamount"; // 合计金额
    }

}
