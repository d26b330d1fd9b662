package kd.imc.bdm.common.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.common.dto.BillDeductionItemVo;
import kd.imc.bdm.common.dto.BillFreightItemVo;
import kd.imc.bdm.common.dto.allelespecial.BillCoBuyerItemVo;
import kd.imc.bdm.common.dto.allelespecial.BillEstateSaleItemVo;
import kd.imc.bdm.common.dto.allelespecial.BillTravlerInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillVehicheVesselShipVo;

/**
 * 发票基础类
 *
 */
public class BaseInvoice {
    /** 销方名称 */
    @BeanFieldAnnotation(dynamicFiled = "salername")
    private String salername;

    /** 销方税号 */
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String salertaxno;

    /** 销方地址 */
    @BeanFieldAnnotation(dynamicFiled = "saleraddr")
    private String saleraddr;

    /** 销方银行 */
    @BeanFieldAnnotation(dynamicFiled = "salerbank")
    private String salerbank;

    /** 购方名称 */
    @BeanFieldAnnotation(dynamicFiled = "buyername")
    private String buyername;

    /** 购方税号 */
    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String buyertaxno;

    /** 购方地址 */
    @BeanFieldAnnotation(dynamicFiled = "buyeraddr")
    private String buyeraddr;

    /** 购方银行 */
    @BeanFieldAnnotation(dynamicFiled = "buyerbank")
    private String buyerbank;

    /** 购方电话 */
    @BeanFieldAnnotation(dynamicFiled = "buyerphone")
    private String buyerphone;

    /** 购方邮箱 */
    @BeanFieldAnnotation(dynamicFiled = "buyeremail")
    private String buyeremail;

    /** 收款人 */
    @BeanFieldAnnotation(dynamicFiled = "payee")
    private String payee;

    /** 复核人 */
    @BeanFieldAnnotation(dynamicFiled = "reviewer")
    private String reviewer;

    /** 开票人 */
    @BeanFieldAnnotation(dynamicFiled = "drawer")
    private String drawer;

    /** 原始票据代码 */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoicecode")
    private String originalinvoicecode;

    /** 原始票据号码 */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoiceno")
    private String originalinvoiceno;

    /** 原始票据类型 */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoicetype")
    private String originalinvoicetype;

    /** 原始票据开票时间 */
    @BeanFieldAnnotation(dynamicFiled = "originalissuetime")
    private Date originalissuetime;

    /** 票据代码 */
    @BeanFieldAnnotation(dynamicFiled = "invoicecode")
    private String invoicecode;

    /** 票据号码 */
    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String invoiceno;

    /** 开票时间 */
    @BeanFieldAnnotation(dynamicFiled = "issuetime")
    private Date issuetime;

    /** 开票类型 */
    @BeanFieldAnnotation(dynamicFiled = "issuetype")
    private String issuetype;

    /** 订单号 */
    @BeanFieldAnnotation(dynamicFiled = "orderno")
    private String orderno;

    /** 修改人 */
    private String modifier;

    /** 含税标志 */
    @BeanFieldAnnotation(dynamicFiled = "hsbz")
    private String hsbz;

    /** 含税类型 */
    @BeanFieldAnnotation(dynamicFiled = "taxedtype")
    private String taxedtype;

    /** 组织 */
    @BeanFieldAnnotation(dynamicFiled = "orgid")
    private String orgid;

    /** 总税 */
    @BeanFieldAnnotation(dynamicFiled = "totaltax")
    private BigDecimal totaltax;

    /** 发票金额 */
    @BeanFieldAnnotation(dynamicFiled = "invoiceamount")
    private BigDecimal invoiceamount;

    /** 总金额 不含税的总价 */
    @BeanFieldAnnotation(dynamicFiled = "totalamount")
    private BigDecimal totalamount;

    /** 扣除额 */
    @BeanFieldAnnotation(dynamicFiled = "deduction")
    private BigDecimal deduction;

    /** 清单标记 */
    @BeanFieldAnnotation(dynamicFiled = "inventorymark")
    private String inventorymark;

    /** 校验码 */
    @BeanFieldAnnotation(dynamicFiled = "checkcode")
    private String checkcode;

