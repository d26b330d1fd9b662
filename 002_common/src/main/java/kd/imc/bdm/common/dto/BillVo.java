/*
 * Holds one source bill for invoicing. It carries header data such as buyer, seller, amounts, tax
 * flags and organisation codes, plus the detail lines and the lists and info objects for special
 * invoice content. Most fields carry a BeanFieldAnnotation with a lower-case key, and list fields
 * also name their element class; fastjson annotations keep three check flags out of output and let
 * four lists be read under alternate names. Several setters and getters normalise values, turning
 * blank text into an empty string or out-of-range flags into 0. The only real logic builds a quota
 * amount per invoice type: setInvoiceTypes(String, String, String) splits the type list, looks up
 * the tax equipment and an optional split rule, and passes both to getDevQuota, so splitMergeCode
 * must be set before that call.
 */
package kd.imc.bdm.common.dto;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.common.base.Splitter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.util.StringUtils;
import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.common.constant.InvoiceType;
import kd.imc.bdm.common.dto.allelespecial.BillBuildInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillCoBuyerItemVo;
import kd.imc.bdm.common.dto.allelespecial.BillEstateLeaseInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillEstateSaleInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillEstateSaleItemVo;
import kd.imc.bdm.common.dto.allelespecial.BillTravlerInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillVehicheVesselShipVo;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * Serializable as a whole object graph. The default constructor pre-creates the three info objects
 * and the detail list, while the other item lists start as null and their getters differ in how
 * they report that.
 */
public class BillVo implements Serializable {
    /**
     * Fixed serial version; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主单差异金额
     */
    @BeanFieldAnnotation(dynamicFiled = "maintaxdeviation")
    private BigDecimal mainTaxDeviation;

    /**
     * 单据编号
     */
    @BeanFieldAnnotation(dynamicFiled = "billno")
    private String billNo;

    /**
     * 单据日期
     */
    private String billDate;

    /**
     * 是否自动开票
     * 1 自动开票 0 不自动开票
     */
    private int autoInvoice;

    /**
     * 发票种类
     */
    @BeanFieldAnnotation(dynamicFiled = "invoicetype")
    private String invoiceType;

    /**
     * 是否优先开票
     * 1 优先开票 0 不优先开票
     */
    @BeanFieldAnnotation(dynamicFiled = "priority")
    private int priority;

    /**
     * 购销合同号
     */
    @BeanFieldAnnotation(dynamicFiled = "contractno")
    private String contractNo;

    /**
     * 合同金额
     */
    @BeanFieldAnnotation(dynamicFiled = "contractamount")
    private BigDecimal contractAmount;

    /**
     * 合同签订日期
     */
    private String contractDate;

    /**
     * 购方纳税人识别号
     */
    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String buyerTaxpayerId;

    /**
     * 购方客户名称
     */
    @BeanFieldAnnotation(dynamicFiled = "buyername")
    private String buyerName;

    /**
     * 购方客户编码
     */
    private String buyerCode;

    /**
     * 购方客户银行和账号
     */
    @BeanFieldAnnotation(dynamicFiled = "buyerbank")
    private String buyerBankAndAccount;

    /**
     * 购方客户地址和电话号码
     */
    @BeanFieldAnnotation(dynamicFiled = "buyeraddr")
    private String buyerAddressAndTel;

    /**
     * 购方客户属性
     * 0 -个人 1 -国企 2-三资企业
     */
    @BeanFieldAnnotation(dynamicFiled = "buyerproperty")
    private int buyerProperty;

    /**
     * 采购方名称
     */
    @BeanFieldAnnotation(dynamicFiled = "purchasername")
    private String purchaserName;

    /**
     * 货物类型
     * 1 -原材料 2 -产成品 3 -辅料等
     */
    private String goodsType;

    /**
     * 也叫合同名称
     */
    @BeanFieldAnnotation(dynamicFiled = "customname")
    private String customName;

    /**
     * 采购方联系人
     */
    @BeanFieldAnnotation(dynamicFiled = "purchasercontact")
    private String purchaserContact;

    /**
     * 采购方电话
     */
    @BeanFieldAnnotation(dynamicFiled = "purchaserphone")
    private String purchaserPhone;

    /**
     * 销方纳税人识别号
     */
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String sellerTaxpayerId;

    /**
     * 销方客户名称
     */
    @BeanFieldAnnotation(dynamicFiled = "salername")
    private String sellerName;

    /**
     * 销方客户银行和账号
     */
    @BeanFieldAnnotation(dynamicFiled = "salerbank")
    private String sellerBankAndAccount;

    /**
     * 销方客户地址和电话号码
     */
    @BeanFieldAnnotation(dynamicFiled = "saleraddr")
    private String sellerAddressAndTel;

    /**
     * 是否含税标志
     * 1 含税 0 不含税
     */
    @BeanFieldAnnotation(dynamicFiled = "hsbz")
    private int includeTaxFlag;

    /**
     * 机器编号
     */
    @BeanFieldAnnotation(dynamicFiled = "jqbh")
    private String deviceNo;

    /**
     * 终端号
     */
    @BeanFieldAnnotation(dynamicFiled = "terminalno")
    private String terminalNo;

    /**
     * 购方消息接收方手机号
     */
    @BeanFieldAnnotation(dynamicFiled = "buyerphone")
    private String buyerRecipientPhone;

    /**
     * 购方消息接收方邮箱
     */
    @BeanFieldAnnotation(dynamicFiled = "buyeremail")
    private String buyerRecipientMail;

    /**
     * 折扣
     */
    @BeanFieldAnnotation(dynamicFiled = "deduction")
    private BigDecimal deduction;

