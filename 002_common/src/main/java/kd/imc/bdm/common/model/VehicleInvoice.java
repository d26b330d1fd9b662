/*
 * Serializable callback payload for a vehicle sales invoice, carrying order number, invoice code,
 * number and type, issue time, buyer and seller names and tax numbers, and three money totals.
 * Every field is a String tagged through BeanFieldAnnotation with a lowercase key, and the three
 * money fields also carry scale = 2. The class only stores values through getters and setters; it
 * does no parsing, rounding or validation itself.
 */
package kd.imc.bdm.common.model;

import java.io.Serializable;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 数电机动车销售统一发票（sim_vatinvoice_vehicles）回调报文
 */
public class VehicleInvoice implements Serializable {
    /**
     * Fixed version id used by Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @BeanFieldAnnotation(dynamicFiled = "orderno")
    private String orderNo;

    @BeanFieldAnnotation(dynamicFiled = "invoicecode")
    private String invoiceCode;

    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String invoiceNo;

    @BeanFieldAnnotation(dynamicFiled = "invoicetype")
    private String invoiceType;

    /**
     * Kept as text with no enforced date format, so whatever string the source supplies is stored
     * unchanged.
     */
    @BeanFieldAnnotation(dynamicFiled = "issuetime")
    private String issueTime;

    @BeanFieldAnnotation(dynamicFiled = "buyername")
    private String buyerName;

    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String buyerTaxNo;

    @BeanFieldAnnotation(dynamicFiled = "salername")
    private String salerName;

    /**
     * Buyer and seller tax numbers are free-form strings; no length or character checks are made.
     */
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String salerTaxNo;

    /**
     * Money values are Strings, not BigDecimal, and nothing in this class applies the scale = 2
     * attribute, so a value such as 12.5 stays exactly the string given.
     */
    @BeanFieldAnnotation(dynamicFiled = "invoiceamount", scale = 2)
    private String invoiceAmount;

    @BeanFieldAnnotation(dynamicFiled = "totaltax", scale = 2)
    private String totalTax;

    @BeanFieldAnnotation(dynamicFiled = "totalamount", scale = 2)
    private String totalAmount;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(String issueTime) {
        this.issueTime = issueTime;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerTaxNo() {
        return buyerTaxNo;
    }

    public void setBuyerTaxNo(String buyerTaxNo) {
        this.buyerTaxNo = buyerTaxNo;
    }

    public String getSalerName() {
        return salerName;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public String getSalerTaxNo() {
        return salerTaxNo;
    }

    public void setSalerTaxNo(String salerTaxNo) {
        this.salerTaxNo = salerTaxNo;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getTotalTax() {
        return totalTax;
    }

    public void setTotalTax(String totalTax) {
        this.totalTax = totalTax;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
