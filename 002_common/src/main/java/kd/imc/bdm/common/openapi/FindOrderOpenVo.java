/*
 * Request holder for an OpenApi invoice lookup, carrying a serial number and the seller's taxpayer
 * id as plain strings with no validation.
 */
package kd.imc.bdm.common.openapi;

/**
 * OpenApi 按原始单据号查询发票的请求
 */
public class FindOrderOpenVo {
    private String serialNo;
    private String sellerTaxpayerId;

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSellerTaxpayerId() {
        return sellerTaxpayerId;
    }

    public void setSellerTaxpayerId(String sellerTaxpayerId) {
        this.sellerTaxpayerId = sellerTaxpayerId;
    }
}