    /** 版式文件状态 */
    @BeanFieldAnnotation(dynamicFiled = "ofdstatus")
    private String ofdstatus;

    /** 推送结果 */
    @BeanFieldAnnotation(dynamicFiled = "pushstatus")
    private String pushstatus;

    /** 上传标识 */
    @BeanFieldAnnotation(dynamicFiled = "uploadmark")
    private String uploadmark;

    /** 发票状态 */
    @BeanFieldAnnotation(dynamicFiled = "invoicestatus")
    private String invoicestatus;

    /** 备注 */
    @BeanFieldAnnotation(dynamicFiled = "remark")
    private String remark;

    /** 票据类型 */
    @BeanFieldAnnotation(dynamicFiled = "invoicetype")
    private String invoicetype;

    /** 快照URL */
    @BeanFieldAnnotation(dynamicFiled = "snapshoturl")
    private String snapshoturl;

    /** 创建时间 */
    @BeanFieldAnnotation(dynamicFiled = "createtime")
    private Date createtime;

    /** 发票来源 */
    @BeanFieldAnnotation(dynamicFiled = "issuesource")
    private String issuesource;

    /** 文件url */
    @BeanFieldAnnotation(dynamicFiled = "fileurl")
    private String fileurl;

    /** 金税设备 */
    @BeanFieldAnnotation(dynamicFiled = "jqbh")
    private String jqbh;

    /** 终端号 */
    @BeanFieldAnnotation(dynamicFiled = "terminalno")
    private String terminalno;

    /** 特殊业务发票类型 */
    @BeanFieldAnnotation(dynamicFiled = "specialtype")
    private String specialtype;

    /** 编号 */
    @BeanFieldAnnotation(dynamicFiled = "billno")
    private String billno;

    /** 剩余可红冲金额 */
    @BeanFieldAnnotation(dynamicFiled = "remainredamount")
    private BigDecimal remainredamount;

    /** 开票终端 */
    @BeanFieldAnnotation(dynamicFiled = "infocode")
    private String infoCode;

    /** 申请单位 */
    @BeanFieldAnnotation(dynamicFiled = "applicant")
    private String applicant;
    @BeanFieldAnnotation(dynamicFiled = "skm")
    private String skm;
    
    @BeanFieldAnnotation(dynamicFiled = "simpleaddress")
    private String simpleaddress;
    /** 详细门牌号 */
    @BeanFieldAnnotation(dynamicFiled = "detailaddress")
    private String detailaddress;
    
	/** 跨市县标识 */
	@BeanFieldAnnotation(dynamicFiled = "crosscitysign")
	private String crosscitysign;


    /** 面积单位 */
    @BeanFieldAnnotation(dynamicFiled = "areaunit")
    private String areaunit;

    /** 楼盘名称 */
    @BeanFieldAnnotation(dynamicFiled = "buildingname")
    private String buildingname;

    /** 不动产单元代码/网签合同备案编码 */
    @BeanFieldAnnotation(dynamicFiled = "landtaxno")
    private String landtaxno;

    /** 地块编号 */
    @BeanFieldAnnotation(dynamicFiled = "estateid")
    private String estateid;

    /** 租赁开始日期 */
    @BeanFieldAnnotation(dynamicFiled = "startleasedate")
    private String startleasedate;

    /** 租赁结束日期 */
    @BeanFieldAnnotation(dynamicFiled = "endleasedate")
    private String endleasedate;

    /** 成交金额 */
    @BeanFieldAnnotation(dynamicFiled = "approvedprice")
    private BigDecimal approvedprice;

    /** 实缴金额 */
    @BeanFieldAnnotation(dynamicFiled = "actualturnover")
    private BigDecimal actualturnover;

    /** 报告编码 */
    @BeanFieldAnnotation(dynamicFiled = "estatecode")
    private String estatecode;

    /**
     * The Java field is camel case while its dynamicFiled key is all lower case. The key is a
     * separate string literal, so renaming the field leaves the key unchanged. The same holds for
     * infoCode, reductionTaxType, coBuyerFlag and crossCityTaxVerifyNo.
     */
    @BeanFieldAnnotation(dynamicFiled = "cardtype")
    private String cardType;
    // 是否电子发票
    @BeanFieldAnnotation(dynamicFiled = "iselepaper")
    private String iselepaper;

