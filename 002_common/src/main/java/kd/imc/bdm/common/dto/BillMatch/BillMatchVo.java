/*
 * Describes a bill to be matched against blue invoices for red-offset: its number, seller and
 * buyer identity, rule settings, five free text fields, the total amount and the bill lines. Three
 * setters keep a pair of fields in step. Setting the seller or buyer taxpayer id also overwrites
 * the matching tax number, and setting bill detail also replaces items with the same list. The
 * copying runs one way only, so setting salerTaxNo, buyerTaxNo or items directly leaves the
 * partner field alone, and the last setter called decides the value.
 */
package kd.imc.bdm.common.dto.BillMatch;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description 蓝票红冲单据匹配vo
 */
public class BillMatchVo {

	private String billNo; // 单据编号
	/**
	 * Starts at "2" rather than null, so a bill that never calls setRedReason still carries that
	 * code.
	 */
	private String redReason = "2"; // 红冲原因
	private String invoiceType; // 待匹配的发票类型
	private String orgCode; // 操作公司代码
	private String sellerTaxpayerId; // 销方纳税人号
	private String salerTaxNo; // 销方税号
	private String sellerName; //  销方名称
	private String buyerTaxpayerId; // 购方纳税人号
	/**
	 * Filled either directly or as a copy made by setBuyerTaxpayerId.
	 */
	private String buyerTaxNo;
	private String buyerName; //购方名称
	/**
	 * Defaults to "0" unless a caller sets it.
	 */
	private String pushMatchRules = "0"; // 推送匹配规则
	private String fillValueRule; // 回填规则
	private String textField1; // 自定义字段1
	private String textField2; // 自定义字段2
	private String textField3; // 自定义字段3
	private String textField4; // 自定义字段4
	private String textField5; // 自定义字段5
	private BigDecimal totalAmount; // 价税合计金额
	private List<MatchBillDetailVo> billDetail; // 单据明细
	/**
	 * After setBillDetail this is the same list object as billDetail, so an element added through
	 * either getter appears in both.
	 */
	private List<MatchBillDetailVo> items;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getRedReason() {
		return redReason;
	}

	public void setRedReason(String redReason) {
		this.redReason = redReason;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public String getPushMatchRules() {
		return pushMatchRules;
	}

	public void setPushMatchRules(String pushMatchRules) {
		this.pushMatchRules = pushMatchRules;
	}

	public String getFillValueRule() {
		return fillValueRule;
	}

	public void setFillValueRule(String fillValueRule) {
		this.fillValueRule = fillValueRule;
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

	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getSalerTaxNo() {
		return salerTaxNo;
	}

	/**
	 * Changes only salerTaxNo, and sellerTaxpayerId keeps its old value.
	 */
	public void setSalerTaxNo(String salerTaxNo) {
		this.salerTaxNo = salerTaxNo;
	}

	public String getBuyerTaxNo() {
		return buyerTaxNo;
	}

	public void setBuyerTaxNo(String buyerTaxNo) {
		this.buyerTaxNo = buyerTaxNo;
	}


	public List<MatchBillDetailVo> getItems() {
		return items;
	}

	/**
	 * Replaces only items; billDetail still points at its earlier list.
	 */
	public void setItems(List<MatchBillDetailVo> items) {
		this.items = items;
	}

	public String getSellerTaxpayerId() {
		return sellerTaxpayerId;
	}

	public void setSellerTaxpayerId(String sellerTaxpayerId) {
		this.sellerTaxpayerId = sellerTaxpayerId;
		// Example: setSellerTaxpayerId("A") makes both getSellerTaxpayerId() and getSalerTaxNo()
		// return "A"; a later setSalerTaxNo("B") changes only the second.
		this.salerTaxNo=sellerTaxpayerId;
	}

	public String getBuyerTaxpayerId() {
		return buyerTaxpayerId;
	}

	public void setBuyerTaxpayerId(String buyerTaxpayerId) {
		this.buyerTaxpayerId = buyerTaxpayerId;
		// The same one-way copy as on the seller side: buyerTaxNo takes this value, but a later
		// setBuyerTaxNo does not touch buyerTaxpayerId.
		this.buyerTaxNo = buyerTaxpayerId;
	}

	public List<MatchBillDetailVo> getBillDetail() {
		return billDetail;
	}

	public void setBillDetail(List<MatchBillDetailVo> billDetail) {
		this.billDetail = billDetail;
		// Both fields now refer to one list, and a null argument makes both null; a later
		// setItems(x) breaks the link and leaves billDetail as it was.
		this.items=billDetail;
	}
}
