/*
 * Holds the string keys for the fields of the form whose id is FORM_ID, plus two nested holders of
 * the coded values that some of those fields take. Every constant is a public static final String
 * set from a literal, so it is a compile-time constant. Other classes that use it get the value
 * inlined when compiled, and must be recompiled after a key changes. Most keys are the constant's
 * name in lower case, but ABOLISHREASON maps to the mixed-case "abolishReason" and VEHICLEUUID to
 * the bare "uuid". Keys therefore have to be matched exactly as written. The class has no state
 * and no methods.
 */
package kd.imc.bdm.common.constant.table;

/**
 * sim_vatinvoice_vehicles 常量类
 */
public class SimVatinvoiceVehiclesConstant {
    /**
     * 单据ID
     */
    public static final String FORM_ID = "sim_vatinvoice_vehicles";

    /**
     * 购方名称
     */
    public static final String BUYERNAME = "buyername";

    /**
     * 批次号
     */
    public static final String BATCHNO = "batchno";

    /**
     * 购方纳税人识别号
     */
    public static final String BUYERTAXNO = "buyertaxno";

    /**
     * 销方单位名称
     */
    public static final String SALERNAME = "salername";

    /**
     * 销货单位纳税人识别号
     */
    public static final String SALERTAXNO = "salertaxno";

    /**
     * 合计金额
     */
    public static final String TOTALAMOUNT = "totalamount";

    /**
     * 开票金额
     */
    public static final String INVOICEAMOUNT = "invoiceamount";

    /**
     * 合计税额
     */
    public static final String TOTALTAX = "totaltax";

    /**
     * 发票代码
     */
    public static final String INVOICECODE = "invoicecode";

    /**
     * 发票号码
     */
    public static final String INVOICENO = "invoiceno";

    /**
     * 开票日期
     */
    public static final String ISSUETIME = "issuetime";

    /**
     * 校验码
     */
    public static final String CHECKCODE = "checkcode";

    /**
     * 电子发票信息-发票状态
     */
    public static final String INVOICESTATUS = "invoicestatus";

    /**
     * 原发票代码
     */
    public static final String ORIGINALINVOICECODE = "originalinvoicecode";

    /**
     * 原发票号码
     */
    public static final String ORIGINALINVOICENO = "originalinvoiceno";
    /**
     * 原开票日期
     */
    public static final String ORIGINALISSUETIME = "originalissuetime";

    /**
     * 开票类型 0、正数 1、负数
     */
    public static final String ISSUETYPE = "issuetype";

    /**
     * 开票组织
     */
    public static final String ORGID = "orgid";

    /**
     * 单据编号
     */
    public static final String BILLNO = "billno";

    /**
     * 开票组织
     */
    public static final String TAXORG = "taxorg";
    /**
     * 收款人
     */
    public static final String PAYEE = "payee";
    /**
     * 复核人
     */
    public static final String REVIEWER = "reviewer";
    /**
     * 开票人
     */
    public static final String DRAWER = "drawer";
    /**
     * 身份证件号码
     */
    public static final String BUYERCARDNO = "buyercardno";
    /**
     * 创建时间
     */
    public static final String CREATETIME = "createtime";
    /**
     * 车辆识别代码/车架号码
     */
    public static final String VEHICLEIDCODE = "vehicleidcode";
    /**
     * 机动车合格证编号
     */
    public static final String CERTIFICATENUM = "certificatenum";
    /**
     * 发动机/电机号码
     */
    public static final String ENGINENUM = "enginenum";
    /**
     * 商检单号
     */
    public static final String COMMODITYINSPECTIONNUM = "commodityinspectionnum";
    /**
     * 进口证明书编号
     */
    public static final String IMPORTCERTIFICATE = "importcertificate";
    /**
     * 税控设备编码
     */
    public static final String JQBH = "jqbh";

    /**
     * 版本
     * {@link VersionEnum}
     */
    public static final String VERSION = "version";

    /**
     * 销售方地址
     */
    public static final String SALERADDRESS = "saleraddress";
    /**
     * 销售方电话
     */
    public static final String SALERPHONE = "salerphone";
    /**
     * 销售方账号
     */
    public static final String SALERACCOUNT = "saleraccount";
    /**
     * 销售方开户行
     */
    public static final String SALERBANKNAME = "salerbankname";