    /**
     * Neither the getter nor the setter adds a default, so this reads back null when unset.
     */
    @BeanFieldAnnotation(dynamicFiled = "alletaxinvoiceno")
    private String alletaxinvoiceno;

    @BeanFieldAnnotation(dynamicFiled = "reductiontaxtype")
    private String reductionTaxType;
    /** invoiceItemList 发票明细列表 公用的字段 */
    @BeanFieldAnnotation(dynamicFiled = "items", classType = BaseInvoiceItem.class)
    private List<BaseInvoiceItem> invoiceItemList;

    /**
     * classType must name the same class as the list's element type. If this list is changed to
     * hold another type, change this attribute with it. The key "deductions" also differs from the
     * field name.
     */
    @BeanFieldAnnotation(dynamicFiled = "deductions", classType = BillDeductionItemVo.class)
    private List<BillDeductionItemVo> deductionItems;

    /**
     * Mapped under "freights". classType is kept equal to the list's element type.
     */
    @BeanFieldAnnotation(dynamicFiled = "freights", classType = BillFreightItemVo.class)
    private List<BillFreightItemVo> freightItems;

    /**
     * Mapped under "travelers". classType is kept equal to the list's element type.
     */
    @BeanFieldAnnotation(dynamicFiled = "travelers", classType = BillTravlerInfoVo.class)
    private List<BillTravlerInfoVo> travelerList;

    /**
     * Mapped under "vehichevesselships", spelled as in the field and class names. classType
     * matches the element type.
     */
    @BeanFieldAnnotation(dynamicFiled = "vehichevesselships", classType = BillVehicheVesselShipVo.class)
    private List<BillVehicheVesselShipVo> vehicheVesselShipList;

    @BeanFieldAnnotation(dynamicFiled = "buyertype")
    private String buyertype;

    @BeanFieldAnnotation(dynamicFiled = "wxid")
    private String wxid;
    /**
     * This field has no BeanFieldAnnotation, unlike its neighbours, so it carries no dynamicFiled
     * key. Within this class only setArIssue assigns it.
     */
    private Boolean arIssue;

    @BeanFieldAnnotation(dynamicFiled = "cobuyerflag")
    private String coBuyerFlag;

    /**
     * Mapped under "cobuyers". classType matches the list's element type.
     */
    @BeanFieldAnnotation(dynamicFiled = "cobuyers", classType = BillCoBuyerItemVo.class)
    private List<BillCoBuyerItemVo> coBuyerItems;
    /**
     * Mapped under "estatesales". classType matches the list's element type.
     */
    @BeanFieldAnnotation(dynamicFiled = "estatesales", classType = BillEstateSaleItemVo.class)
    private  List<BillEstateSaleItemVo> estateSaleItems;
    @BeanFieldAnnotation(dynamicFiled = "crosscitytaxverifyno")
    private String crossCityTaxVerifyNo;

    /**
     * @return String return the salername
     */
    public String getSalername() {
    	return salername;
    }

    /**
     * @param salername the salername to set
     */
    public void setSalername(String salername) {
    	this.salername = salername;
    }

    /**
     * @return String return the salertaxno
     */
    public String getSalertaxno() {
    	return salertaxno;
    }

    /**
     * @param salertaxno the salertaxno to set
     */
    public void setSalertaxno(String salertaxno) {
    	this.salertaxno = salertaxno;
    }

    /**
     * @return String return the saleraddr
     */
    public String getSaleraddr() {
    	return saleraddr;
    }

    /**
     * @param saleraddr the saleraddr to set
     */
    public void setSaleraddr(String saleraddr) {
    	this.saleraddr = saleraddr;
    }

    /**
     * @return String return the salerbank
     */
    public String getSalerbank() {
    	return salerbank;
    }

    /**
     * @param salerbank the salerbank to set
     */
    public void setSalerbank(String salerbank) {
    	this.salerbank = salerbank;
    }

    /**
     * @return String return the buyername
     */
    public String getBuyername() {
    	return buyername;
    }

    /**
     * @param buyername the buyername to set
     */
    public void setBuyername(String buyername) {
    	this.buyername = buyername;
    }