    /**
     * 开票人
     */
    @BeanFieldAnnotation(dynamicFiled = "drawer")
    private String drawer;

    /**
     * 收款人
     */
    @BeanFieldAnnotation(dynamicFiled = "payee")
    private String payee;

    /**
     * 审核人
     */
    @BeanFieldAnnotation(dynamicFiled = "reviewer")
    private String reviewer;

    /**
     * 单头备注
     */
    @BeanFieldAnnotation(dynamicFiled = "invoiceremark")
    private String remark;

    /**
     * 单据备注
     */
    @BeanFieldAnnotation(dynamicFiled = "billremark")
    private String note;

    /**
     * 拆分规则编码
     */
    @BeanFieldAnnotation(dynamicFiled = "splitrule")
    private String splitMergeCode;

    /**
     * 合并规则，合并时取此字段
     */
    @BeanFieldAnnotation(dynamicFiled = "mergerule")
    private String mergeRule;

    /**
     * 是否自动合并
     * 1 自动合并 0 手工合并
     */
    private int autoMerge;

    /**
     * 价税合计、含税总金额
     */
    @BeanFieldAnnotation(dynamicFiled = "totalamount")
    private BigDecimal includeTaxAmount = BigDecimal.ZERO;

    /**
     * 单据原价税合计
     */
    @BeanFieldAnnotation(dynamicFiled = "oldtotalamount")
    private BigDecimal originalIncludeTaxAmount = BigDecimal.ZERO;

    /**
     * 不含税金额
     */
    @BeanFieldAnnotation(dynamicFiled = "invoiceamount")
    private BigDecimal totalAmount = BigDecimal.ZERO;

    /**
     * 税额
     */
    @BeanFieldAnnotation(dynamicFiled = "totaltax")
    private BigDecimal totalTaxAmount = BigDecimal.ZERO;

    /**
     * 课征方式
     */
    @BeanFieldAnnotation(dynamicFiled = "taxationstyle")
    private String taxationStyle;

    /**
     * 单据属性
     * 1：正常 2：手工录入 3：协同
     */
    @BeanFieldAnnotation(dynamicFiled = "billproperties")
    private int billProperty;

    //购方银行（展示用）
    private String showBuyerBank;

    //销方银行（展示用）
    private String showSalerBank;

    /**
     * 系统来源
     */
    @BeanFieldAnnotation(dynamicFiled = "systemsource")
    private String systemSource;

    /**
     * Plain text code with no annotation key, kept next to the numeric orgId, which does carry
     * one.
     */
    private String orgCode;

    @BeanFieldAnnotation(dynamicFiled = "orgid")
    private Long orgId;

    /**
     * Kept as text, unlike the BigDecimal amounts around it, so any arithmetic on it needs a parse
     * first.
     */
    @BeanFieldAnnotation(dynamicFiled = "billtaxrate")
    private String taxRate;

    /**
     * Starts at zero rather than null, as do the four amount totals above, so adding to them on a
     * fresh bill needs no null check until a setter stores null.
     */
    @BeanFieldAnnotation(dynamicFiled = "confirmamount")
    private BigDecimal confirmAmount = BigDecimal.ZERO;

    @BeanFieldAnnotation(dynamicFiled = "confirmstate")
    private int confirmState;

    /**
     * 单据拆分状态
     * 0 已拆分  1 未拆分
     */
    @BeanFieldAnnotation(dynamicFiled = "split")
    private int splitState = 1;

    /**
     * 单据有效状态
     */
    @BeanFieldAnnotation(dynamicFiled = "validstate")
    private int validState;

    /**
     * 注销状态，自动发票单据状态
     */
    private int cancalState = 1;

    /**
     * 单据分录信息
     */
    @BeanFieldAnnotation(dynamicFiled = "sim_original_bill_item", classType = BillDetailVo.class)
    private List<BillDetailVo> billDetail;

    /**
     * 单据类型
     */
    @BeanFieldAnnotation(dynamicFiled = "billtype")
    private String billType;

    /**
     * billType字段对应的name属性
     */
    private String billTypeName;

    /**
     * 销售组织
     */
    @BeanFieldAnnotation(dynamicFiled = "salesorg")
    private String salesOrg;

    /**
     * 关账组织
     */
    @BeanFieldAnnotation(dynamicFiled = "settlementorg")
    private String closeOrg;

    /**
     * 资金组织
     */
    @BeanFieldAnnotation(dynamicFiled = "capitalorg")
    private String capitalOrg;

    @BeanFieldAnnotation(dynamicFiled = "splitormergeflag")
    private String splitOrMergeFlag; // 合并拆分标识 0-单据合并 1-单据拆分

    /**
     * 业务类型(物资采购...)
     */
    @BeanFieldAnnotation(dynamicFiled = "biztype")
    private String bizType;

    /**
     * 红蓝状态
     */
    @BeanFieldAnnotation(dynamicFiled = "redflushblue")
    private String redflushBlue;

    /**
     * 蓝票代码
     */
    @BeanFieldAnnotation(dynamicFiled = "blueinvoicecode")
    private String blueinvoiceCode;

    /**
     * 蓝票号码
     */
    @BeanFieldAnnotation(dynamicFiled = "blueinvoiceno")
    private String blueinvoiceNo;

    /**
     * Carries no annotation key, unlike the blue invoice type, code and number fields around it.
     */
    private String originalIssueTime;

    @BeanFieldAnnotation(dynamicFiled = "blueinvoicetype")
    private String blueInvoiceType;

    @BeanFieldAnnotation(dynamicFiled = "redreason")
    private String redReason;

