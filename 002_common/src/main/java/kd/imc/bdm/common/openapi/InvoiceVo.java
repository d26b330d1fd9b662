/*
 * Holds one invoice's data as a serializable bean: header fields for seller, buyer, amounts,
 * dates, status and stored files, plus lists of detail lines, travelers and vehicle or vessel
 * records. Most fields carry a BeanFieldAnnotation whose dynamicFiled string gives a lowercase key
 * for that field, often different from the Java name. fastjson's JSONField sets the text layout
 * each Date uses when it is written to or read from JSON. Values move only through plain getters
 * and setters with no state shared between them, and two accessors change data on the way: the
 * seller tax id setter upper-cases its input, and the buyer tax id getter turns null into an empty
 * string.
 */
package kd.imc.bdm.common.openapi;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.common.dto.BillTravelerItemVo;
import kd.imc.bdm.common.dto.allelespecial.BillVehicheVesselShipVo;

/**
 * Mutable bean with no constructor of its own, so the implicit no-arg constructor leaves each
 * field at its declared default: buyerType is 3, the three totals are zero, the other int fields
 * are 0 and every object field, including all three lists, is null.
 */
public class InvoiceVo implements Serializable {

    /**
     * Fixed at 1, so serialized forms stay readable across builds while the fields stay
     * compatible. Java serialization of an instance also writes the contents of the three lists,
     * so their element objects must be serializable as well.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The Java name is batch but the key is batchbelong; the annotation carries the key string,
     * not the field name.
     */
    @BeanFieldAnnotation(dynamicFiled = "batchbelong")
    private String batch;
    /**
     * Written and parsed with the full time to the second (yyyy-MM-dd HH:mm:ss), unlike
     * invoiceDate and cancelDate, which keep only the day in JSON.
     */
    @BeanFieldAnnotation(dynamicFiled = "billdate")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date billDate;

    /**
     * A boxed Long under key orgid that stays null until set, so unboxing it into a long before it
     * is set throws a NullPointerException.
     */
    @BeanFieldAnnotation(dynamicFiled = "orgid")
    private Long org;

    /**
     * Has no key annotation and is kept beside the numeric org id; nothing in this class ties the
     * two values together.
     */
    private String orgCode;

    /**
     * 企业订单号
     */
    @BeanFieldAnnotation(dynamicFiled = "orderno")
    private String orderNo;

    /**
     * Starts at 3 rather than 0, so an invoice built without a call to setBuyerType reports 3.
     * Code that treats 0 as "buyer type not given" will never see that case here.
     */
    @BeanFieldAnnotation(dynamicFiled = "buyertype")
    private int buyerType = 3;

    @BeanFieldAnnotation(dynamicFiled = "systemsource")
    private String systemSource;


    /**
     * Has no key annotation. The key billno belongs to serialNo below, not to this field.
     */
    private String billNo;


    /**
     * The original bill number, which also has no key annotation.
     */
    private String originalBillNo;

    /**
     * Mapped to key billno although its Java name is serialNo. Changing the key string changes
     * which key this field is paired with.
     */
    @BeanFieldAnnotation(dynamicFiled = "billno")
    private String serialNo;

    /** 税控设备编号,开票机编号 */
    @BeanFieldAnnotation(dynamicFiled = "jqbh")
    private String deviceNo;

    /** 终端号 */
    @BeanFieldAnnotation(dynamicFiled = "terminalno")
    private String terminalNo;

    /** 发票类型编码 */
    @BeanFieldAnnotation(dynamicFiled = "invoicetype")
    private String invoiceType;

    /** 销方税号 */
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String sellerTaxpayerId;

    /** 销方名称 */
    @BeanFieldAnnotation(dynamicFiled = "salername")
    private String sellerName;

    /** 销方地址电话 */
    @BeanFieldAnnotation(dynamicFiled = "saleraddr")
    private String sellerAddressAndTel;

    /** 销方银行账号 */
    @BeanFieldAnnotation(dynamicFiled = "salerbank")
    private String sellerBankAndAccount;

    /** 购方税号 */
    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String buyerTaxpayerId;

    /** 购方名称 */
    @BeanFieldAnnotation(dynamicFiled = "buyername")
    private String buyerName;

    /** 购方地址电话 */
    @BeanFieldAnnotation(dynamicFiled = "buyeraddr")
    private String buyerAddressAndTel;