    /**
     * @return String return the buyertaxno
     */
    public String getBuyertaxno() {
    	return buyertaxno;
    }

    /**
     * @param buyertaxno the buyertaxno to set
     */
    public void setBuyertaxno(String buyertaxno) {
    	this.buyertaxno = buyertaxno;
    }

    /**
     * @return String return the buyeraddr
     */
    public String getBuyeraddr() {
    	return buyeraddr;
    }

    /**
     * @param buyeraddr the buyeraddr to set
     */
    public void setBuyeraddr(String buyeraddr) {
    	this.buyeraddr = buyeraddr;
    }

    /**
     * @return String return the buyerbank
     */
    public String getBuyerbank() {
    	return buyerbank;
    }

    /**
     * @param buyerbank the buyerbank to set
     */
    public void setBuyerbank(String buyerbank) {
    	this.buyerbank = buyerbank;
    }

    /**
     * @return String return the buyerphone
     */
    public String getBuyerphone() {
    	return buyerphone;
    }

    /**
     * @param buyerphone the buyerphone to set
     */
    public void setBuyerphone(String buyerphone) {
    	this.buyerphone = buyerphone;
    }

    /**
     * @return String return the buyeremail
     */
    public String getBuyeremail() {
    	return buyeremail;
    }

    /**
     * @param buyeremail the buyeremail to set
     */
    public void setBuyeremail(String buyeremail) {
    	this.buyeremail = buyeremail;
    }

    /**
     * @return String return the payee
     */
    public String getPayee() {
    	return payee;
    }

    /**
     * @param payee the payee to set
     */
    public void setPayee(String payee) {
    	this.payee = payee;
    }

    /**
     * @return String return the reviewer
     */
    public String getReviewer() {
    	return reviewer;
    }

    /**
     * @param reviewer the reviewer to set
     */
    public void setReviewer(String reviewer) {
    	this.reviewer = reviewer;
    }

    /**
     * @return String return the drawer
     */
    public String getDrawer() {
    	return drawer;
    }

    /**
     * @param drawer the drawer to set
     */
    public void setDrawer(String drawer) {
    	this.drawer = drawer;
    }

    /**
     * @return String return the originalinvoicecode
     */
    public String getOriginalinvoicecode() {
    	return originalinvoicecode;
    }

    /**
     * @param originalinvoicecode the originalinvoicecode to set
     */
    public void setOriginalinvoicecode(String originalinvoicecode) {
    	this.originalinvoicecode = originalinvoicecode;
    }

    /**
     * @return String return the originalinvoiceno
     */
    public String getOriginalinvoiceno() {
    	return originalinvoiceno;
    }

    /**
     * @param originalinvoiceno the originalinvoiceno to set
     */
    public void setOriginalinvoiceno(String originalinvoiceno) {
    	this.originalinvoiceno = originalinvoiceno;
    }

    /**
     * @return String return the originalinvoicetype
     */
    public String getOriginalinvoicetype() {
    	return originalinvoicetype;
    }

    /**
     * @param originalinvoicetype the originalinvoicetype to set
     */
    public void setOriginalinvoicetype(String originalinvoicetype) {
    	this.originalinvoicetype = originalinvoicetype;
    }

    /**
     * @return Date return the originalissuetime
     */
    public Date getOriginalissuetime() {
    	return originalissuetime;
    }

    /**
     * @param originalissuetime the originalissuetime to set
     */
    public void setOriginalissuetime(Date originalissuetime) {
    	this.originalissuetime = originalissuetime;
    }

    /**
     * @return String return the invoicecode
     */
    public String getInvoicecode() {
    	return invoicecode;
    }

    /**
     * @param invoicecode the invoicecode to set
     */
    public void setInvoicecode(String invoicecode) {
    	this.invoicecode = invoicecode;
    }

    /**
     * @return String return the invoiceno
     */
    public String getInvoiceno() {
    	return invoiceno;
    }

    /**
     * @param invoiceno the invoiceno to set
     */
    public void setInvoiceno(String invoiceno) {
    	this.invoiceno = invoiceno;
    }

    /**
     * @return Date return the issuetime
     */
    public Date getIssuetime() {
    	return issuetime;
    }