    /**
     * Public, like salerOrBuyer and infoCode below, so it can be read or written directly as well
     * as through its getter and setter.
     */
    @BeanFieldAnnotation(dynamicFiled = "applicant")
    //申请人
    public String applicant;

    //销方或购方
    @BeanFieldAnnotation(dynamicFiled = "salerorbuyer")
    public String salerOrBuyer;

    @BeanFieldAnnotation(dynamicFiled = "infocode")
    public String infoCode;

    @BeanFieldAnnotation(dynamicFiled = "currency")
    private String currency;

    //汇率日期
    private String exchangeDate;

    //汇率
    @BeanFieldAnnotation(dynamicFiled = "exchangerate")
    private String exchangeRate;

    @BeanFieldAnnotation(dynamicFiled = "creator")
    private String creator;

    //核算维度类型  辅助业务
    private String asstactType;

    //核算维度代码  辅助码
    private String asstact;

    /**
     * 整单优惠金额
     */
    private BigDecimal billDiscountAmount;

    /**
     * 是否已有关联的电票
     */
    @BeanFieldAnnotation(dynamicFiled = "iselepaper")
    private String isElePaper;

    @BeanFieldAnnotation(dynamicFiled = "cardtype")
    private String cardType; //卡种按名称传输

    @BeanFieldAnnotation(dynamicFiled = "billsource")
    private String billSource;//单据来源(线上支付、自定义信息)

    @BeanFieldAnnotation(dynamicFiled = "wxid")
    private String wxId;//微信ID

    /**
     * These five plain fields have no annotation key, and their setters store input as given with
     * no blank-to-empty normalisation.
     */
    private String address; // 地址
    private String phone; // 电话
    private String oriBuyerName; // 原单据购方客户名称
    private String oriBuyerAddr; // 原单据购方客户地址
    private String oriBuyerBank; // 原单据购方客户银行账号

    // 用户自定义编码1,2,3,4,5
    @BeanFieldAnnotation(dynamicFiled = "textfield1")
    private String textField1;
    @BeanFieldAnnotation(dynamicFiled = "textfield2")
    private String textField2;
    @BeanFieldAnnotation(dynamicFiled = "textfield3")
    private String textField3;
    @BeanFieldAnnotation(dynamicFiled = "textfield4")
    private String textField4;
    @BeanFieldAnnotation(dynamicFiled = "textfield5")
    private String textField5;
    @BeanFieldAnnotation(dynamicFiled = "account")
    private String account;

    // 开票业务类型
    private String issueBizType;

    //减按计征方式
    @BeanFieldAnnotation(dynamicFiled = "reductiontaxtype")
    private String reductionTaxType;

    /**
     * Left out of fastjson output by serialize = false, as are the next two flags; all three
     * default to false on a new bill.
     */
    @JSONField(serialize = false)
    private boolean normalRowCheck; // 是否已经校验过非合计行明细行

    @JSONField(serialize = false)
    private boolean notCheckTaxDiff; // 是否跳过校验整单税额差异

    @JSONField(serialize = false)
    private boolean checkAmountDiff; // 单据金额是否存在差异

    // 不动产租赁信息
    private BillEstateLeaseInfoVo estateLeaseInfo;

    // 建筑服务信息
    private BillBuildInfoVo buildInfo;

    // 不动产销售信息
    private BillEstateSaleInfoVo estateSaleInfo;

    // 扣除项信息
    @BeanFieldAnnotation(dynamicFiled = "deductions", classType = BillDeductionItemVo.class)
    private List<BillDeductionItemVo> deductionItems;

    // 货运服务信息
    @JSONField(alternateNames = "freights")
    @BeanFieldAnnotation(dynamicFiled = "freights", classType = BillFreightItemVo.class)
    private List<BillFreightItemVo> freightItems;

    /**
     * alternateNames lets fastjson fill this list from a travelers key as well as from its own
     * field name; the vehicle, co-buyer and estate sale lists below work the same way with their
     * own keys.
     */
    @BeanFieldAnnotation(dynamicFiled = "travelers", classType = BillTravlerInfoVo.class)
    @JSONField(alternateNames = "travelers")
    private List<BillTravlerInfoVo> travelerList;// 旅客信息

    @BeanFieldAnnotation(dynamicFiled = "vehichevesselships", classType = BillVehicheVesselShipVo.class)
    @JSONField(alternateNames = "vehichevesselships")
    private List<BillVehicheVesselShipVo> vehicheVesselShipList;//车船税

    @BeanFieldAnnotation(dynamicFiled = "cobuyerflag")
    private String coBuyerFlag;    // 共同购买方信息标志，true:有 false:没有

    @BeanFieldAnnotation(dynamicFiled = "cobuyers", classType = BillCoBuyerItemVo.class)
    @JSONField(alternateNames = "cobuyers")
    private List<BillCoBuyerItemVo> coBuyerItems;        // 共同购买方信息

    @BeanFieldAnnotation(dynamicFiled = "estatesales", classType = BillEstateSaleItemVo.class)
    @JSONField(alternateNames = "estatesales")
    private List<BillEstateSaleItemVo> estateSaleItems;        // 不动产信息

    /**
     * Maps each invoice type code to its quota amount. It is filled either by the three-argument
     * setInvoiceTypes, which runs lookups, or replaced whole by the map setter.
     */
    private Map<String, BigDecimal> invoiceTypes;

    @BeanFieldAnnotation(dynamicFiled = "specialtype")
    private String specialType;

    private String pushMatchRules;

    private String fillValueRule;

    /**
     * Boxed so it can hold null; getCondition reads null as false.
     */
    private Boolean isCondition;
    private JSONObject extJson;