    /** 购方银行账号 */
    @BeanFieldAnnotation(dynamicFiled = "buyerbank")
    private String buyerBankAndAccount;

    /** 原发票代码(红冲时有) */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoicecode")
    private String originalInvoiceCode;

    /** 原发票号码(红冲时有) */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoiceno")
    private String originalInvoiceNumber;

    /** 金额是否含税标志 */
    @BeanFieldAnnotation(dynamicFiled = "hsbz")
    private int includeTaxFlag;

    /** 开具属性 */
    @BeanFieldAnnotation(dynamicFiled = "issuetype")
    private int invoiceProperty;

    /** 购方属性 */
    @BeanFieldAnnotation(dynamicFiled = "buyerproperty")
    private int buyerProperty;


    /** 购方收件人手机 */
    @BeanFieldAnnotation(dynamicFiled = "buyerphone")
    private String buyerRecipientPhone;

    /** 购方收件人邮箱 */
    @BeanFieldAnnotation(dynamicFiled = "buyeremail")
    private String buyerRecipientMail;

    /** 发票备注 */
    @BeanFieldAnnotation(dynamicFiled = "remark")
    private String remark;

    /** 扣除额 */
    @BeanFieldAnnotation(dynamicFiled = "deduction")
    private BigDecimal deduction;

    /** 开票人 */
    @BeanFieldAnnotation(dynamicFiled = "drawer")
    private String drawer;

    /** 复核人 */
    @BeanFieldAnnotation(dynamicFiled = "reviewer")
    private String reviewer;

    /** 收款人 */
    @BeanFieldAnnotation(dynamicFiled = "payee")
    private String payee;

    /**
     * Stored under key infocode, whose name has nothing in common with the field name
     * redInfoBillNo.
     */
    @BeanFieldAnnotation(dynamicFiled = "infocode")
    private String redInfoBillNo;

    /**
     * 价税合计
     */
    @BeanFieldAnnotation(dynamicFiled = "totalamount")
    private BigDecimal includeTaxAmount = new BigDecimal("0");

    /**
     * 金额合计
     */
    @BeanFieldAnnotation(dynamicFiled = "invoiceamount")
    private BigDecimal totalAmount = new BigDecimal("0");

    /**
     * 税额合计
     */
    @BeanFieldAnnotation(dynamicFiled = "totaltax")
    private BigDecimal totalTaxAmount = new BigDecimal("0");

    /** 开票日期 */
    @BeanFieldAnnotation(dynamicFiled = "issuetime")
    @JSONField(format = "yyyy-MM-dd")
    private Date invoiceDate;

    /** 开票时间 */
    @BeanFieldAnnotation(dynamicFiled = "kptime")
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    private Date invoiceTime;

    /** 作废日期 */
    @BeanFieldAnnotation(dynamicFiled = "invaliddate")
    @JSONField(format = "yyyy-MM-dd")
    private Date cancelDate;

    /** 作废人 */
    @BeanFieldAnnotation(dynamicFiled = "invalider")
    private String canceler;

    /** 作废原因 */
    @BeanFieldAnnotation(dynamicFiled = "abolishreason")
    private String abolishReason;

    /** 发票代码 */
    @BeanFieldAnnotation(dynamicFiled = "invoicecode")
    private String invoiceCode;

    /** 发票号码 */
    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String invoiceNum;

    /** 打印标志 */
    @BeanFieldAnnotation(dynamicFiled = "printflag")
    private String printFlag;

    /** 清单标志 */
    @BeanFieldAnnotation(dynamicFiled = "inventorymark")
    private String inventoryMark;

    /** 文件存储地址 */
    @BeanFieldAnnotation(dynamicFiled = "fileurl")
    private String invoiceFileUrl;

    /** pdf存储地址 */
    @BeanFieldAnnotation(dynamicFiled = "pdffileurl")
    private String invoicePdfFileUrl;

    /** xml存储地址 */
    @BeanFieldAnnotation(dynamicFiled = "xmlfileurl")
    private String invoiceXmlFileUrl;

    /** 图片存储地址 */
    @BeanFieldAnnotation(dynamicFiled = "snapshoturl")
    private String invoiceImageUrl;

    /** 征税方式 */
    @BeanFieldAnnotation(dynamicFiled = "taxedtype")
    private int taxedType;

    /** 特殊票种 */
    @BeanFieldAnnotation(dynamicFiled = "specialtype")
    private String specialType;