    /**
     * @param issuetime the issuetime to set
     */
    public void setIssuetime(Date issuetime) {
    	this.issuetime = issuetime;
    }

    /**
     * @return String return the issuetype
     */
    public String getIssuetype() {
    	return issuetype;
    }

    /**
     * @param issuetype the issuetype to set
     */
    public void setIssuetype(String issuetype) {
    	this.issuetype = issuetype;
    }

    /**
     * @return String return the orderno
     */
    public String getOrderno() {
    	return orderno;
    }

    /**
     * @param orderno the orderno to set
     */
    public void setOrderno(String orderno) {
    	this.orderno = orderno;
    }

    /**
     * @return String return the modifier
     */
    public String getModifier() {
    	return modifier;
    }

    /**
     * @param modifier the modifier to set
     */
    public void setModifier(String modifier) {
    	this.modifier = modifier;
    }

    /**
     * @return String return the hsbz
     */
    public String getHsbz() {
    	return hsbz;
    }

    /**
     * @param hsbz the hsbz to set
     */
    public void setHsbz(String hsbz) {
    	this.hsbz = hsbz;
    }

    /**
     * @return String return the taxedtype
     */
    public String getTaxedtype() {
    	return taxedtype;
    }

    /**
     * @param taxedtype the taxedtype to set
     */
    public void setTaxedtype(String taxedtype) {
    	this.taxedtype = taxedtype;
    }

    /**
     * @return String return the orgid
     */
    public String getOrgid() {
    	return orgid;
    }

    /**
     * @param orgid the orgid to set
     */
    public void setOrgid(String orgid) {
    	this.orgid = orgid;
    }

    /**
     * @return BigDecimal return the totaltax
     */
    
    public BigDecimal getTotaltax() {
    	// Unlike getInvoiceamount, this returns null when unset. Sums over total tax, total
    	// amount, deduction or remaining red amount need their own null checks.
    	return totaltax;
    }

    /**
     * @param totaltax the totaltax to set
     */
    public void setTotaltax(BigDecimal totaltax) {
    	this.totaltax = totaltax;
    }

    /**
     * @return BigDecimal return the invoiceamount
     */
    
    public BigDecimal getInvoiceamount() {
        // Returns zero instead of null when no amount was set, so callers can add or subtract
        // without a null check. The cost is that an unset amount and a real zero look the same.
        // For example, with nothing set, getInvoiceamount().subtract(new BigDecimal("100")) yields
        // -100 rather than failing.
        return invoiceamount == null ? BigDecimal.ZERO : invoiceamount;
    }

    /**
     * @param invoiceamount the invoiceamount to set
     */
    public void setInvoiceamount(BigDecimal invoiceamount) {
    	// Null is stored as given. Only the getter replaces it with zero, so the field itself can
    	// still be null.
    	this.invoiceamount = invoiceamount;
    }

    /**
     * @return BigDecimal return the totalamount
     */
    public BigDecimal getTotalamount() {
    	return totalamount;
    }

    /**
     * @param totalamount the totalamount to set
     */
    public void setTotalamount(BigDecimal totalamount) {
    	this.totalamount = totalamount;
    }

    /**
     * @return BigDecimal return the deduction
     */
    public BigDecimal getDeduction() {
    	return deduction;
    }

    /**
     * @param deduction the deduction to set
     */
    public void setDeduction(BigDecimal deduction) {
    	this.deduction = deduction;
    }

    /**
     * @return String return the inventorymark
     */
    public String getInventorymark() {
    	return inventorymark;
    }

    /**
     * @param inventorymark the inventorymark to set
     */
    public void setInventorymark(String inventorymark) {
    	this.inventorymark = inventorymark;
    }

    /**
     * @return String return the checkcode
     */
    public String getCheckcode() {
    	return checkcode;
    }

    /**
     * @param checkcode the checkcode to set
     */
    public void setCheckcode(String checkcode) {
    	this.checkcode = checkcode;
    }

    /**
     * @return String return the ofdstatus
     */
    public String getOfdstatus() {
    	return ofdstatus;
    }

    /**
     * @param ofdstatus the ofdstatus to set
     */
    public void setOfdstatus(String ofdstatus) {
    	this.ofdstatus = ofdstatus;
    }

