/*
 * Mutable holder for a seller's details: tax number, name, combined address-and-phone and
 * bank-and-account strings, default device and terminal codes, organization id, and the ids of
 * bound devices; setters store values as given without checks.
 */
package kd.imc.bdm.common.model;

import java.util.List;

/**
 * 销方信息
 */
public class SaleInfo {

    private String saleTaxNo;

    private String saleName;

    private String saleAddrAndPhone;

    private String saleBankAndBankAcc;

    /**
     * 默认设备编号
     */
    private String defaultDev;

    /**
     * 默认终端
     */
    private String defaultTerminal;

    /**
     * Boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long orgId;

    /**
     * 绑定的设备
     */
    private List<Long> devNoList;

    public String getSaleTaxNo() {
        return saleTaxNo;
    }

    public void setSaleTaxNo(String saleTaxNo) {
        this.saleTaxNo = saleTaxNo;
    }

    public String getSaleName() {
        return saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public void setSaleAddrAndPhone(String saleAddrAndPhone) {
        this.saleAddrAndPhone = saleAddrAndPhone;
    }

    public void setSaleBankAndBankAcc(String saleBankAndBankAcc) {
        this.saleBankAndBankAcc = saleBankAndBankAcc;
    }

    public void setDefaultDev(String defaultDev) {
        this.defaultDev = defaultDev;
    }

    public void setDefaultTerminal(String defaultTerminal) {
        this.defaultTerminal = defaultTerminal;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show through here.
     */
    public void setDevNoList(List<Long> devNoList) {
        this.devNoList = devNoList;
    }
}
