/*
 * Holds a tax number and a string flag as two independent mutable fields with plain getters and
 * setters, no checks or defaults.
 */
package kd.imc.bdm.common.dto;

public class TaxAccountCheckVo {

    private String taxNo;

    private String isXKData;

    public String getIsXKData() {
        return isXKData;
    }

    public void setIsXKData(String isXKData) {
        this.isXKData = isXKData;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }
}