    /**
     * Key "overtaxcode"; like most constants here its value is the constant's name in lower case,
     * and it sits among the tax authority and seller keys.
     */
    public static final String OVERTAXCODE = "overtaxcode";
    /**
     * 主管税务机关代码
     */
    public static final String TAXAUTHORITYCODE = "taxauthoritycode";
    /**
     * 主管税务机关名称
     */
    public static final String TAXAUTHORITYNAME = "taxauthorityname";
    /**
     * 限载吨位
     */
    public static final String TOTALTON = "totalton";
    /**
     * 限乘人数
     */
    public static final String LIMITEPEOPLE = "limitepeople";
    /**
     * 代开标识
     * 0：正常，1：已代开
     */
    public static final String PROXYMARK = "proxymark";
    /**
     * 备注
     */
    public static final String REMARK = "remark";
    /**
     * 作废日期
     */
    public static final String INVALIDDATE = "invaliddate";

    /**
     * 车辆识别id
     */
    public static final String VEHICLEID = "vehicleid";

    /**
     * orderNo前缀
     */
    public static final String orderNoPrefix = "vehicle_";

    /**
     * 订单号
     */
    public static final String ORDERNO = "orderno";

    /**
     * 发票类型
     */
    public static final String INVOICETYPE = "invoicetype";

    /**
     * 车辆类型
     */
    public static final String VEHICLETYPE = "vehicletype";

    /**
     * 厂牌型号
     */
    public static final String BRANDMODEL = "brandmodel";

    /**
     * 车辆产地
     */
    public static final String PRODUCINGAREA = "producingarea";

    /**
     * 生产厂家名称
     */
    public static final String PRODUCINGNAME = "producingname";

    /**
     * 税率
     */
    public static final String TAXRATE = "taxrate";
    /**
     * 商品编码
     */
    public static final String GOODSCODE = "goodscode";
    /**
     * 零税率标识
     */
    public static final String ZEROTAXMARK = "zerotaxmark";
    /**
     * 优惠政策标识
     */
    public static final String TAXPREMARK = "taxpremark";
    /**
     * 增值税特殊管理
     */
    public static final String ZZSTSGL = "zzstsgl";

    /**
     * Key "skm"; like every constant in this class it is only a field name, and nothing here
     * checks what is stored under it.
     */
    public static final String SKM = "skm";
    /**
     * 车辆发票状态
     */
    public static final String ISSUESTATUS = "issuestatus";
    /**
     * 车辆发票开票结果
     * 1：开票中，2：开票成功，3：开票失败
     */
    public static final String RESULT = "result";
    /**
     * 作废人
     */
    public static final String INVALIDER = "invalider";

    /**
     * 单据来源
     * {@link BillSourceEnum}
     */
    public static final String BILLSOURCE = "billsource";

    /**
     * 开具方式
     * 1：单张，2：批量
     */
    public static final String ISSUESOURCE = "issuesource";

    /**
     * 作废原因
     */
    public static final String ABOLISHREASON = "abolishReason";

    /**
     * 第三方账号
     */
    public static final String ACCOUNT = "account";

    /**
     * The constant is named VEHICLEUUID but its key is the generic "uuid", so a search for
     * "vehicleuuid" finds nothing and this key is the same text as any other "uuid" field.
     */
    public static final String VEHICLEUUID = "uuid";

    /**
     * GOVORDERNO ("govorderno") is a separate key from ORDERNO ("orderno"), so reading one does
     * not give the value of the other.
     */
    public static final String GOVORDERNO = "govorderno";

    /**
     * 全电发票号码
     */
    public static final String ALLETAXINVOICENO = "alletaxinvoiceno";

    /**
     * 特殊业务类型
     */
    public static final String SPECIALTYPE = "specialtype";

    /**
     * 系统来源
     */
    public static final String SYSTEMSOURCE = "systemsource";

    /**
     * Codes for the field keyed by VERSION, "0" for old and "1" for new. Despite the name this is
     * a class of String constants, not a Java enum, so there is no values() list or type check.
     * Compare with string equality such as VersionEnum.NEW.equals(value), since == on strings
     * checks identity.
     */
    public static class VersionEnum {
        /**
         * 旧版
         */
        public static final String OLD = "0";

        /**
         * 新版
         */
        public static final String NEW = "1";
    }

    /**
     * Codes for the field keyed by BILLSOURCE, the strings "1" to "5" in the order download, add,
     * Excel import, system-generated, waiting for import. Like VersionEnum it is a plain class, so
     * an unknown code such as "6" is not rejected in this file. Values must be compared as
     * strings, for example BillSourceEnum.EXCEL.equals(value) for "3".
     */
    public static class BillSourceEnum {
        /**
         * 下载
         */
        public static final String INPUT_DOWNLOAD = "1";

        /**
         * 新增
         */
        public static final String ADD = "2";

        /**
         * excel导入
         */
        public static final String EXCEL = "3";

        /**
         * 系统生成
         */
        public static final String SYSTEM = "4";

        /**
         * 待导入
         */
        public static final String WAIT_IMPORT = "5";

    }

}
