/*
 * Carries one red confirmation bill download result as plain fields, each tagged through
 * BeanFieldAnnotation with the dynamic-object property it corresponds to; the class only holds
 * values, with a getter and setter per field.
 */
package kd.imc.bdm.common.helper.honortest;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 红字确认单明细下载结果（mock 时由红字确认单生成）
 */
public class AllEleDownLoadHonorDTO {
    /**
     * The dynamicFiled value, not the Java field name, names the property, so renaming a field
     * keeps the pairing while editing the annotation changes it.
     */
    @BeanFieldAnnotation(dynamicFiled = "number")
    private String redConfirmBillNo;
    /**
     * The government-side identifier pairs with govuuid.
     */
    @BeanFieldAnnotation(dynamicFiled = "govuuid")
    private String govRedConfirmBillUuid;
    /**
     * The status is kept as a string, paired with confirmstatus.
     */
    @BeanFieldAnnotation(dynamicFiled = "confirmstatus")
    private String redConfirmBillStatus;
    /**
     * Pairs with orderno even though the field is called serialNo.
     */
    @BeanFieldAnnotation(dynamicFiled = "orderno")
    private String serialNo;
    @BeanFieldAnnotation(dynamicFiled = "enteridentity")
    private String enterIdentity;
    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String buyerTaxNo;
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String salerTaxNo;

    public String getRedConfirmBillNo() {
        return redConfirmBillNo;
    }

    public void setRedConfirmBillNo(String redConfirmBillNo) {
        this.redConfirmBillNo = redConfirmBillNo;
    }

    public String getGovRedConfirmBillUuid() {
        return govRedConfirmBillUuid;
    }

    public void setGovRedConfirmBillUuid(String govRedConfirmBillUuid) {
        this.govRedConfirmBillUuid = govRedConfirmBillUuid;
    }

    public String getRedConfirmBillStatus() {
        return redConfirmBillStatus;
    }

    public void setRedConfirmBillStatus(String redConfirmBillStatus) {
        this.redConfirmBillStatus = redConfirmBillStatus;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getEnterIdentity() {
        return enterIdentity;
    }

    public void setEnterIdentity(String enterIdentity) {
        this.enterIdentity = enterIdentity;
    }

    public String getBuyerTaxNo() {
        return buyerTaxNo;
    }

    public void setBuyerTaxNo(String buyerTaxNo) {
        this.buyerTaxNo = buyerTaxNo;
    }

    public String getSalerTaxNo() {
        return salerTaxNo;
    }

    public void setSalerTaxNo(String salerTaxNo) {
        this.salerTaxNo = salerTaxNo;
    }
}
