/*
 * Mutable description of one line of an all-e invoice, with each field tagged by a
 * BeanFieldAnnotation key. It mirrors InvoiceDetailVo's keys but differs in types and names: line
 * property is a String here, the tax classification code is named revenueCode, the row number uses
 * key "seq", and a discount rate is added. Money values are BigDecimal while quantity, prices, tax
 * rate and discount rate stay strings.
 */
package kd.imc.bdm.common.openapi.alle;

import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 数电发票明细
 */
public class AllEInvoiceDetailDTO {
    /**
     * Key "seq" feeds detailRowNo here, whereas InvoiceDetailVo keeps seq and detailRowNo as two
     * fields; an unset int reads as 0.
     */
    @BeanFieldAnnotation(dynamicFiled = "seq")
    private int detailRowNo;
    /**
     * String, while InvoiceDetailVo holds the same "rowtype" key as an int, so converting between
     * the two needs parsing.
     */
    @BeanFieldAnnotation(dynamicFiled = "rowtype")
    private String lineProperty;
    @BeanFieldAnnotation(dynamicFiled = "goodsname")
    private String goodsName;
    /**
     * Key "goodscode" lands in revenueCode; the field name differs from InvoiceDetailVo's
     * goodsCode.
     */
    @BeanFieldAnnotation(dynamicFiled = "goodscode")
    private String revenueCode;
    @BeanFieldAnnotation(dynamicFiled = "specification")
    private String specification;
    @BeanFieldAnnotation(dynamicFiled = "unit")
    private String units;
    @BeanFieldAnnotation(dynamicFiled = "num")
    private String quantity;
    @BeanFieldAnnotation(dynamicFiled = "unitprice")
    private String price;
    @BeanFieldAnnotation(dynamicFiled = "taxunitprice")
    private String includeTaxPrice;
    @BeanFieldAnnotation(dynamicFiled = "amount")
    private BigDecimal amount;
    @BeanFieldAnnotation(dynamicFiled = "taxrate")
    private String taxRate;
    /**
     * Key "tax" is the tax amount; key "taxamount" on the next field is the tax-inclusive amount,
     * so the names cross over.
     */
    @BeanFieldAnnotation(dynamicFiled = "tax")
    private BigDecimal taxAmount;
    @BeanFieldAnnotation(dynamicFiled = "taxamount")
    private BigDecimal includeTaxAmount;
    /**
     * Discount rate is a free-form string, absent from InvoiceDetailVo.
     */
    @BeanFieldAnnotation(dynamicFiled = "discountrate")
    private String discountRate;

    public int getDetailRowNo() {
        return detailRowNo;
    }

    public void setDetailRowNo(int detailRowNo) {
        this.detailRowNo = detailRowNo;
    }

    public String getLineProperty() {
        return lineProperty;
    }

    public void setLineProperty(String lineProperty) {
        this.lineProperty = lineProperty;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRevenueCode() {
        return revenueCode;
    }

    public void setRevenueCode(String revenueCode) {
        this.revenueCode = revenueCode;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIncludeTaxPrice() {
        return includeTaxPrice;
    }

    public void setIncludeTaxPrice(String includeTaxPrice) {
        this.includeTaxPrice = includeTaxPrice;
    }

    /**
     * Money fields return null until set; there is no zero default.
     */
    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getIncludeTaxAmount() {
        return includeTaxAmount;
    }

    public void setIncludeTaxAmount(BigDecimal includeTaxAmount) {
        this.includeTaxAmount = includeTaxAmount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }
}