    public String getSalesOrg() {
        return salesOrg;
    }

    /**
     * Blank or null input is stored as an empty string, the same normalisation used by the other
     * org setters, setBillType and the taxpayer id and name setters.
     */
    public void setSalesOrg(String salesOrg) {
        this.salesOrg = getValueByObject(salesOrg);
    }

    public String getCloseOrg() {
        return closeOrg;
    }

    public void setCloseOrg(String closeOrg) {
        this.closeOrg = getValueByObject(closeOrg);
    }

    public String getCapitalOrg() {
        return capitalOrg;
    }

    public void setCapitalOrg(String capitalOrg) {
        this.capitalOrg = getValueByObject(capitalOrg);
    }

    public String getTextField1() {
        return textField1;
    }

    public void setTextField1(String textField1) {
        this.textField1 = textField1;
    }

    public String getTextField2() {
        return textField2;
    }

    public void setTextField2(String textField2) {
        this.textField2 = textField2;
    }

    public String getTextField3() {
        return textField3;
    }

    public void setTextField3(String textField3) {
        this.textField3 = textField3;
    }

    public String getTextField4() {
        return textField4;
    }

    public void setTextField4(String textField4) {
        this.textField4 = textField4;
    }

    public String getTextField5() {
        return textField5;
    }

    public void setTextField5(String textField5) {
        this.textField5 = textField5;
    }

    public String getOriBuyerName() {
        return oriBuyerName;
    }

    public void setOriBuyerName(String oriBuyerName) {
        this.oriBuyerName = oriBuyerName;
    }

    public String getOriBuyerAddr() {
        return oriBuyerAddr;
    }

    public void setOriBuyerAddr(String oriBuyerAddr) {
        this.oriBuyerAddr = oriBuyerAddr;
    }

    public String getOriBuyerBank() {
        return oriBuyerBank;
    }

