/*
 * Mutable holder for one co-buyer on an invoice: name, identity card type and card number, all
 * Strings.
 */
package kd.imc.bdm.common.openapi.alle;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 共同购买人信息
 */
public class AllEInvoiceCoBuyerInfo {
    @BeanFieldAnnotation(dynamicFiled = "cobuyer")
    private String coBuyer;
    /**
     * The field names drop the prefix that the annotation keys keep, e.g. cardType is keyed
     * "cobuyercardtype", so map by key, not by field name.
     */
    @BeanFieldAnnotation(dynamicFiled = "cobuyercardtype")
    private String cardType;
    @BeanFieldAnnotation(dynamicFiled = "cobuyercardno")
    private String cardNo;

    public String getCoBuyer() {
        return coBuyer;
    }

    public void setCoBuyer(String coBuyer) {
        this.coBuyer = coBuyer;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
