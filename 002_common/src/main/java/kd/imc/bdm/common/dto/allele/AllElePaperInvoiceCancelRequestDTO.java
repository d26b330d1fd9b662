/*
 * Request to void a paper invoice through the fully digital component, naming the invoice by code
 * and number, with a reason and the seller tax number, on top of the common request fields.
 */
package kd.imc.bdm.common.dto.allele;

/**
 * 数电纸质发票作废请求
 */
public class AllElePaperInvoiceCancelRequestDTO extends AllEleRequestDTO {
    /**
     * Code and number together name the paper invoice; both are plain strings with no format check
     * in this class.
     */
    private String invoiceCode;
    private String invoiceNo;
    private String reason;
    private String salerTaxNo;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSalerTaxNo() {
        return salerTaxNo;
    }

    public void setSalerTaxNo(String salerTaxNo) {
        this.salerTaxNo = salerTaxNo;
    }
}
