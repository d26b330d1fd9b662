/*
 * Mutable view of the invoice tied to one source document in the OpenApi, combining document
 * fields (bill number, serial number, organization name) with invoice fields, amounts and a list
 * of line items. Some fields carry a BeanFieldAnnotation key, often differing from the field name,
 * while the document and amount fields carry none. clone gives a shallow copy of the whole record.
 */
package kd.imc.bdm.common.openapi;

import java.math.BigDecimal;
import java.util.List;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * OpenApi 原始单据对应的发票信息
 */
public class OrderDetailVo implements Cloneable {
    private String billNo;
    private String serialNo;
    private String orgName;
    @BeanFieldAnnotation(dynamicFiled = "invoicecode")
    private String invoiceCode;
    /**
     * Key "invoiceno" maps to a field named invoiceNumber, not invoiceNo as in the other payload
     * types.
     */
    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String invoiceNumber;
    /**
     * int status and property codes default to 0 when unset; their meanings are not defined here.
     */
    @BeanFieldAnnotation(dynamicFiled = "invoicestatus")
    private int invoiceStatus;
    @BeanFieldAnnotation(dynamicFiled = "issuestatus")
    private String issueStatus;
    /**
     * Tagged with key "issuetype" although the field is named invoiceProperty.
     */
    @BeanFieldAnnotation(dynamicFiled = "issuetype")
    private int invoiceProperty;
    @BeanFieldAnnotation(dynamicFiled = "buyerproperty")
    private int buyerProperty;
    /**
     * Boxed Integer under key "hsbz", so it can be null, unlike the int fields above.
     */
    @BeanFieldAnnotation(dynamicFiled = "hsbz")
    private Integer taxFlag;
    private String splitOrMergeFlag;
    private String invoiceSource;
    /**
     * Unannotated BigDecimal amounts, null until set.
     */
    private BigDecimal canRedAmount;
    private BigDecimal mergeDifferTaxAmount;
    @BeanFieldAnnotation(dynamicFiled = "result")
    private String result;
    /**
     * Line items are stored as the given list, and clone shares this same list.
     */
    private List<InvoiceDetailVo> goods;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getInvoiceCode() {
        return invoiceCode;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.invoiceCode = invoiceCode;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getIssueStatus() {
        return issueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.issueStatus = issueStatus;
    }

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

    public Integer getTaxFlag() {
        return taxFlag;
    }

    public void setTaxFlag(Integer taxFlag) {
        this.taxFlag = taxFlag;
    }

    public String getSplitOrMergeFlag() {
        return splitOrMergeFlag;
    }

    public void setSplitOrMergeFlag(String splitOrMergeFlag) {
        this.splitOrMergeFlag = splitOrMergeFlag;
    }

    public String getInvoiceSource() {
        return invoiceSource;
    }

    public void setInvoiceSource(String invoiceSource) {
        this.invoiceSource = invoiceSource;
    }

    public BigDecimal getCanRedAmount() {
        return canRedAmount;
    }

    public void setCanRedAmount(BigDecimal canRedAmount) {
        this.canRedAmount = canRedAmount;
    }

    public BigDecimal getMergeDifferTaxAmount() {
        return mergeDifferTaxAmount;
    }

    public void setMergeDifferTaxAmount(BigDecimal mergeDifferTaxAmount) {
        this.mergeDifferTaxAmount = mergeDifferTaxAmount;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<InvoiceDetailVo> getGoods() {
        return goods;
    }

    public void setGoods(List<InvoiceDetailVo> goods) {
        this.goods = goods;
    }

    /**
     * Shallow copy through Object.clone: String, BigDecimal and primitive fields are copied as
     * values or immutable references, but goods points to the same list and InvoiceDetailVo
     * objects, so editing lines on the copy changes the original too.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping it lets clone drop
            // the checked exception from its signature.
            throw new IllegalStateException(e);
        }
    }
}
