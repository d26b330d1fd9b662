package kd.imc.bdm.common.openapi.alle;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.common.dto.allelespecial.BillTravlerInfoVo;
import kd.imc.bdm.common.dto.allelespecial.BillVehicheVesselShipVo;

/**
 * @ClassName: AllEInvoiceRequestDTO
 * @Description:发票详细信息
 */
public class AllEInvoiceRequestDTO implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/** 批量导入数据所属主题批次 */
	@BeanFieldAnnotation(dynamicFiled = "batchbelong")
	private String batch;
	/** 业务日期 */
	@BeanFieldAnnotation(dynamicFiled = "billdate")
	private Date billDate;
	/** 税务登记证号码 */
	private String orgCode;
	/** 订单号 */
	@BeanFieldAnnotation(dynamicFiled = "orderno")
	private String orderNo;
	/** 购买方类型 1：企业 2 ：个人 3:其他 */
	@BeanFieldAnnotation(dynamicFiled = "buyertype")
	private int buyerType = 3;
	/** 系统来源 */
	@BeanFieldAnnotation(dynamicFiled = "systemsource")
	private String systemSource;
	/** 商户流水号 */
	@BeanFieldAnnotation(dynamicFiled = "billno")
	private String serialNo;
	/** 增值税发票类型 */
	@BeanFieldAnnotation(dynamicFiled = "invoicetype")
	private String invoiceType;
	/** 销方纳税人识别号 */
	@BeanFieldAnnotation(dynamicFiled = "salertaxno")
	private String sellerTaxpayerId;
	/** 销方名称 */
	@BeanFieldAnnotation(dynamicFiled = "salername")
	private String sellerName;
	/** 销方地址 */
	@BeanFieldAnnotation(dynamicFiled = "saleraddr")
	private String sellerAddress;
	/** 销方电话 */
	@BeanFieldAnnotation(dynamicFiled = "salertelno")
	private String sellerTel;
	/** 销方开户行 */
	@BeanFieldAnnotation(dynamicFiled = "salerbank")
	private String sellerBank;
	/** 销方账号 */
	@BeanFieldAnnotation(dynamicFiled = "salerbankacc")
	private String sellerBankAccount;
	/** 购方纳税人识别号 */
	@BeanFieldAnnotation(dynamicFiled = "buyertaxno")
	private String buyerTaxpayerId;
	/** 购方名称 */
	@BeanFieldAnnotation(dynamicFiled = "buyername")
	private String buyerName;
	/** 购方地址 */
	@BeanFieldAnnotation(dynamicFiled = "buyeraddr")
	private String buyerAddress;
	/** 购方电话 */
	@BeanFieldAnnotation(dynamicFiled = "buyertelno")
	private String buyerTel;
	/** 购方开户行 */
	@BeanFieldAnnotation(dynamicFiled = "buyerbank")
	private String buyerBank;
	/** 购方账号 */
	@BeanFieldAnnotation(dynamicFiled = "buyerbankacc")
	private String buyerBankAccount;
	/** 原发票号码 */
	@BeanFieldAnnotation(dynamicFiled = "originalinvoiceno")
	private String originalInvoiceNumber;
	/** 开具类型 （0正票，1红票） */
	@BeanFieldAnnotation(dynamicFiled = "issuetype")
	private int invoiceProperty;
	/** 购买方主体：0.企业（默认）；1.个人","个人 时，只有个人开票税号、个人姓名 */
	@BeanFieldAnnotation(dynamicFiled = "buyerproperty")
	private int buyerProperty;
	/** 收票人电话 */
	@BeanFieldAnnotation(dynamicFiled = "buyerphone")
	private String buyerRecipientPhone;
	/** 收票人邮箱 */
	@BeanFieldAnnotation(dynamicFiled = "buyeremail")
	private String buyerRecipientMail;
	/** 备注 */
	@BeanFieldAnnotation(dynamicFiled = "remark")
	private String remark;
	/** 扣除额 */
	@BeanFieldAnnotation(dynamicFiled = "deduction")
	private java.math.BigDecimal deduction;
	/** 开票人 */
	@BeanFieldAnnotation(dynamicFiled = "drawer")
	private String drawer;
	/** 收款人 */
	@BeanFieldAnnotation(dynamicFiled = "payee")
	private String payee;
	/** 复核人 */
	@BeanFieldAnnotation(dynamicFiled = "reviewer")
	private String reviewer;
	/** 信息表编号 */
	@BeanFieldAnnotation(dynamicFiled = "infocode")
	private String redInfoBillNo;
	/** 价税合计=含税金额，在发票上我们启用此字段 */
	@BeanFieldAnnotation(dynamicFiled = "totalamount")
	private BigDecimal includeTaxAmount = new BigDecimal("0");
	/** 发票金额 */
	@BeanFieldAnnotation(dynamicFiled = "invoiceamount")
	private BigDecimal totalAmount = new BigDecimal("0");
	/** 发票税额 */
	@BeanFieldAnnotation(dynamicFiled = "totaltax")
	private BigDecimal totalTaxAmount = new BigDecimal("0");
	/** 开票日期 */
	@JSONField(format = "yyyy-MM-dd HH:mm:ss")
	@BeanFieldAnnotation(dynamicFiled = "issuetime")
	private Date invoiceDate;
	/** 发票号码 */
	@BeanFieldAnnotation(dynamicFiled = "invoiceno")
	private String invoiceNum;
	/** 发票版本号 */
	@BeanFieldAnnotation(dynamicFiled = "specialtype")
	private String specialType;
	/** 发票状态 */
	@BeanFieldAnnotation(dynamicFiled = "invoicestatus")
	private String invoiceStatus;
	/** 红冲原因 */
	@BeanFieldAnnotation(dynamicFiled = "redreason")
	private String redReason;
	/** 开票失败原因 */
	@BeanFieldAnnotation(dynamicFiled = "result")
	private String issueErrorMessage;

	/** PDF文件地址 */
	@BeanFieldAnnotation(dynamicFiled = "pdffileurl")
	private String invoiceFileUrl;

	/** 发票快照文件地址 */
	@BeanFieldAnnotation(dynamicFiled = "snapshoturl")
	private String invoiceImageUrl;

	/** ofd文件地址 */
	@BeanFieldAnnotation(dynamicFiled = "fileurl")
	private String ofdFileUrl;

	/** XML文件地址 */
	@BeanFieldAnnotation(dynamicFiled = "xmlfileurl")
	private String xmlFileUrl;

	/** 商品明细信息 */
	@BeanFieldAnnotation(dynamicFiled = "items")
	private List<AllEInvoiceDetailDTO> invoiceDetail;

	/** 拓展字段1 */
	private String agentUser;
	/** 拓展字段2（证件类型） */
	private String agentCardType;
	/** 拓展字段3（证件号码） */
	private String agentCardNo;
	/** 拓展字段4 */
	private String agentCountry;

	/** 拓展字段6 */
	private String agentTaxNo;

	// 红字发票信息表编号精确到16位
	private String govRedConfirmBillUuid;

	/**
	 * This field has no BeanFieldAnnotation and so no dynamic field name. The same holds for
	 * showSalerBank and redConfirmBillStatus.
	 */
	private String showBuyerBank;

	private String showSalerBank;

	private String redConfirmBillStatus;
	/** 自然人标志 00：企业购买方；01：自然人购买方；02：机关事业单位；03：军队；04：武警 */
	private String naturalPersonFlag;

	/** 证件类型 01：身份证；02：护照 */
	@BeanFieldAnnotation(dynamicFiled = "cardtype")
	private String cardType;

	/** 业务方对外提供的业务场景字段，用以区分实际业务场景 -- 商家自用,业务口径需在代开申请上配置 */
	private String issueBizType;

	/** 优惠政策类型 涉及优惠政策类型下可以开票 0-非优惠政策；1-小规模纳税人免征增值税；3-稀土产品增值税落地退政策；5-按5%简易征收增值税；6-按3%简易征收增值税 */
	@BeanFieldAnnotation(dynamicFiled = "reductiontaxtype")
	private String reductionTaxType;

	/** 开户行及账号 销方银行账号和开户行的组合 同区县发票传值buyerBank+buyerBankAccount的组合 */
	@BeanFieldAnnotation(dynamicFiled = "account")
	private String account;
	/** 不动产销售信息 */
	private AllEInvoiceEstateSaleInfo estateSaleInfo;
	/** 不动产价值信息信息 */
	private AllEInvoiceEstateLeaseInfo estateLeaseInfo;
	/** 建筑服务信息 */
	private AllEInvoiceBuildInfo buildInfo;
	/** 差旅信息 */
	@BeanFieldAnnotation(dynamicFiled = "travelers", classType = BillTravlerInfoVo.class)
	private List<BillTravlerInfoVo> travelerList;
	/** 交通类辅助要素信息 */
	@BeanFieldAnnotation(dynamicFiled = "vehichevesselships", classType = BillVehicheVesselShipVo.class)
	private List<BillVehicheVesselShipVo> vehicheVesselShipList;

	/** 共同购买方标志 */
	@BeanFieldAnnotation(dynamicFiled = "cobuyerflag")
	private String coBuyerFlag;
	/** 共同购买方信息 */
	@BeanFieldAnnotation(dynamicFiled = "cobuyers", classType = AllEInvoiceCoBuyerInfo.class)
	private List<AllEInvoiceCoBuyerInfo> coBuyerItems;
	/** 不动产销售清单 */
	@BeanFieldAnnotation(dynamicFiled = "estatesales", classType = AllEInvoiceEstateSaleInfo.class)
	private List<AllEInvoiceEstateSaleInfo> estateSaleItems;

	/**
	 * 获取 批量导入数据所属主题批次
	 *
	 * @return batch - 批量导入数据所属主题批次
	 */
	public String getBatch() {
		return batch;
	}

	/**
	 * 设置 批量导入数据所属主题批次
	 *
	 * @param batch
	 *            批量导入数据所属主题批次
	 */
	public void setBatch(String batch) {
		this.batch = batch;
	}

	/**
	 * 获取 业务日期
	 *
	 * @return billDate - 业务日期
	 */
	public Date getBillDate() {
		return billDate;
	}

	/**
	 * 设置 业务日期
	 *
	 * @param billDate
	 *            业务日期
	 */
	public void setBillDate(Date billDate) {
		this.billDate = billDate;
	}

	/**
	 * 获取 税务登记证号码
	 *
	 * @return orgCode - 税务登记证号码
	 */
	public String getOrgCode() {
		// orgCode carries no BeanFieldAnnotation, unlike the seller and buyer identity fields
		// around it.
		return orgCode;
	}

	/**
	 * 设置 税务登记证号码
	 *
	 * @param orgCode
	 *            税务登记证号码
	 */
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * 获取 订单号
	 *
	 * @return orderNo - 订单号
	 */
	public String getOrderNo() {
		return orderNo;
	}

	/**
	 * 设置 订单号
	 *
	 * @param orderNo
	 *            订单号
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * 获取 购买方类型 1：企业 2 ：个人 3:其他
	 *
	 * @return buyerType - 购买方类型 1：企业 2 ：个人 3:其他
	 */
	public int getBuyerType() {
		// When never set, this defaults to 3, which the field comment calls other. The remaining
		// int codes in this class default to 0 instead.
		return buyerType;
	}

	/**
	 * 设置 购买方类型 1：企业 2 ：个人 3:其他
	 *
	 * @param buyerType
	 *            购买方类型 1：企业 2 ：个人 3:其他
	 */
	public void setBuyerType(int buyerType) {
		this.buyerType = buyerType;
	}

	/**
	 * 获取 系统来源
	 *
	 * @return systemSource - 系统来源
	 */
	public String getSystemSource() {
		return systemSource;
	}

	/**
	 * 设置 系统来源
	 *
	 * @param systemSource
	 *            系统来源
	 */
	public void setSystemSource(String systemSource) {
		this.systemSource = systemSource;
	}

	/**
	 * 获取 商户流水号
	 *
	 * @return serialNo - 商户流水号
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * 设置 商户流水号
	 *
	 * @param serialNo
	 *            商户流水号
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * 获取 增值税发票类型
	 *
	 * @return invoiceType - 增值税发票类型
	 */
	public String getInvoiceType() {
		return invoiceType;
	}

	/**
	 * 设置 增值税发票类型
	 *
	 * @param invoiceType
	 *            增值税发票类型
	 */
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	/**
	 * 获取 销方纳税人识别号
	 *
	 * @return sellerTaxpayerId - 销方纳税人识别号
	 */
	public String getSellerTaxpayerId() {
		return sellerTaxpayerId;
	}

	/**
	 * 设置 销方纳税人识别号
	 *
	 * @param sellerTaxpayerId
	 *            销方纳税人识别号
	 */
	public void setSellerTaxpayerId(String sellerTaxpayerId) {

		this.sellerTaxpayerId = sellerTaxpayerId;
	}

	/**
	 * 获取 销方名称
	 *
	 * @return sellerName - 销方名称
	 */
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * 设置 销方名称
	 *
	 * @param sellerName
	 *            销方名称
	 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/**
	 * 获取 购方纳税人识别号
	 *
	 * @return buyerTaxpayerId - 购方纳税人识别号
	 */
	public String getBuyerTaxpayerId() {
		// This is the only getter here that replaces null. An unset buyer tax number reads as an
		// empty string, so through the getter callers cannot tell unset from empty, while the
		// field still holds null.
		return buyerTaxpayerId == null ? "" : buyerTaxpayerId;
	}

	/**
	 * 设置 购方纳税人识别号
	 *
	 * @param buyerTaxpayerId
	 *            购方纳税人识别号
	 */
	public void setBuyerTaxpayerId(String buyerTaxpayerId) {
		// Null is stored as given; the substitution happens only on read.
		this.buyerTaxpayerId = buyerTaxpayerId;
	}

	/**
	 * 获取 购方名称
	 *
	 * @return buyerName - 购方名称
	 */
	public String getBuyerName() {
		return buyerName;
	}

	/**
	 * 设置 购方名称
	 *
	 * @param buyerName
	 *            购方名称
	 */
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	/**
	 * 获取 原发票号码
	 *
	 * @return originalInvoiceNumber - 原发票号码
	 */
	public String getOriginalInvoiceNumber() {
		return originalInvoiceNumber;
	}

	/**
	 * 设置 原发票号码
	 *
	 * @param originalInvoiceNumber
	 *            原发票号码
	 */
	public void setOriginalInvoiceNumber(String originalInvoiceNumber) {
		this.originalInvoiceNumber = originalInvoiceNumber;
	}

	/**
	 * 获取 开具类型 （0正票，1红票）
	 *
	 * @return invoiceProperty - 开具类型 （0正票，1红票）
	 */
	public int getInvoiceProperty() {
		// A primitive int, so an unset value reads as 0, which the field comment names a blue
		// invoice. A red invoice needs an explicit 1.
		return invoiceProperty;
	}

	/**
	 * 设置 开具类型 （0正票，1红票）
	 *
	 * @param invoiceProperty
	 *            开具类型 （0正票，1红票）
	 */
	public void setInvoiceProperty(int invoiceProperty) {
		this.invoiceProperty = invoiceProperty;
	}

	/**
	 * 获取 购买方主体：0.企业（默认）；1.个人","个人 时，只有个人开票税号、个人姓名
	 *
	 * @return buyerProperty - 购买方主体：0.企业（默认）；1.个人","个人 时，只有个人开票税号、个人姓名
	 */
	public int getBuyerProperty() {
		// Also a primitive int. A never-set value reads as 0, the enterprise case in the field
		// comment.
		return buyerProperty;
	}

	/**
	 * 设置 购买方主体：0.企业（默认）；1.个人","个人 时，只有个人开票税号、个人姓名
	 *
	 * @param buyerProperty
	 *            购买方主体：0.企业（默认）；1.个人","个人 时，只有个人开票税号、个人姓名
	 */
	public void setBuyerProperty(int buyerProperty) {
		this.buyerProperty = buyerProperty;
	}

	/**
	 * 获取 收票人电话
	 *
	 * @return buyerRecipientPhone - 收票人电话
	 */
	public String getBuyerRecipientPhone() {
		return buyerRecipientPhone;
	}

	/**
	 * 设置 收票人电话
	 *
	 * @param buyerRecipientPhone
	 *            收票人电话
	 */
	public void setBuyerRecipientPhone(String buyerRecipientPhone) {
		this.buyerRecipientPhone = buyerRecipientPhone;
	}

	/**
	 * 获取 收票人邮箱
	 *
	 * @return buyerRecipientMail - 收票人邮箱
	 */
	public String getBuyerRecipientMail() {
		return buyerRecipientMail;
	}

	/**
	 * 设置 收票人邮箱
	 *
	 * @param buyerRecipientMail
	 *            收票人邮箱
	 */
	public void setBuyerRecipientMail(String buyerRecipientMail) {
		this.buyerRecipientMail = buyerRecipientMail;
	}

	/**
	 * 获取 备注
	 *
	 * @return remark - 备注
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置 备注
	 *
	 * @param remark
	 *            备注
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取 扣除额
	 *
	 * @return deduction - 扣除额
	 */
	public java.math.BigDecimal getDeduction() {
		// Unlike the three totals, this has no default and reads as null until set.
		return deduction;
	}

	/**
	 * 设置 扣除额
	 *
	 * @param deduction
	 *            扣除额
	 */
	public void setDeduction(java.math.BigDecimal deduction) {
		this.deduction = deduction;
	}

	/**
	 * 获取 开票人
	 *
	 * @return drawer - 开票人
	 */
	public String getDrawer() {
		return drawer;
	}

	/**
	 * 设置 开票人
	 *
	 * @param drawer
	 *            开票人
	 */
	public void setDrawer(String drawer) {
		this.drawer = drawer;
	}

	/**
	 * 获取 信息表编号
	 *
	 * @return redInfoBillNo - 信息表编号
	 */
	public String getRedInfoBillNo() {
		return redInfoBillNo;
	}

	/**
	 * 设置 信息表编号
	 *
	 * @param redInfoBillNo
	 *            信息表编号
	 */
	public void setRedInfoBillNo(String redInfoBillNo) {
		this.redInfoBillNo = redInfoBillNo;
	}

	/**
	 * 获取 价税合计=含税金额，在发票上我们启用此字段
	 *
	 * @return includeTaxAmount - 价税合计=含税金额，在发票上我们启用此字段
	 */
	public BigDecimal getIncludeTaxAmount() {
		// Starts as BigDecimal 0 rather than null, until a caller passes null. As a worked
		// example, amount 100.00 and tax 13.00 make a 价税合计 of 113.00. The setters store each value
		// independently, and nothing here derives one total from the others.
		return includeTaxAmount;
	}

	/**
	 * 设置 价税合计=含税金额，在发票上我们启用此字段
	 *
	 * @param includeTaxAmount
	 *            价税合计=含税金额，在发票上我们启用此字段
	 */
	public void setIncludeTaxAmount(BigDecimal includeTaxAmount) {
		this.includeTaxAmount = includeTaxAmount;
	}

	/**
	 * 获取 发票金额
	 *
	 * @return totalAmount - 发票金额
	 */
	public BigDecimal getTotalAmount() {
		// Defaults to BigDecimal 0, so an unset amount reads as zero, not null.
		return totalAmount;
	}

	/**
	 * 设置 发票金额
	 *
	 * @param totalAmount
	 *            发票金额
	 */
	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	/**
	 * 获取 发票税额
	 *
	 * @return totalTaxAmount - 发票税额
	 */
	public BigDecimal getTotalTaxAmount() {
		return totalTaxAmount;
	}

	/**
	 * 设置 发票税额
	 *
	 * @param totalTaxAmount
	 *            发票税额
	 */
	public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
		this.totalTaxAmount = totalTaxAmount;
	}

	/**
	 * 获取 开票日期
	 *
	 * @return invoiceDate - 开票日期
	 */
	public Date getInvoiceDate() {
		// Only this date carries a JSONField pattern, so fastjson writes and parses it as text to
		// the second, and milliseconds are dropped. billDate has no pattern and follows fastjson's
		// default date handling.
		return invoiceDate;
	}

	/**
	 * 设置 开票日期
	 *
	 * @param invoiceDate
	 *            开票日期
	 */
	public void setInvoiceDate(Date invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	/**
	 * 获取 发票号码
	 *
	 * @return invoiceNum - 发票号码
	 */
	public String getInvoiceNum() {
		return invoiceNum;
	}

	/**
	 * 设置 发票号码
	 *
	 * @param invoiceNum
	 *            发票号码
	 */
	public void setInvoiceNum(String invoiceNum) {
		this.invoiceNum = invoiceNum;
	}

	/**
	 * 获取 发票版本号
	 *
	 * @return specialType - 发票版本号
	 */
	public String getSpecialType() {
		return specialType;
	}

	/**
	 * 设置 发票版本号
	 *
	 * @param specialType
	 *            发票版本号
	 */
	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	/**
	 * 获取 发票状态
	 *
	 * @return invoiceStatus - 发票状态
	 */
	public String getInvoiceStatus() {
		return invoiceStatus;
	}

	/**
	 * 设置 发票状态
	 *
	 * @param invoiceStatus
	 *            发票状态
	 */
	public void setInvoiceStatus(String invoiceStatus) {
		this.invoiceStatus = invoiceStatus;
	}

	/**
	 * 获取 红冲原因
	 *
	 * @return redReason - 红冲原因
	 */
	public String getRedReason() {
		return redReason;
	}

	/**
	 * 设置 红冲原因
	 *
	 * @param redReason
	 *            红冲原因
	 */
	public void setRedReason(String redReason) {
		this.redReason = redReason;
	}

	/**
	 * 获取 开票失败原因
	 *
	 * @return issueErrorMessage - 开票失败原因
	 */
	public String getIssueErrorMessage() {
		return issueErrorMessage;
	}

	/**
	 * 设置 开票失败原因
	 *
	 * @param issueErrorMessage
	 *            开票失败原因
	 */
	public void setIssueErrorMessage(String issueErrorMessage) {
		this.issueErrorMessage = issueErrorMessage;
	}

	/**
	 * 获取 商品明细信息
	 *
	 * @return invoiceDetail - 商品明细信息
	 */
	public List<AllEInvoiceDetailDTO> getInvoiceDetail() {
		// The list is stored and returned by reference, never copied. Changes a caller makes to it
		// show up in this DTO. It stays null until set.
		return invoiceDetail;
	}

	/**
	 * 设置 商品明细信息
	 *
	 * @param invoiceDetail
	 *            商品明细信息
	 */
	public void setInvoiceDetail(List<AllEInvoiceDetailDTO> invoiceDetail) {
		this.invoiceDetail = invoiceDetail;
	}

	/**
	 * 获取 拓展字段1
	 *
	 * @return agentUser - 拓展字段1
	 */
	public String getAgentUser() {
		// None of the agent fields carries a BeanFieldAnnotation. Their field comments number them
		// 1, 2, 3, 4 and 6, with no 5.
		return agentUser;
	}

	/**
	 * 设置 拓展字段1
	 *
	 * @param agentUser
	 *            拓展字段1
	 */
	public void setAgentUser(String agentUser) {
		this.agentUser = agentUser;
	}

	/**
	 * 获取 拓展字段2（证件类型）
	 *
	 * @return agentCardType - 拓展字段2（证件类型）
	 */
	public String getAgentCardType() {
		return agentCardType;
	}

	/**
	 * 设置 拓展字段2（证件类型）
	 *
	 * @param agentCardType
	 *            拓展字段2（证件类型）
	 */
	public void setAgentCardType(String agentCardType) {
		this.agentCardType = agentCardType;
	}

	/**
	 * 获取 拓展字段3（证件号码）
	 *
	 * @return agentCardNo - 拓展字段3（证件号码）
	 */
	public String getAgentCardNo() {
		return agentCardNo;
	}

	/**
	 * 设置 拓展字段3（证件号码）
	 *
	 * @param agentCardNo
	 *            拓展字段3（证件号码）
	 */
	public void setAgentCardNo(String agentCardNo) {
		this.agentCardNo = agentCardNo;
	}

	/**
	 * 获取 拓展字段4
	 *
	 * @return agentCountry - 拓展字段4
	 */
	public String getAgentCountry() {
		return agentCountry;
	}

	/**
	 * 设置 拓展字段4
	 *
	 * @param agentCountry
	 *            拓展字段4
	 */
	public void setAgentCountry(String agentCountry) {
		this.agentCountry = agentCountry;
	}

	/**
	 * 获取 拓展字段6
	 *
	 * @return agentTaxNo - 拓展字段6
	 */
	public String getAgentTaxNo() {
		return agentTaxNo;
	}

	/**
	 * 设置 拓展字段6
	 *
	 * @param agentTaxNo
	 *            拓展字段6
	 */
	public void setAgentTaxNo(String agentTaxNo) {
		this.agentTaxNo = agentTaxNo;
	}

	/**
	 * 获取 红字发票信息表编号精确到16位
	 *
	 * @return govRedConfirmBillUuid - 红字发票信息表编号精确到16位
	 */
	public String getGovRedConfirmBillUuid() {
		// The 16-digit length in the field comment is not checked here. The setter stores any
		// value unchanged.
		return govRedConfirmBillUuid;
	}

	/**
	 * 设置 红字发票信息表编号精确到16位
	 *
	 * @param govRedConfirmBillUuid
	 *            红字发票信息表编号精确到16位
	 */
	public void setGovRedConfirmBillUuid(String govRedConfirmBillUuid) {
		this.govRedConfirmBillUuid = govRedConfirmBillUuid;
	}

	/**
	 * 获取 自然人标志
	 *
	 * @return naturalPersonFlag - 自然人标志
	 */
	public String getNaturalPersonFlag() {
		// Codes such as 00 and 01 keep their leading zero only because the field is a String. Held
		// as a number, 01 would become 1.
		return naturalPersonFlag;
	}

	/**
	 * 设置 自然人标志
	 *
	 * @param naturalPersonFlag
	 *            自然人标志
	 */
	public void setNaturalPersonFlag(String naturalPersonFlag) {
		this.naturalPersonFlag = naturalPersonFlag;
	}

	/**
	 * 获取 不动产销售信息
	 *
	 * @return estateSaleInfo - 不动产销售信息
	 */
	public AllEInvoiceEstateSaleInfo getEstateSaleInfo() {
		// The single estate sale, estate lease and build objects carry no BeanFieldAnnotation.
		// estateSaleItems, by contrast, maps its AllEInvoiceEstateSaleInfo entries through a
		// classType.
		return estateSaleInfo;
	}

	/**
	 * 设置 不动产销售信息
	 *
	 * @param estateSaleInfo
	 *            不动产销售信息
	 */
	public void setEstateSaleInfo(AllEInvoiceEstateSaleInfo estateSaleInfo) {
		this.estateSaleInfo = estateSaleInfo;
	}

	/**
	 * 获取 不动产价值信息信息
	 *
	 * @return estateLeaseInfo - 不动产价值信息信息
	 */
	public AllEInvoiceEstateLeaseInfo getEstateLeaseInfo() {
		return estateLeaseInfo;
	}

	/**
	 * 设置 不动产价值信息信息
	 *
	 * @param estateLeaseInfo
	 *            不动产价值信息信息
	 */
	public void setEstateLeaseInfo(AllEInvoiceEstateLeaseInfo estateLeaseInfo) {
		this.estateLeaseInfo = estateLeaseInfo;
	}

	/**
	 * 获取 建筑服务信息
	 *
	 * @return buildInfo - 建筑服务信息
	 */
	public AllEInvoiceBuildInfo getBuildInfo() {
		return buildInfo;
	}

	/**
	 * 设置 建筑服务信息
	 *
	 * @param buildInfo
	 *            建筑服务信息
	 */
	public void setBuildInfo(AllEInvoiceBuildInfo buildInfo) {
		this.buildInfo = buildInfo;
	}

	/**
	 * 获取 销方地址
	 *
	 * @return sellerAddress - 销方地址
	 */
	public String getSellerAddress() {
		return sellerAddress;
	}

	/**
	 * 设置 销方地址
	 *
	 * @param sellerAddress
	 *            销方地址
	 */
	public void setSellerAddress(String sellerAddress) {
		this.sellerAddress = sellerAddress;
	}

	/**
	 * 获取 销方电话
	 *
	 * @return sellerTel - 销方电话
	 */
	public String getSellerTel() {
		return sellerTel;
	}

	/**
	 * 设置 销方电话
	 *
	 * @param sellerTel
	 *            销方电话
	 */
	public void setSellerTel(String sellerTel) {
		this.sellerTel = sellerTel;
	}

	/**
	 * 获取 销方开户行
	 *
	 * @return sellerBank - 销方开户行
	 */
	public String getSellerBank() {
		return sellerBank;
	}

	/**
	 * 设置 销方开户行
	 *
	 * @param sellerBank
	 *            销方开户行
	 */
	public void setSellerBank(String sellerBank) {
		this.sellerBank = sellerBank;
	}

	/**
	 * 获取 销方账号
	 *
	 * @return sellerBankAccount - 销方账号
	 */
	public String getSellerBankAccount() {
		return sellerBankAccount;
	}

	/**
	 * 设置 销方账号
	 *
	 * @param sellerBankAccount
	 *            销方账号
	 */
	public void setSellerBankAccount(String sellerBankAccount) {
		this.sellerBankAccount = sellerBankAccount;
	}

	/**
	 * 获取 购方地址
	 *
	 * @return buyerAddress - 购方地址
	 */
	public String getBuyerAddress() {
		return buyerAddress;
	}

	/**
	 * 设置 购方地址
	 *
	 * @param buyerAddress
	 *            购方地址
	 */
	public void setBuyerAddress(String buyerAddress) {
		this.buyerAddress = buyerAddress;
	}

	/**
	 * 获取 购方电话
	 *
	 * @return buyerTel - 购方电话
	 */
	public String getBuyerTel() {
		return buyerTel;
	}

	/**
	 * 设置 购方电话
	 *
	 * @param buyerTel
	 *            购方电话
	 */
	public void setBuyerTel(String buyerTel) {
		this.buyerTel = buyerTel;
	}

	/**
	 * 获取 购方开户行
	 *
	 * @return buyerBank - 购方开户行
	 */
	public String getBuyerBank() {
		return buyerBank;
	}

	/**
	 * 设置 购方开户行
	 *
	 * @param buyerBank
	 *            购方开户行
	 */
	public void setBuyerBank(String buyerBank) {
		this.buyerBank = buyerBank;
	}

	/**
	 * 获取 购方账号
	 *
	 * @return buyerBankAccount - 购方账号
	 */
	public String getBuyerBankAccount() {
		return buyerBankAccount;
	}

	/**
	 * 设置 购方账号
	 *
	 * @param buyerBankAccount
	 *            购方账号
	 */
	public void setBuyerBankAccount(String buyerBankAccount) {
		this.buyerBankAccount = buyerBankAccount;
	}

	/**
	 * 获取 PDF文件地址
	 *
	 * @return invoiceFileUrl - PDF文件地址
	 */
	public String getInvoiceFileUrl() {
		return invoiceFileUrl;
	}

	/**
	 * 设置 PDF文件地址
	 *
	 * @param invoiceFileUrl
	 *            PDF文件地址
	 */
	public void setInvoiceFileUrl(String invoiceFileUrl) {
		this.invoiceFileUrl = invoiceFileUrl;
	}

	/**
	 * 获取 发票快照文件地址
	 *
	 * @return invoiceImageUrl - 发票快照文件地址
	 */
	public String getInvoiceImageUrl() {
		return invoiceImageUrl;
	}

	/**
	 * 设置 发票快照文件地址
	 *
	 * @param invoiceImageUrl
	 *            发票快照文件地址
	 */
	public void setInvoiceImageUrl(String invoiceImageUrl) {
		this.invoiceImageUrl = invoiceImageUrl;
	}

	/**
	 * 获取 ofd文件地址
	 *
	 * @return ofdFileUrl - ofd文件地址
	 */
	public String getOfdFileUrl() {
		return ofdFileUrl;
	}

	/**
	 * 设置 ofd文件地址
	 *
	 * @param ofdFileUrl
	 *            ofd文件地址
	 */
	public void setOfdFileUrl(String ofdFileUrl) {
		this.ofdFileUrl = ofdFileUrl;
	}

	/**
	 * 获取 XML文件地址
	 *
	 * @return xmlFileUrl - XML文件地址
	 */
	public String getXmlFileUrl() {
		return xmlFileUrl;
	}

	/**
	 * 设置 XML文件地址
	 *
	 * @param xmlFileUrl
	 *            XML文件地址
	 */
	public void setXmlFileUrl(String xmlFileUrl) {
		this.xmlFileUrl = xmlFileUrl;
	}

	/**
	 * Like showBuyerBank and showSalerBank, this field has no javadoc and no dynamic field name.
	 */
	public String getRedConfirmBillStatus() {
		return redConfirmBillStatus;
	}

	public void setRedConfirmBillStatus(String redConfirmBillStatus) {
		this.redConfirmBillStatus = redConfirmBillStatus;
	}

	/**
	 * 获取 收款人
	 *
	 * @return payee - 收款人
	 */
	public String getPayee() {
		return payee;
	}

	/**
	 * 设置 收款人
	 *
	 * @param payee
	 *            收款人
	 */
	public void setPayee(String payee) {
		this.payee = payee;
	}

	/**
	 * 获取 复核人
	 *
	 * @return reviewer - 复核人
	 */
	public String getReviewer() {
		return reviewer;
	}

	/**
	 * 设置 复核人
	 *
	 * @param reviewer
	 *            复核人
	 */
	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
	}

	/**
	 * 获取 证件类型 01：身份证；02：护照
	 *
	 * @return cardType - 证件类型 01：身份证；02：护照
	 */
	public String getCardType() {
		// Same as naturalPersonFlag: 01 and 02 are text codes whose leading zero depends on the
		// String type.
		return cardType;
	}

	/**
	 * 设置 证件类型 01：身份证；02：护照
	 *
	 * @param cardType
	 *            证件类型 01：身份证；02：护照
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	/**
	 * 获取 业务方对外提供的业务场景字段
	 *
	 * @return issueBizType - 业务方对外提供的业务场景字段
	 */
	public String getIssueBizType() {
		// issueBizType has no BeanFieldAnnotation. Any mapping of it depends on these accessors
		// alone.
		return issueBizType;
	}

	/**
	 * 设置 业务方对外提供的业务场景字段
	 *
	 * @param issueBizType
	 *            业务方对外提供的业务场景字段
	 */
	public void setIssueBizType(String issueBizType) {
		this.issueBizType = issueBizType;
	}

	/**
	 * 获取 开户行及账号 销方银行账号和开户行的组合
	 *
	 * @return account - 开户行及账号 销方银行账号和开户行的组合
	 */
	public String getAccount() {
		// The value is stored as given. Nothing in this class builds it from sellerBank and
		// sellerBankAccount, or from the buyer pair, so it can disagree with them.
		return account;
	}

	/**
	 * 设置 开户行及账号 销方银行账号和开户行的组合
	 *
	 * @param account
	 *            开户行及账号 销方银行账号和开户行的组合
	 */
	public void setAccount(String account) {
		this.account = account;
	}

	/**
	 * 获取 优惠政策类型 涉及优惠政策类型下可以开票 0-非优惠政策；1-小规模纳税人免征增值税；3-稀土产品增值税落地退政策；5-按5%简易征收增值税；6-按3%简易征收增值税
	 *
	 * @return reductionTaxType - 优惠政策类型 涉及优惠政策类型下可以开票 0-非优惠政策；1-小规模纳税人免征增值税；3-稀土产品增值税落地退政策；5-按5%简易征收增值税；6-按3%简易征收增值税
	 */
	public String getReductionTaxType() {
		// The field comment lists codes 0, 1, 3, 5 and 6, with no 2 or 4. The setter accepts any
		// string without checking it against that list.
		return reductionTaxType;
	}

	/**
	 * 设置 优惠政策类型 涉及优惠政策类型下可以开票 0-非优惠政策；1-小规模纳税人免征增值税；3-稀土产品增值税落地退政策；5-按5%简易征收增值税；6-按3%简易征收增值税
	 *
	 * @param reductionTaxType
	 *            优惠政策类型 涉及优惠政策类型下可以开票 0-非优惠政策；1-小规模纳税人免征增值税；3-稀土产品增值税落地退政策；5-按5%简易征收增值税；6-按3%简易征收增值税
	 */
	public void setReductionTaxType(String reductionTaxType) {
		this.reductionTaxType = reductionTaxType;
	}

	/**
	 * 获取 差旅信息
	 *
	 * @return travelerList - 差旅信息
	 */
	public List<BillTravlerInfoVo> getTravelerList() {
		// Stored by reference and null until set, like the other lists in this class.
		return travelerList;
	}

	/**
	 * 设置 差旅信息
	 *
	 * @param travelerList
	 *            差旅信息
	 */
	public void setTravelerList(List<BillTravlerInfoVo> travelerList) {
		this.travelerList = travelerList;
	}

	/**
	 * 获取 共同购买方标志
	 *
	 * @return coBuyerFlag - 共同购买方标志
	 */
	public String getCoBuyerFlag() {
		// coBuyerFlag and coBuyerItems are set independently. Nothing here keeps the flag
		// consistent with whether the list is empty or null.
		return coBuyerFlag;
	}

	/**
	 * 设置 共同购买方标志
	 *
	 * @param coBuyerFlag
	 *            共同购买方标志
	 */
	public void setCoBuyerFlag(String coBuyerFlag) {
		this.coBuyerFlag = coBuyerFlag;
	}

	/**
	 * 获取 共同购买方信息
	 *
	 * @return coBuyerItems - 共同购买方信息
	 */
	public List<AllEInvoiceCoBuyerInfo> getCoBuyerItems() {
		return coBuyerItems;
	}

	/**
	 * 设置 共同购买方信息
	 *
	 * @param coBuyerItems
	 *            共同购买方信息
	 */
	public void setCoBuyerItems(List<AllEInvoiceCoBuyerInfo> coBuyerItems) {
		this.coBuyerItems = coBuyerItems;
	}

	/**
	 * 获取 不动产销售清单
	 *
	 * @return estateSaleItems - 不动产销售清单
	 */
	public List<AllEInvoiceEstateSaleInfo> getEstateSaleItems() {
		// Shares its element type with estateSaleInfo. Entries are held by reference, so a
		// caller's later edits to them are visible here.
		return estateSaleItems;
	}

	/**
	 * 设置 不动产销售清单
	 *
	 * @param estateSaleItems
	 *            不动产销售清单
	 */
	public void setEstateSaleItems(List<AllEInvoiceEstateSaleInfo> estateSaleItems) {
		this.estateSaleItems = estateSaleItems;
	}

	/**
	 * 获取 交通类辅助要素信息
	 *
	 * @return vehicheVesselShipList - 交通类辅助要素信息
	 */
	public List<BillVehicheVesselShipVo> getVehicheVesselShipList() {
		return vehicheVesselShipList;
	}

	/**
	 * 设置 交通类辅助要素信息
	 *
	 * @param vehicheVesselShipList
	 *            交通类辅助要素信息
	 */
	public void setVehicheVesselShipList(List<BillVehicheVesselShipVo> vehicheVesselShipList) {
		this.vehicheVesselShipList = vehicheVesselShipList;
	}

	/**
	 * Carries no BeanFieldAnnotation or javadoc. It is a plain accessor pair with no default, so
	 * it reads as null until set.
	 */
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

	
}