    /**
     * @return String return the pushstatus
     */
    public String getPushstatus() {
    	return pushstatus;
    }

    /**
     * @param pushstatus the pushstatus to set
     */
    public void setPushstatus(String pushstatus) {
    	this.pushstatus = pushstatus;
    }

    /**
     * @return String return the uploadmark
     */
    public String getUploadmark() {
    	return uploadmark;
    }

    /**
     * @param uploadmark the uploadmark to set
     */
    public void setUploadmark(String uploadmark) {
    	this.uploadmark = uploadmark;
    }

    /**
     * @return String return the invoicestatus
     */
    public String getInvoicestatus() {
    	return invoicestatus;
    }

    /**
     * @param invoicestatus the invoicestatus to set
     */
    public void setInvoicestatus(String invoicestatus) {
    	this.invoicestatus = invoicestatus;
    }

    /**
     * @return String return the remark
     */
    public String getRemark() {
    	return remark;
    }

    /**
     * @param remark the remark to set
     */
    public void setRemark(String remark) {
    	this.remark = remark;
    }

    /**
     * @return String return the invoicetype
     */
    public String getInvoicetype() {
    	return invoicetype;
    }

    /**
     * @param invoicetype the invoicetype to set
     */
    public void setInvoicetype(String invoicetype) {
    	this.invoicetype = invoicetype;
    }

    /**
     * @return String return the snapshoturl
     */
    public String getSnapshoturl() {
    	return snapshoturl;
    }

    /**
     * @param snapshoturl the snapshoturl to set
     */
    public void setSnapshoturl(String snapshoturl) {
    	this.snapshoturl = snapshoturl;
    }

    /**
     * @return Date return the createtime
     */
    public Date getCreatetime() {
    	return createtime;
    }

    /**
     * @param createtime the createtime to set
     */
    public void setCreatetime(Date createtime) {
    	this.createtime = createtime;
    }

    /**
     * @return String return the issuesource
     */
    public String getIssuesource() {
    	return issuesource;
    }

    /**
     * @param issuesource the issuesource to set
     */
    public void setIssuesource(String issuesource) {
    	this.issuesource = issuesource;
    }

    /**
     * @return String return the fileurl
     */
    public String getFileurl() {
    	return fileurl;
    }

    /**
     * @param fileurl the fileurl to set
     */
    public void setFileurl(String fileurl) {
    	this.fileurl = fileurl;
    }

    /**
     * @return String return the jqbh
     */
    public String getJqbh() {
    	return jqbh;
    }

    /**
     * @param jqbh the jqbh to set
     */
    public void setJqbh(String jqbh) {
    	this.jqbh = jqbh;
    }

    /**
     * @return String return the specialtype
     */
    public String getSpecialtype() {
    	return specialtype;
    }

    /**
     * @param specialtype the specialtype to set
     */
    public void setSpecialtype(String specialtype) {
    	this.specialtype = specialtype;
    }

    /**
     * @return String return the billno
     */
    public String getBillno() {
    	return billno;
    }

    /**
     * @param billno the billno to set
     */
    public void setBillno(String billno) {
    	this.billno = billno;
    }

    /**
     * @return BigDecimal return the remainredamount
     */
    public BigDecimal getRemainredamount() {
    	return remainredamount;
    }

    /**
     * @param remainredamount the remainredamount to set
     */
    public void setRemainredamount(BigDecimal remainredamount) {
    	this.remainredamount = remainredamount;
    }

    /**
     * @return String return the infoCode
     */
    public String getInfoCode() {
        return infoCode;
    }

    /**
     * @param infoCode the infoCode to set
     */
    public void setInfoCode(String infoCode) {
    	this.infoCode = infoCode;
    }

    /**
     * @return String return the applicant
     */
    public String getApplicant() {
    	return applicant;
    }

    /**
     * @param applicant the applicant to set
     */
    public void setApplicant(String applicant) {
    	this.applicant = applicant;
    }

    /**
     * @return String return the terminalno
     */
    public String getTerminalno() {
    	return terminalno;
    }

    /**
     * @param terminalno the terminalno to set
     */
    public void setTerminalno(String terminalno) {
    	this.terminalno = terminalno;
    }

