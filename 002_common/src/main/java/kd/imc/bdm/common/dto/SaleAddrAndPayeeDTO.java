/*
 * Groups the seller's name, tax number, bank and account, and address and phone, set only by the
 * constructor.
 */
package kd.imc.bdm.common.dto;

/**
 * 销方名称、税号、开户行及地址电话
 */
public class SaleAddrAndPayeeDTO {

    private String saleName;

    private String saleTaxNo;

    private String saleBankAndAccount;

    private String saleAddrAndPhone;

    /**
     * The four strings are stored in this order, so swapping two arguments still compiles but
     * mixes up the fields.
     */
    public SaleAddrAndPayeeDTO(String saleName, String saleTaxNo, String saleBankAndAccount, String saleAddrAndPhone) {
        this.saleName = saleName;
        this.saleTaxNo = saleTaxNo;
        this.saleBankAndAccount = saleBankAndAccount;
        this.saleAddrAndPhone = saleAddrAndPhone;
    }
}
