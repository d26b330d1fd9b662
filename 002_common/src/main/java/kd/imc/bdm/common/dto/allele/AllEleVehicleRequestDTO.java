/*
 * Extends AllEleRequestDTO with three string fields for a motor vehicle electronic invoice
 * request: invoice type, chassis number and tax number. Each has a plain getter and setter with no
 * checks.
 */
package kd.imc.bdm.common.dto.allele;

/**
 * @Description 机动车电子发票
 */
public class AllEleVehicleRequestDTO extends AllEleRequestDTO{
    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 车架号
     */
    private String chassisNo;

    /**
     * 税号
     */
    private String taxNo;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }
}