    /** 发票状态 */
    @BeanFieldAnnotation(dynamicFiled = "invoicestatus")
    private String invoiceStatus;

    /**
     * Unlike the other dates, this one is formatted as compact yyyyMMdd with no separators and no
     * time of day. A JSON value for it is eight digits in year, month, day order, and any time
     * part is dropped when it is written.
     */
    @BeanFieldAnnotation(dynamicFiled = "originalissuetime")
    @JSONField(format = "yyyyMMdd")
    private Date originalIssueTime;
    /** 原发票状态 */
    private String originalInvoiceStatus;

    /**
     * Has no key annotation, and nothing in this class reads it except its own getter.
     */
    private String fileType;

    /** 原发票类型编码 */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoicetype")
    private String originalInvoiceType;

    /** 红冲原因 */
    @BeanFieldAnnotation(dynamicFiled = "redreason")
    private String redReason;

    /** 开票错误信息 */
    @BeanFieldAnnotation(dynamicFiled = "result")
    private String issueErrorMessage;

    /** 校验码 */
    @BeanFieldAnnotation(dynamicFiled = "checkcode")
    private String checkCode;

    /**
     * The field name and the key are the same string, skm. Its accessors pass the value through
     * unchanged.
     */
    @BeanFieldAnnotation(dynamicFiled = "skm")
    private String skm;

    /**
     * Stored under key account, with the same name as the field.
     */
    @BeanFieldAnnotation(dynamicFiled = "account")
    private String account;

    /**
     * This field and the two after it carry no BeanFieldAnnotation key. They get values only
     * through their setters or through JSON property names.
     */
    private String govRedConfirmBillUuid;

    private String redConfirmBillStatus;

    private String issueBizType;


    /**
     * Detail lines under key items. The field is null, not an empty list, until it is set.
     */
    @BeanFieldAnnotation(dynamicFiled = "items")
    private List<InvoiceDetailVo> invoiceDetail;

    /**
     * Traveler records under key travelers. The field is null until set.
     */
    @BeanFieldAnnotation(dynamicFiled = "travelers")
    private List<BillTravelerItemVo> travelerList;

    /**
     * The key vehichevesselships is spelled exactly as in the code. The field is null until set.
     */
    @BeanFieldAnnotation(dynamicFiled = "vehichevesselships")
    private List<BillVehicheVesselShipVo> vehicheVesselShipVoList;


    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result also
     * changes this invoice.
     */
    public Date getOriginalIssueTime() {
        return originalIssueTime;
    }

    public void setOriginalIssueTime(Date originalIssueTime) {
        this.originalIssueTime = originalIssueTime;
    }


    public String getOriginalInvoiceType() {
        return originalInvoiceType;
    }

    public void setOriginalInvoiceType(String originalInvoiceType) {
        this.originalInvoiceType = originalInvoiceType;
    }


    public String getRedReason() {
        return redReason;
    }

    public void setRedReason(String redReason) {
        this.redReason = redReason;
    }


    /**
     * Returns 0 when never set, because an int cannot hold "not given".
     */
    public int getTaxedType() {
        return taxedType;
    }

    public void setTaxedType(int taxedType) {
        this.taxedType = taxedType;
    }


    /**
     * A static accessor for the serialization id, which always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public String getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(String printFlag) {
        this.printFlag = printFlag;
    }

    public String getInventoryMark() {
        return inventoryMark;
    }

    public void setInventoryMark(String inventoryMark) {
        this.inventoryMark = inventoryMark;
    }

    public String getInvoiceFileUrl() {
        return invoiceFileUrl;
    }

    public void setInvoiceFileUrl(String invoiceFileUrl) {
        this.invoiceFileUrl = invoiceFileUrl;
    }

    public String getInvoicePdfFileUrl() {
        return invoicePdfFileUrl;
    }

    public void setInvoicePdfFileUrl(String invoicePdfFileUrl) {
        this.invoicePdfFileUrl = invoicePdfFileUrl;
    }

    public String getInvoiceXmlFileUrl() {
        return invoiceXmlFileUrl;
    }

    public void setInvoiceXmlFileUrl(String invoiceXmlFileUrl) {
        this.invoiceXmlFileUrl = invoiceXmlFileUrl;
    }

    /**
     * Returns the list reference, which may be null. Changes made through it show up in this
     * invoice.
     */
    public List<BillTravelerItemVo> getTravelerList() {
        return travelerList;
    }

