/*
 * Message that writes an invoice back to receivable bills. It holds the invoice's code, number,
 * status, merge label and issue date, the matching ori code, number and status, a from flag, and
 * the list of receivable bills with their rows. Accessors are plain and do no checks. Every field
 * starts null, the boxed from flag included, so readers must test for null.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 发票回写应收单（BOTP）报文
 */
public class FiBotpCallBackVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String invoiceCode;
    private String invoiceNo;
    private String invoiceStatus;
    /**
     * Spelt mergeLable, so its accessors are getMergeLable and setMergeLable, and a property
     * lookup by name must use that spelling.
     */
    private String mergeLable;
    private Date issueDate;
    private String oriInvoiceCode;
    private String oriInvoiceNo;
    private String oriInvoiceStatus;
    /**
     * A Boolean, not a boolean, so it has three states: true, false or unset (null); auto-unboxing
     * it while unset throws NullPointerException.
     */
    private Boolean from;
    /**
     * Null until set; each entry carries one bill's pk and its item rows.
     */
    private List<FiBotpCallBackArBillVo> ars;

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

    public String getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public String getMergeLable() {
        return mergeLable;
    }

    public void setMergeLable(String mergeLable) {
        this.mergeLable = mergeLable;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public String getOriInvoiceCode() {
        return oriInvoiceCode;
    }

    public void setOriInvoiceCode(String oriInvoiceCode) {
        this.oriInvoiceCode = oriInvoiceCode;
    }

    public String getOriInvoiceNo() {
        return oriInvoiceNo;
    }

    public void setOriInvoiceNo(String oriInvoiceNo) {
        this.oriInvoiceNo = oriInvoiceNo;
    }

    public String getOriInvoiceStatus() {
        return oriInvoiceStatus;
    }

    public void setOriInvoiceStatus(String oriInvoiceStatus) {
        this.oriInvoiceStatus = oriInvoiceStatus;
    }

    public Boolean getFrom() {
        return from;
    }

    public void setFrom(Boolean from) {
        this.from = from;
    }

    public List<FiBotpCallBackArBillVo> getArs() {
        return ars;
    }

    public void setArs(List<FiBotpCallBackArBillVo> ars) {
        this.ars = ars;
    }
}
