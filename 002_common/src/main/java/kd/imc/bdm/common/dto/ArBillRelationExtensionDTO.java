/*
 * Carries one bill-relation row with extra figures: amounts and taxes already deducted, the
 * matching "from" amounts, the last row's key, closed and merge markers, and an invoice code and
 * number. It extends BillRelationDTO, and its constructor also zeroes that parent's amount, tax
 * and num. A new instance therefore starts with every BigDecimal declared here, and those three,
 * at zero rather than null. Only isDeducatedRow, isFrom, mergeLabel, invoiceCode and invoiceNo
 * start as null. Beyond getters and setters there is no logic, and setters store what they are
 * given, null included.
 */
package kd.imc.bdm.common.dto;

import java.math.BigDecimal;

public class ArBillRelationExtensionDTO extends BillRelationDTO {

    private Boolean isDeducatedRow;

    private BigDecimal deducatedAmount;

    private BigDecimal deducatedTax;

    /**
     * The three from* totals are zeroed at declaration, while the deducated* fields are zeroed in
     * the constructor; both run for every new instance, so the split makes no difference to the
     * starting values.
     */
    private BigDecimal fromTaxAmount = BigDecimal.ZERO;

    private BigDecimal fromTax = BigDecimal.ZERO;

    private BigDecimal fromAmount = BigDecimal.ZERO;

    private BigDecimal deducatedFromAmt;
    private BigDecimal deducatedFromTax;
    private BigDecimal deducatedFromTaxAmt;

    /**
     * Starts at 0L rather than null, so an unset key reads as zero.
     */
    private Long lastRowPk;

    private Boolean isClosed;
    /**
     * 合并行标识
     */
    private String mergeLabel;

    private Boolean isFrom;

    private String invoiceCode;
    private String invoiceNo;

    /**
     * Also writes amount, tax and num inherited from BillRelationDTO, which therefore have to be
     * visible to subclasses. After construction, the getters for all these fields return
     * BigDecimal.ZERO until a setter replaces the value.
     */
    public ArBillRelationExtensionDTO() {
        this.deducatedAmount = BigDecimal.ZERO;
        this.deducatedFromTax = BigDecimal.ZERO;
        this.deducatedFromTaxAmt = BigDecimal.ZERO;
        this.deducatedTax = BigDecimal.ZERO;
        this.deducatedFromAmt = BigDecimal.ZERO;
        this.amount = BigDecimal.ZERO;
        this.tax = BigDecimal.ZERO;
        this.num = BigDecimal.ZERO;
        this.lastRowPk = 0L;
        this.isClosed = false;
    }

    /**
     * The accessor pair is named get/setDeducatedRow around the field isDeducatedRow. It returns a
     * Boolean that is null until set, so unboxing it directly in an if throws
     * NullPointerException.
     */
    public Boolean getDeducatedRow() {
        return isDeducatedRow;
    }

    public void setDeducatedRow(Boolean deducatedRow) {
        isDeducatedRow = deducatedRow;
    }

    public BigDecimal getDeducatedAmount() {
        return deducatedAmount;
    }

    public void setDeducatedAmount(BigDecimal deducatedAmount) {
        this.deducatedAmount = deducatedAmount;
    }

    public BigDecimal getDeducatedTax() {
        return deducatedTax;
    }

    public void setDeducatedTax(BigDecimal deducatedTax) {
        this.deducatedTax = deducatedTax;
    }

    public BigDecimal getFromTaxAmount() {
        return fromTaxAmount;
    }

    public void setFromTaxAmount(BigDecimal fromTaxAmount) {
        this.fromTaxAmount = fromTaxAmount;
    }

    public BigDecimal getFromTax() {
        return fromTax;
    }

    public void setFromTax(BigDecimal fromTax) {
        this.fromTax = fromTax;
    }

    public BigDecimal getFromAmount() {
        return fromAmount;
    }

    public void setFromAmount(BigDecimal fromAmount) {
        this.fromAmount = fromAmount;
    }

    public BigDecimal getDeducatedFromAmt() {
        return deducatedFromAmt;
    }

    public void setDeducatedFromAmt(BigDecimal deducatedFromAmt) {
        this.deducatedFromAmt = deducatedFromAmt;
    }

    public BigDecimal getDeducatedFromTax() {
        return deducatedFromTax;
    }

    public void setDeducatedFromTax(BigDecimal deducatedFromTax) {
        this.deducatedFromTax = deducatedFromTax;
    }

    public BigDecimal getDeducatedFromTaxAmt() {
        return deducatedFromTaxAmt;
    }

    public void setDeducatedFromTaxAmt(BigDecimal deducatedFromTaxAmt) {
        this.deducatedFromTaxAmt = deducatedFromTaxAmt;
    }

    public Long getLastRowPk() {
        return lastRowPk;
    }

    public void setLastRowPk(Long lastRowPk) {
        this.lastRowPk = lastRowPk;
    }

    public Boolean getClosed() {
        return isClosed;
    }

    public void setClosed(Boolean closed) {
        isClosed = closed;
    }

    public String getMergeLabel() {
        return mergeLabel;
    }

    public void setMergeLabel(String mergeLabel) {
        this.mergeLabel = mergeLabel;
    }

    /**
     * Like getDeducatedRow, returns null until setFrom is called, whereas getClosed starts at
     * false.
     */
    public Boolean getFrom() {
        return isFrom;
    }

    public void setFrom(Boolean from) {
        isFrom = from;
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
}