    /**
     * Stores the caller's list itself, so later additions to that list also appear here.
     */
    public void setTravelerList(List<BillTravelerItemVo> travelerList) {
        this.travelerList = travelerList;
    }

    public String getSystemSource() {
        return systemSource;
    }

    public void setSystemSource(String systemSource) {
        this.systemSource = systemSource;
    }

    /**
     * Returns 0 unless set, which is the same value an explicit 0 would give.
     */
    public int getInvoiceProperty() {
        return invoiceProperty;
    }

    public void setInvoiceProperty(int invoiceProperty) {
        this.invoiceProperty = invoiceProperty;
    }

    public int getBuyerProperty() {
        return buyerProperty;
    }

    public void setBuyerProperty(int buyerProperty) {
        this.buyerProperty = buyerProperty;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike the three totals, deduction starts as null, so arithmetic on the returned value needs
     * a null check first.
     */
    public BigDecimal getDeduction() {
        return deduction;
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

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getPayee() {
        return payee;
    }

    public void setPayee(String payee) {
        this.payee = payee;
    }

    public String getRedInfoBillNo() {
        return redInfoBillNo;
    }

    public void setRedInfoBillNo(String redInfoBillNo) {
        this.redInfoBillNo = redInfoBillNo;
    }

    /**
     * Returns the live list or null, never an empty placeholder.
     */
    public List<InvoiceDetailVo> getInvoiceDetail() {
        return invoiceDetail;
    }

    /**
     * Stores the given list as is. Nothing here recomputes includeTaxAmount, totalAmount or
     * totalTaxAmount from the lines, so those totals keep whatever values were last set.
     */
    public void setInvoiceDetail(List<InvoiceDetailVo> invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getOriginalBillNo() {
        return originalBillNo;
    }

    public void setOriginalBillNo(String originalBillNo) {
        this.originalBillNo = originalBillNo;
    }

    /**
     * Returns the value stored under key billno, not the billNo field.
     */
    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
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

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getSellerTaxpayerId() {
        return sellerTaxpayerId;
    }

    /**
     * Upper-cases the id before storing it, so "91ab" is read back as "91AB". A null argument is
     * stored as null instead of causing a call on null.
     */
    public void setSellerTaxpayerId(String sellerTaxpayerId) {
        this.sellerTaxpayerId = sellerTaxpayerId == null ? null : sellerTaxpayerId.toUpperCase();
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getSellerAddressAndTel() {
        return sellerAddressAndTel;
    }

    public void setSellerAddressAndTel(String sellerAddressAndTel) {
        this.sellerAddressAndTel = sellerAddressAndTel;
    }

    public String getSellerBankAndAccount() {
        return sellerBankAndAccount;
    }

    public void setSellerBankAndAccount(String sellerBankAndAccount) {
        this.sellerBankAndAccount = sellerBankAndAccount;
    }

    /**
     * Returns an empty string in place of null, so callers can call String methods on the result
     * without a null check. The field itself still holds null, and unlike the seller id, this id
     * is never upper-cased.
     */
    public String getBuyerTaxpayerId() {
        return buyerTaxpayerId == null ? "" : buyerTaxpayerId;
    }

    /**
     * Stores the input as given, including null and lower-case letters. The getter alone handles
     * null.
     */
    public void setBuyerTaxpayerId(String buyerTaxpayerId) {
        this.buyerTaxpayerId = buyerTaxpayerId;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerAddressAndTel() {
        return buyerAddressAndTel;
    }

    public void setBuyerAddressAndTel(String buyerAddressAndTel) {
        this.buyerAddressAndTel = buyerAddressAndTel;
    }

    public String getBuyerBankAndAccount() {
        return buyerBankAndAccount;
    }

    public void setBuyerBankAndAccount(String buyerBankAndAccount) {
        this.buyerBankAndAccount = buyerBankAndAccount;
    }

    public String getOriginalInvoiceCode() {
        return originalInvoiceCode;
    }

    public void setOriginalInvoiceCode(String originalInvoiceCode) {
        this.originalInvoiceCode = originalInvoiceCode;
    }

    public String getOriginalInvoiceNumber() {
        return originalInvoiceNumber;
    }

    public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
        this.originalInvoiceNumber = originalInvoiceNumber;
    }

    public int getIncludeTaxFlag() {
        return includeTaxFlag;
    }

    /**
     * Any int is accepted. No range check is done here.
     */
    public void setIncludeTaxFlag(int includeTaxFlag) {
        this.includeTaxFlag = includeTaxFlag;
    }

    /**
     * Starts as BigDecimal zero with scale 0, so an untouched invoice reports 0 rather than null.
     */
    public BigDecimal getIncludeTaxAmount() {
        return includeTaxAmount;
    }

    /**
     * Replaces the zero default. Passing null makes the getter return null from then on, so the
     * initial non-null value is no longer guaranteed.
     */
    public void setIncludeTaxAmount(BigDecimal includeTaxAmount) {
        this.includeTaxAmount = includeTaxAmount;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    /**
     * Same as the other totals: null is accepted and replaces the zero default.
     */
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    /**
     * Nothing checks this value against includeTaxAmount and totalAmount, so the three totals can
     * disagree if set separately.
     */
    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public int getBuyerType() {
        return buyerType;
    }

    /**
     * Overwrites the default of 3. Setting 0 here is the only way to get 0 back from the getter.
     */
    public void setBuyerType(int buyerType) {
        this.buyerType = buyerType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns null until setOrg has been called with a value.
     */
    public Long getOrg() {
        return org;
    }

    public void setOrg(Long org) {
        this.org = org;
    }

    /**
     * Keeps the full Date in memory, but the JSON format writes only year, month and day, so the
     * time of day is lost in a round trip through JSON.
     */
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Date getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(Date cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getCanceler() {
        return canceler;
    }

    public void setCanceler(String canceler) {
        this.canceler = canceler;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public Date getBillDate() {
        return billDate;
    }

    /**
     * Stores the Date reference. Its time part survives JSON because of the full date-time
     * pattern.
     */
    public void setBillDate(Date billDate) {
        this.billDate = billDate;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getAbolishReason() {
        return abolishReason;
    }

    public void setAbolishReason(String abolishReason) {
        this.abolishReason = abolishReason;
    }

    public String getInvoiceImageUrl() {
        return invoiceImageUrl;
    }

    public void setInvoiceImageUrl(String invoiceImageUrl) {
        this.invoiceImageUrl = invoiceImageUrl;
    }

    /**
     * Stored and returned as a free string. No value set is enforced here.
     */
    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getSpecialType() {
        return specialType;
    }

    public void setSpecialType(String specialType) {
        this.specialType = specialType;
    }

    public String getIssueErrorMessage() {
        return issueErrorMessage;
    }

    public void setIssueErrorMessage(String issueErrorMessage) {
        this.issueErrorMessage = issueErrorMessage;
    }

    public String getOriginalInvoiceStatus() {
        return originalInvoiceStatus;
    }

    public void setOriginalInvoiceStatus(String originalInvoiceStatus) {
        this.originalInvoiceStatus = originalInvoiceStatus;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Holds the issue time with seconds in JSON, while invoiceDate holds only the day.
     */
    public Date getInvoiceTime() {
        return invoiceTime;
    }

    public void setInvoiceTime(Date invoiceTime) {
        this.invoiceTime = invoiceTime;
    }

    public String getSkm() {
        return skm;
    }

    public void setSkm(String skm) {
        this.skm = skm;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /**
     * A plain pass-through with no key annotation on its field.
     */
    public String getGovRedConfirmBillUuid() {
        return govRedConfirmBillUuid;
    }

    public void setGovRedConfirmBillUuid(String govRedConfirmBillUuid) {
        this.govRedConfirmBillUuid = govRedConfirmBillUuid;
    }

    public String getRedConfirmBillStatus() {
        return redConfirmBillStatus;
    }

    public void setRedConfirmBillStatus(String redConfirmBillStatus) {
        this.redConfirmBillStatus = redConfirmBillStatus;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIssueBizType() {
        return issueBizType;
    }

    public void setIssueBizType(String issueBizType) {
        this.issueBizType = issueBizType;
    }

    public List<BillVehicheVesselShipVo> getVehicheVesselShipVoList() {
        return vehicheVesselShipVoList;
    }

    /**
     * Stores the caller's list reference unchanged, so a null argument leaves the field null and
     * changes to the list later show here.
     */
    public void setVehicheVesselShipVoList(List<BillVehicheVesselShipVo> vehicheVesselShipVoList) {
        this.vehicheVesselShipVoList = vehicheVesselShipVoList;
    }
}