    /**
     * @return List<BaseInvoiceItem> return the invoiceItemList
     */
    public List<BaseInvoiceItem> getInvoiceItemList() {
        // Returns the list held by this object, not a copy, and null until one is set. Changes
        // made through the returned list show up in this invoice. The field is mapped under the
        // key "items", not under its own name.
        return invoiceItemList;
    }

    /**
     * @param invoiceItemList the invoiceItemList to set
     */
    public void setInvoiceItemList(List<BaseInvoiceItem> invoiceItemList) {
    	this.invoiceItemList = invoiceItemList;
    }

    /**
     * @return String return the skm
     */
    public String getSkm() {
        return skm;
    }

    /**
     * @param skm the skm to set
     */
    public void setSkm(String skm) {
    	this.skm = skm;
    }

    /**
     * @return simpleaddress
     * @see String
     */
    public String getSimpleaddress() {
        // Returns null when unset, unlike getDetailaddress, so joining the two addresses must
        // guard this one against null.
        return simpleaddress;
    }
    
    /**
     * @param simpleaddress
     * @see String
     */
    public void setSimpleaddress(String simpleaddress) {
        this.simpleaddress = simpleaddress;
    }

    /**
     * 详细门牌号
     *
     * @return detailaddress
     * @see String
     */
    public String getDetailaddress() {
        // Never returns null: an unset door number comes back as an empty string, so appending it
        // after the simple address does not insert the text "null". The simple address getter has
        // no such default.
        return detailaddress == null ? "" : detailaddress;
    }
    
    /**
     * 详细门牌号
     *
     * @param detailaddress
     * @see String
     */
    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

	/**
	 * 跨市县标识
	 * @return crosscitysign
	 * @see String
	 */
	public String getCrosscitysign() {
		return crosscitysign;
	}

	/**
	 * 跨市县标识
	 * @param crosscitysign 
	 * @see String
	 */
	public void setCrosscitysign(String crosscitysign) {
		this.crosscitysign = crosscitysign;
	}

	/**
     * 面积单位
     *
     * @return areaunit
     * @see String
     */
    public String getAreaunit() {
        return areaunit;
    }

    /**
     * 设置 面积单位
     *
     * @param areaunit
     * @see String
     */
    public void setAreaunit(String areaunit) {
        this.areaunit = areaunit;
    }

    /**
     * 楼盘名称
     *
     * @return buildingname
     * @see String
     */
    public String getBuildingname() {
        return buildingname;
    }

    /**
     * 设置 楼盘名称
     *
     * @param buildingname
     * @see String
     */
    public void setBuildingname(String buildingname) {
    	this.buildingname = buildingname;
    }

    /**
     * 不动产单元代码/网签合同备案编码
     *
     * @return landtaxno
     * @see String
     */
    public String getLandtaxno() {
        return landtaxno;
    }

    /**
     * 设置 不动产单元代码/网签合同备案编码
     *
     * @param landtaxno
     * @see String
     */
    public void setLandtaxno(String landtaxno) {
    	this.landtaxno = landtaxno;
    }

    /**
     * 地块编号
     *
     * @return estateid
     * @see String
     */
    public String getEstateid() {
        return estateid;
    }

    /**
     * 设置 地块编号
     *
     * @param estateid
     * @see String
     */
    public void setEstateid(String estateid) {
    	this.estateid = estateid;
    }

    /**
     * 租赁开始日期
     *
     * @return startleasedate
     * @see String
     */
    public String getStartleasedate() {
        // Lease dates are plain strings, unlike issue and create times, which are Date. Nothing
        // here parses them or checks their format.
        return startleasedate;
    }

    /**
     * 设置 租赁开始日期
     *
     * @param startleasedate
     * @see String
     */
    public void setStartleasedate(String startleasedate) {
    	this.startleasedate = startleasedate;
    }

    /**
     * 租赁结束日期
     *
     * @return endleasedate
     * @see String
     */
    public String getEndleasedate() {
        return endleasedate;
    }

    /**
     * 设置 租赁结束日期
     *
     * @param endleasedate
     * @see String
     */
    public void setEndleasedate(String endleasedate) {
    	this.endleasedate = endleasedate;
    }