    public void setOriBuyerBank(String oriBuyerBank) {
        this.oriBuyerBank = oriBuyerBank;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Map<String, BigDecimal> getInvoiceTypes() {
        // Returns the stored map itself, so changes made by the caller show up on this bill.
        return invoiceTypes;
    }

    public void setInvoiceTypes(Map<String, BigDecimal> invoiceTypes) {
        // Stores the given map as is, skipping the equipment and rule lookups of the
        // three-argument overload; null is kept as null.
        this.invoiceTypes = invoiceTypes;
    }

    /**
     * Builds and stores the quota map for a comma-separated list of type codes, using the
     * equipment found by taxNo and devNo. It reads splitMergeCode to pick the split rule, so that
     * field must be set first. Blank input stores an empty map and does no lookups at all.
     */
    public void setInvoiceTypes(String invoiceTypes, String taxNo, String devNo) {
        if (StringUtils.isBlank(invoiceTypes)) {
            this.invoiceTypes = new HashMap<>();
            return;
        }

        // Each piece is trimmed and empty pieces are dropped, so "004, ,007," gives [004, 007];
        // repeated codes stay in the list.
        List<String> invoiceArray = Splitter.on(",").trimResults().omitEmptyStrings().splitToList(invoiceTypes);
        Map<String, BigDecimal> map = new HashMap<>();
        // 电子发票类型
        if (invoiceArray.contains(InvoiceType.ALL_E_NORMAL.getTypeCode())) {
            // The two all-electric types get the fixed amount 99999999999 whenever they are
            // listed, before any lookup. putIfAbsent later keeps these entries, so a device quota
            // never replaces them.
            map.put(InvoiceType.ALL_E_NORMAL.getTypeCode(), new BigDecimal("99999999999"));
        }
        if (invoiceArray.contains(InvoiceType.ALL_E_SPECIAL.getTypeCode())) {
            map.put(InvoiceType.ALL_E_SPECIAL.getTypeCode(), new BigDecimal("99999999999"));
        }
        // When every listed code belongs to InvoiceUtils.getAllEInvoiceType(), no equipment is
        // consulted and the map holds only the entries added just above. An input such as " , "
        // splits to an empty list, which also passes containsAll and ends here with an empty map.
        if (InvoiceUtils.getAllEInvoiceType().containsAll(invoiceArray)) {
            this.invoiceTypes = map;
            return;
        }

        // Matches equipment whose enterprise number equals taxNo and whose equipment number equals
        // devNo. queryOne returns one row with every property listed for bdm_tax_equipment, or
        // null.
        QFilter filter = new QFilter("epinfo.number", "=", taxNo);
        filter.and("equipmentno", "=", devNo);
        DynamicObject taxEquipmentDO = QueryServiceHelper.queryOne("bdm_tax_equipment",
                PropertieUtil.getAllPropertiesSplitByComma("bdm_tax_equipment"), filter.toArray());
        // Without matching equipment, only the fixed-amount electric entries are kept and the
        // other listed codes get no entry.
        if (null == taxEquipmentDO) {
            this.invoiceTypes = map;
            return;
        }

        // ruleObj stays null when no split rule code is set, which turns off rule limits in
        // getDevQuota and leaves the device quota as the result.
        DynamicObject ruleObj = null;
        if (!StringUtils.isBlank(splitMergeCode)) {
            // Loads only the splitwithamount flag and the four limit fields that getDevQuota
            // reads, looked up by rule number.
            ruleObj = BusinessDataServiceHelper.loadSingle("bdm_inv_split_rule_strate",
                    String.join(",", "splitwithamount", "papercommonlimitamount",
                            "paperspeciallimitamount", "elespeciallimitamount",
                            "elecommonlimitamount"),
                    new QFilter("number", "=", splitMergeCode).toArray());
        }
        // putIfAbsent keeps entries already in map, so listed all-electric codes keep the fixed
        // amount and every other code takes the value getDevQuota derives.
        getDevQuota(invoiceArray, taxEquipmentDO, ruleObj).forEach(map::putIfAbsent);
        this.invoiceTypes = map;
    }

    /**
     * Returns one quota per listed code. The value is the device quota alone or, when the rule has
     * splitwithamount on, the smaller of the device quota and the rule limit, unless that smaller
     * value is zero or below. devObj is read for the four handled codes; ruleObj may be null.
     */
    public Map<String, BigDecimal> getDevQuota(List<String> invoiceArray, DynamicObject devObj, DynamicObject ruleObj) {

        Map<String, BigDecimal> map = new HashMap<>(invoiceArray.size());
        // Rule limits apply only when a rule was loaded and its splitwithamount flag is true;
        // otherwise the rule side stays zero and is ignored below.
        boolean userSplitRuleQuota = false;
        if (null != ruleObj) {
            userSplitRuleQuota = ruleObj.getBoolean("splitwithamount");
        }
        // Each code is worked out on its own, so list order does not change any value; a repeated
        // code just rewrites the same entry.
        for (String invoiceType : invoiceArray) {
            BigDecimal devQuota = BigDecimal.ZERO;
            BigDecimal ruleQuota = BigDecimal.ZERO;
            switch (invoiceType) {
                // For 004 the device quota is rounded to two places with rounding mode 4
                // (ROUND_HALF_UP). For 007, 028 and 026 the device value is used as stored, and
                // only the rule limit is rounded.
                case "004":
                    devQuota = devObj.getBigDecimal("paperzticketquota").setScale(2, 4);
                    ruleQuota = userSplitRuleQuota
                            ? ruleObj.getBigDecimal("paperspeciallimitamount").setScale(2, 4) : BigDecimal.ZERO;
                    break;
                case "007":
                    devQuota = devObj.getBigDecimal("paperpticketquota");
                    ruleQuota = userSplitRuleQuota
                            ? ruleObj.getBigDecimal("papercommonlimitamount").setScale(2, 4) : BigDecimal.ZERO;
                    break;
                case "028": // 电专
                    // Reads the electzticketquota device field and the elespeciallimitamount rule
                    // field; 026 below pairs electpticketquota with elecommonlimitamount the same
                    // way.
                    devQuota = devObj.getBigDecimal("electzticketquota");
                    ruleQuota = userSplitRuleQuota
                            ? ruleObj.getBigDecimal("elespeciallimitamount").setScale(2, 4) : BigDecimal.ZERO;
                    break;
                case "026": // 电普
                    devQuota = devObj.getBigDecimal("electpticketquota");
                    ruleQuota = userSplitRuleQuota
                            ? ruleObj.getBigDecimal("elecommonlimitamount").setScale(2, 4) : BigDecimal.ZERO;
                    break;
                // Codes outside the four handled ones keep zero on both sides. With rule limits
                // on, min(0, 0) is 0, which falls through to max(0, 0), still 0; with them off the
                // device side is 0. So these codes map to zero.
                default:
                    break;
            }

            BigDecimal quota;
            // Example: device 100000.00 with rule 50000.00 gives 50000.00. Device 80000.00 with
            // rule 120000.00 gives 80000.00.
            if (userSplitRuleQuota) {
                //取小
                quota = devQuota.min(ruleQuota);
                //取小处理限定金额<=0 取大
                if (quota.compareTo(BigDecimal.ZERO) <= 0) {
                    // Example: device 100000.00 with rule 0.00 gives a minimum of 0.00, so the
                    // larger 100000.00 is used. A negative rule limit such as -1 is handled the
                    // same way. If both sides are zero or below, the result is the larger of the
                    // two and stays at or below zero.
                    quota = devQuota.max(ruleQuota);
                }
            } else {
                // Without rule limits the device quota is taken as is, even when it is zero.
                quota = devQuota;
            }
            // Stored under the code as listed. setInvoiceTypes merges these values with
            // putIfAbsent, so fixed-amount entries already in its map are kept.
            map.put(invoiceType, quota);
        }
        return map;
    }

    public Boolean getCondition() {
        // Returns a plain true or false even though the field is boxed; a null field never leaks
        // out.
        return isCondition != null && isCondition;
    }

    public void setCondition(Boolean condition) {
        isCondition = condition;
    }

    public String getFillValueRule() {
        return fillValueRule;
    }

    public void setFillValueRule(String fillValueRule) {
        this.fillValueRule = fillValueRule;
    }

    public String getPushMatchRules() {
        return pushMatchRules;
    }

    public void setPushMatchRules(String pushMatchRules) {
        this.pushMatchRules = pushMatchRules;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getBillSource() {
        return billSource;
    }

    public void setBillSource(String billSource) {
        this.billSource = billSource;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        // Null or blank bill type is stored as an empty string, matching the constructors.
        this.billType = getValueByObject(billType);
    }

    public String getSplitOrMergeFlag() {
        return splitOrMergeFlag;
    }

    public void setSplitOrMergeFlag(String splitOrMergeFlag) {
        this.splitOrMergeFlag = splitOrMergeFlag;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getRedflushBlue() {
        return redflushBlue;
    }

    public void setRedflushBlue(String redflushBlue) {
        this.redflushBlue = redflushBlue;
    }

    public String getBlueinvoiceCode() {
        return blueinvoiceCode;
    }

    public void setBlueinvoiceCode(String blueinvoiceCode) {
        this.blueinvoiceCode = blueinvoiceCode;
    }

    public String getBlueinvoiceNo() {
        return blueinvoiceNo;
    }

    public void setBlueinvoiceNo(String blueinvoiceNo) {
        this.blueinvoiceNo = blueinvoiceNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public JSONObject getExtJson() {
        return extJson;
    }

    public void setExtJson(JSONObject extJson) {
        this.extJson = extJson;
    }

    public int getCancalState() {
        // A new bill reads 1 here from the field initialiser; 0 appears only after a setter call
        // stores it.
        return cancalState;
    }

    public void setCancalState(int cancalState) {
        this.cancalState = cancalState;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public int getAutoInvoice() {
        // Any stored value other than 1, such as 2 or -1, reads as 0; the raw value stays in the
        // field.
        return autoInvoice == 1 ? 1 : 0;
    }

    public void setAutoInvoice(int autoInvoice) {
        this.autoInvoice = autoInvoice;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getPriority() {
        // Same 1-or-0 mapping as getAutoInvoice: only a stored 1 reads as 1.
        return priority == 1 ? 1 : 0;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public BigDecimal getContractAmount() {
        return contractAmount;
    }

    public void setContractAmount(BigDecimal contractAmount) {
        this.contractAmount = contractAmount;
    }

    public String getBuyerTaxpayerId() {
        // Null reads as an empty string. The setter and constructors already turn blank input into
        // one, so null shows up here when the field was never set.
        return buyerTaxpayerId == null ? "" : buyerTaxpayerId;
    }

    public void setBuyerTaxpayerId(String buyerTaxpayerId) {
        this.buyerTaxpayerId = getValueByObject(buyerTaxpayerId);
    }

    public String getBuyerName() {
        return buyerName == null ? "" : buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = getValueByObject(buyerName);
    }

    public String getBuyerBankAndAccount() {
        return buyerBankAndAccount;
    }

    public void setBuyerBankAndAccount(String buyerBankAndAccount) {
        this.buyerBankAndAccount = buyerBankAndAccount;
    }

    public String getBuyerAddressAndTel() {
        return buyerAddressAndTel;
    }

    public void setBuyerAddressAndTel(String buyerAddressAndTel) {
        this.buyerAddressAndTel = buyerAddressAndTel;
    }

    public int getBuyerProperty() {
        // Values outside 0, 1 and 2 are reset to 0 in the field itself, so this getter changes
        // state. For example, a stored 5 is overwritten and returned as 0, and later reads also
        // see 0.
        if (buyerProperty != 0 && buyerProperty != 1 && buyerProperty != 2) {
            buyerProperty = 0;
        }
        return buyerProperty;
    }

    public void setBuyerProperty(int buyerProperty) {
        this.buyerProperty = buyerProperty;
    }

    public String getPurchaserName() {
        return purchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        this.purchaserName = purchaserName;
    }

    public String getPurchaserContact() {
        return purchaserContact;
    }

    public void setPurchaserContact(String purchaserContact) {
        this.purchaserContact = purchaserContact;
    }

    public String getPurchaserPhone() {
        return purchaserPhone;
    }

    public void setPurchaserPhone(String purchaserPhone) {
        this.purchaserPhone = purchaserPhone;
    }

    public String getSellerTaxpayerId() {
        // Unlike the buyer taxpayer getter, returns null when the field was never set, even though
        // the setter stores blank input as an empty string.
        return sellerTaxpayerId;
    }

    public void setSellerTaxpayerId(String sellerTaxpayerId) {
        this.sellerTaxpayerId = getValueByObject(sellerTaxpayerId);
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = getValueByObject(sellerName);
    }

    public String getSellerBankAndAccount() {
        return sellerBankAndAccount;
    }

    public void setSellerBankAndAccount(String sellerBankAndAccount) {
        this.sellerBankAndAccount = sellerBankAndAccount;
    }

    public String getSellerAddressAndTel() {
        return sellerAddressAndTel;
    }

    public void setSellerAddressAndTel(String sellerAddressAndTel) {
        this.sellerAddressAndTel = sellerAddressAndTel;
    }

    public int getIncludeTaxFlag() {
        // Only a stored 1 reads as 1; every other value, including 2, reads as 0.
        return includeTaxFlag == 1 ? 1 : 0;
    }

    public void setIncludeTaxFlag(int includeTaxFlag) {
        this.includeTaxFlag = includeTaxFlag;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getBuyerRecipientPhone() {
        return buyerRecipientPhone;
    }

    public void setBuyerRecipientPhone(String buyerRecipientPhone) {
        this.buyerRecipientPhone = buyerRecipientPhone;
    }

    public String getBuyerRecipientMail() {
        return buyerRecipientMail;
    }

    public void setBuyerRecipientMail(String buyerRecipientMail) {
        this.buyerRecipientMail = buyerRecipientMail;
    }

    public BigDecimal getDeduction() {
        // A null deduction reads as zero, but the field is not updated, so it stays null until
        // set.
        return deduction == null ? BigDecimal.ZERO : deduction;
    }

    public void setDeduction(BigDecimal deduction) {
        this.deduction = deduction;
    }

    public String getDrawer() {
        return drawer;
    }

    public void setDrawer(String drawer) {
        this.drawer = drawer;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSplitMergeCode() {
        return splitMergeCode;
    }

    public void setSplitMergeCode(String splitMergeCode) {
        // Read by setInvoiceTypes(String, String, String) to load the split rule, so it must be
        // set before that call for rule limits to take effect.
        this.splitMergeCode = splitMergeCode;
    }

    public int getAutoMerge() {
        // Returned raw, without the 1-or-0 mapping used for autoInvoice and priority.
        return autoMerge;
    }

    public void setAutoMerge(int autoMerge) {
        this.autoMerge = autoMerge;
    }

    public List<BillDetailVo> getBillDetail() {
        // Returns the live list created by the constructor or given to the setter, so adding lines
        // through it changes this bill.
        return billDetail;
    }

    public void setBillDetail(List<BillDetailVo> billDetail) {
        // Replaces the list built by the constructor; passing null makes getBillDetail return
        // null.
        this.billDetail = billDetail;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        // Accepts null, which replaces the zero default; the same holds for the other amount
        // setters.
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public String getTaxationStyle() {
        return taxationStyle;
    }

    public void setTaxationStyle(String taxationStyle) {
        this.taxationStyle = taxationStyle;
    }

    public BigDecimal getIncludeTaxAmount() {
        return includeTaxAmount;
    }

    public void setIncludeTaxAmount(BigDecimal includeTaxAmount) {
        this.includeTaxAmount = includeTaxAmount;
    }

    public int getBillProperty() {
        return billProperty;
    }

    public void setBillProperty(int billProperty) {
        this.billProperty = billProperty;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public Long getOrgId() {
        // Boxed, so it stays null until set, unlike the int state fields that default to 0.
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getOriginalIncludeTaxAmount() {
        return originalIncludeTaxAmount;
    }

    public void setOriginalIncludeTaxAmount(BigDecimal originalIncludeTaxAmount) {
        this.originalIncludeTaxAmount = originalIncludeTaxAmount;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getContractDate() {
        return contractDate;
    }

    public void setContractDate(String contractDate) {
        this.contractDate = contractDate;
    }

    public BigDecimal getConfirmAmount() {
        return confirmAmount;
    }

    public void setConfirmAmount(BigDecimal confirmAmount) {
        this.confirmAmount = confirmAmount;
    }

    public int getConfirmState() {
        return confirmState;
    }

    public void setConfirmState(int confirmState) {
        this.confirmState = confirmState;
    }

    public int getSplitState() {
        return splitState;
    }

    public void setSplitState(int splitState) {
        // The field starts at 1, which the field comment marks as not yet split.
        this.splitState = splitState;
    }

    public int getValidState() {
        return validState;
    }

    public void setValidState(int validState) {
        this.validState = validState;
    }

    public String getOriginalIssueTime() {
        return originalIssueTime;
    }

    public void setOriginalIssueTime(String originalIssueTime) {
        this.originalIssueTime = originalIssueTime;
    }

    public String getBlueInvoiceType() {
        return blueInvoiceType;
    }

    public void setBlueInvoiceType(String blueInvoiceType) {
        this.blueInvoiceType = blueInvoiceType;
    }

    public String getRedReason() {
        return redReason;
    }

    public void setRedReason(String redReason) {
        this.redReason = redReason;
    }

    /**
     * Pre-creates the lease, build and estate sale info objects and an empty detail list, so those
     * getters return non-null on a new bill. The deduction, freight, traveler, vehicle, co-buyer
     * and estate sale lists stay null.
     */
    public BillVo() {
        estateLeaseInfo = new BillEstateLeaseInfoVo();
        buildInfo = new BillBuildInfoVo();
        estateSaleInfo = new BillEstateSaleInfoVo();

        billDetail = new ArrayList<>();
    }

    public String getBillTypeName() {
        return billTypeName;
    }

    public void setBillTypeName(String billTypeName) {
        this.billTypeName = billTypeName;
    }

    /**
     * Runs the default constructor first so the info objects and detail list exist, then stores
     * each argument as text through getValueByObject, so null or blank arguments become empty
     * strings.
     */
    public BillVo(Object buyerTaxpayerId, Object buyerName, Object sellerTaxpayerId, Object sellerName,
                  Object billType, Object salesOrg,
                  Object closeOrg, Object capitalOrg) {
        this();
        this.buyerTaxpayerId = getValueByObject(buyerTaxpayerId);
        this.buyerName = getValueByObject(buyerName);
        this.sellerTaxpayerId = getValueByObject(sellerTaxpayerId);
        this.sellerName = getValueByObject(sellerName);
        this.billType = getValueByObject(billType);
        this.salesOrg = getValueByObject(salesOrg);
        this.closeOrg = getValueByObject(closeOrg);
        this.capitalOrg = getValueByObject(capitalOrg);
    }

    /**
     * Seller-side variant: buyer tax id and buyer name stay null, which their getters report as
     * empty strings.
     */
    public BillVo(Object sellerTaxpayerId, Object sellerName, Object billType, Object salesOrg, Object closeOrg,
                  Object capitalOrg) {
        this();
        this.sellerTaxpayerId = getValueByObject(sellerTaxpayerId);
        this.sellerName = getValueByObject(sellerName);
        this.billType = getValueByObject(billType);
        this.salesOrg = getValueByObject(salesOrg);
        this.closeOrg = getValueByObject(closeOrg);
        this.capitalOrg = getValueByObject(capitalOrg);
    }

    /**
     * Uses the platform StringUtils.isBlank on the raw object. A non-blank object is stored
     * through toString, so a Long 1001 becomes "1001".
     */
    private String getValueByObject(Object obj) {
        return kd.bos.dataentity.utils.StringUtils.isBlank(obj) ? "" : obj.toString();
    }

    public BigDecimal getMainTaxDeviation() {
        return mainTaxDeviation;
    }

    public void setMainTaxDeviation(BigDecimal mainTaxDeviation) {
        this.mainTaxDeviation = mainTaxDeviation;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public BigDecimal getBillDiscountAmount() {
        return billDiscountAmount;
    }

    public void setBillDiscountAmount(BigDecimal billDiscountAmount) {
        this.billDiscountAmount = billDiscountAmount;
    }

    public String getInfoCode() {
        return infoCode;
    }

    public void setInfoCode(String infoCode) {
        this.infoCode = infoCode;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getBuyerCode() {
        return buyerCode;
    }

    public void setBuyerCode(String buyerCode) {
        this.buyerCode = buyerCode;
    }

    public String getAsstactType() {
        return asstactType;
    }

    public void setAsstactType(String asstactType) {
        this.asstactType = asstactType;
    }

    public String getAsstact() {
        return asstact;
    }

    public void setAsstact(String asstact) {
        this.asstact = asstact;
    }

    /**
     * In-memory check flag, false on a new bill; fastjson does not write it out.
     */
    public boolean isNormalRowCheck() {
        return normalRowCheck;
    }

    public void setNormalRowCheck(boolean normalRowCheck) {
        this.normalRowCheck = normalRowCheck;
    }

    public boolean isNotCheckTaxDiff() {
        return notCheckTaxDiff;
    }

    public void setNotCheckTaxDiff(boolean notCheckTaxDiff) {
        this.notCheckTaxDiff = notCheckTaxDiff;
    }

    public boolean isCheckAmountDiff() {
        return checkAmountDiff;
    }

    public void setCheckAmountDiff(boolean checkAmountDiff) {
        this.checkAmountDiff = checkAmountDiff;
    }

    public BillEstateLeaseInfoVo getEstateLeaseInfo() {
        return estateLeaseInfo;
    }

    public void setEstateLeaseInfo(BillEstateLeaseInfoVo estateLeaseInfo) {
        this.estateLeaseInfo = estateLeaseInfo;
    }

    public BillBuildInfoVo getBuildInfo() {
        return buildInfo;
    }

    public void setBuildInfo(BillBuildInfoVo buildInfo) {
        this.buildInfo = buildInfo;
    }

    public BillEstateSaleInfoVo getEstateSaleInfo() {
        return estateSaleInfo;
    }

    public void setEstateSaleInfo(BillEstateSaleInfoVo estateSaleInfo) {
        this.estateSaleInfo = estateSaleInfo;
    }

    public List<BillDeductionItemVo> getDeductionItems() {
        // A null list yields a new empty list that is not stored, so items added to it are lost.
        // Call setDeductionItems first when items must be kept.
        return deductionItems == null ? new ArrayList<BillDeductionItemVo>(1) : deductionItems;
    }

    public void setDeductionItems(List<BillDeductionItemVo> deductionItems) {
        this.deductionItems = deductionItems;
    }

    public List<BillFreightItemVo> getFreightItems() {
        // Same fallback as getDeductionItems: when unset, it returns a fresh empty list that is
        // not kept.
        return freightItems == null ? new ArrayList<BillFreightItemVo>(1) : freightItems;
    }

    public void setFreightItems(List<BillFreightItemVo> freightItems) {
        this.freightItems = freightItems;
    }

    public String getIsElePaper() {
        return isElePaper;
    }

    public void setIsElePaper(String isElePaper) {
        this.isElePaper = isElePaper;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getIssueBizType() {
        return issueBizType;
    }

    public void setIssueBizType(String issueBizType) {
        this.issueBizType = issueBizType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getReductionTaxType() {
        return reductionTaxType;
    }

    public void setReductionTaxType(String reductionTaxType) {
        this.reductionTaxType = reductionTaxType;
    }

    public List<BillTravlerInfoVo> getTravelerList() {
        // Unlike the deduction and freight getters, returns null when unset; the vehicle, co-buyer
        // and estate sale getters below behave the same way.
        return travelerList;
    }

    public void setTravelerList(List<BillTravlerInfoVo> travelerList) {
        this.travelerList = travelerList;
    }

    public String getCoBuyerFlag() {
        return coBuyerFlag;
    }

    public void setCoBuyerFlag(String coBuyerFlag) {
        this.coBuyerFlag = coBuyerFlag;
    }

    public List<BillCoBuyerItemVo> getCoBuyerItems() {
        return coBuyerItems;
    }

    public void setCoBuyerItems(List<BillCoBuyerItemVo> coBuyerItems) {
        this.coBuyerItems = coBuyerItems;
    }

    public List<BillEstateSaleItemVo> getEstateSaleItems() {
        return estateSaleItems;
    }

    public void setEstateSaleItems(List<BillEstateSaleItemVo> estateSaleItems) {
        this.estateSaleItems = estateSaleItems;
    }

    public List<BillVehicheVesselShipVo> getVehicheVesselShipList() {
        return vehicheVesselShipList;
    }

    public void setVehicheVesselShipList(List<BillVehicheVesselShipVo> vehicheVesselShipList) {
        this.vehicheVesselShipList = vehicheVesselShipList;
    }

    public String getShowBuyerBank() {
        return showBuyerBank;
    }

    public void setShowBuyerBank(String showBuyerBank) {
        this.showBuyerBank = showBuyerBank;
    }

    public String getShowSalerBank() {
        return showSalerBank;
    }

    public void setShowSalerBank(String showSalerBank) {
        this.showSalerBank = showSalerBank;
    }

    public String getMergeRule() {
        return mergeRule;
    }

    public void setMergeRule(String mergeRule) {
        this.mergeRule = mergeRule;
    }

    public String getSalerOrBuyer() {
        return salerOrBuyer;
    }

    public void setSalerOrBuyer(String salerOrBuyer) {
        // salerOrBuyer is public, so this setter is one of two ways the value can change.
        this.salerOrBuyer = salerOrBuyer;
    }
}