    /**
     * 成交金额
     *
     * @return approvedprice
     * @see BigDecimal
     */
    public BigDecimal getApprovedprice() {
        // An unset transaction price reads as zero, the same as getActualturnover. The two can be
        // compared or subtracted without null checks; with both unset, 0 minus 0 gives 0.
        if (null == approvedprice) {
            return BigDecimal.ZERO;
        }
        return approvedprice;
    }

    /**
     * 设置 成交金额
     *
     * @param approvedprice
     * @see BigDecimal
     */
    public void setApprovedprice(BigDecimal approvedprice) {
    	this.approvedprice = approvedprice;
    }

    /**
     * 实缴金额
     *
     * @return actualturnover
     * @see BigDecimal
     */
    public BigDecimal getActualturnover() {
        // Same zero default as the transaction price, so a caller cannot tell an amount of zero
        // from one never filled in.
        if (null == actualturnover) {
            return BigDecimal.ZERO;
        }
        return actualturnover;
    }

    /**
     * 设置 实缴金额
     *
     * @param actualturnover
     * @see BigDecimal
     */
    public void setActualturnover(BigDecimal actualturnover) {
    	this.actualturnover = actualturnover;
    }

    /**
     * 报告编码
     *
     * @return estatecode
     * @see String
     */
    public String getEstatecode() {
        return estatecode;
    }

    /**
     * 设置 报告编码
     *
     * @param estatecode
     * @see String
     */
    public void setEstatecode(String estatecode) {
    	this.estatecode = estatecode;
    }

    /**
     * Returns the held list itself, not a copy, and null until setDeductionItems is called.
     */
    public List<BillDeductionItemVo> getDeductionItems() {
        return deductionItems;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up in
     * this invoice.
     */
    public void setDeductionItems(List<BillDeductionItemVo> deductionItems) {
    	this.deductionItems = deductionItems;
    }

    public List<BillFreightItemVo> getFreightItems() {
        return freightItems;
    }

    public void setFreightItems(List<BillFreightItemVo> freightItems) {
    	this.freightItems = freightItems;
    }

    /**
     * 获取 是否电子发票
     *
     * @return iselepaper
     * @see String
     */
    public String getIselepaper() {
        return iselepaper;
    }

    /**
     * 设置 是否电子发票
     *
     * @param iselepaper
     * @see String
     */
    public void setIselepaper(String iselepaper) {
    	this.iselepaper = iselepaper;
    }

    public String getAlletaxinvoiceno() {
        return alletaxinvoiceno;
    }

    public void setAlletaxinvoiceno(String alletaxinvoiceno) {
    	this.alletaxinvoiceno = alletaxinvoiceno;
    }

    public Boolean getArIssue() {
        // A missing flag counts as false, so only an explicit Boolean.TRUE turns it on. Callers
        // that unbox the result into a boolean never meet a null from here.
        return arIssue == null ? Boolean.FALSE : arIssue;
    }

    public void setArIssue(Boolean arIssue) {
    	// Null is kept in the field, and the getter turns it into false.
    	this.arIssue = arIssue;
    }


    /**
     * @return the cardType
     */
    public String getCardType() {
    	return cardType;
    }

    /**
     * @param cardType
     *            the cardType to set
     */
    public void setCardType(String cardType) {
    	this.cardType = cardType;
    }

    public String getBuyertype() {
    	return buyertype;
    }

    public void setBuyertype(String buyertype) {
    	this.buyertype = buyertype;
    }

    public String getWxid() {
    	return wxid;
    }

    public void setWxid(String wxid) {
    	this.wxid = wxid;
    }

    /**
     * @return String return the reductionTaxType
     */
    public String getReductionTaxType() {
    	return reductionTaxType;
    }

    /**
     * @param reductionTaxType
     *            the reductionTaxType to set
     */
    public void setReductionTaxType(String reductionTaxType) {
    	this.reductionTaxType = reductionTaxType;
    }

    public List<BillTravlerInfoVo> getTravelerList() {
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

	public String getCrossCityTaxVerifyNo() {
		return crossCityTaxVerifyNo;
	}

	public void setCrossCityTaxVerifyNo(String crossCityTaxVerifyNo) {
		this.crossCityTaxVerifyNo = crossCityTaxVerifyNo;
	}
    
}
