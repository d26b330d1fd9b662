/*
 * Serializable description of one invoice line used by the open interface and callbacks. Most
 * fields are tagged with a lowercase BeanFieldAnnotation key, while taxFlag and detailRowNo carry
 * no annotation. Quantity, unit prices and tax rate are kept as strings, and the three money
 * values (amount, tax, tax-inclusive amount) as BigDecimal; the class only stores and returns
 * them.
 */
package kd.imc.bdm.common.openapi;

import java.io.Serializable;
import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 发票明细（开放接口/回调）
 */
public class InvoiceDetailVo implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it breaks reading earlier serialized
     * instances.
     */
    private static final long serialVersionUID = 1L;

    /** 明细序号 */
    @BeanFieldAnnotation(dynamicFiled = "seq")
    private int seq;

    /** 税收分类编码 */
    @BeanFieldAnnotation(dynamicFiled = "goodscode")
    private String goodsCode;

    /** 商品名称 */
    @BeanFieldAnnotation(dynamicFiled = "goodsname")
    private String goodsName;

    /** 规格型号 */
    @BeanFieldAnnotation(dynamicFiled = "specification")
    private String specification;

    /** 单位 */
    @BeanFieldAnnotation(dynamicFiled = "unit")
    private String units;

    /** 数量 */
    @BeanFieldAnnotation(dynamicFiled = "num")
    private String quantity;

    /** 单价 */
    @BeanFieldAnnotation(dynamicFiled = "unitprice")
    private String price;

    /** 含税单价 */
    @BeanFieldAnnotation(dynamicFiled = "taxunitprice")
    private String includeTaxPrice;

    /** 金额 */
    @BeanFieldAnnotation(dynamicFiled = "amount")
    private BigDecimal amount;

    /** 税率 */
    @BeanFieldAnnotation(dynamicFiled = "taxrate")
    private String taxRate;

    /** 税额 */
    @BeanFieldAnnotation(dynamicFiled = "tax")
    private BigDecimal taxAmount;

    /** 含税金额 */
    @BeanFieldAnnotation(dynamicFiled = "taxamount")
    private BigDecimal includeTaxAmount;

    /** 行性质 */
    @BeanFieldAnnotation(dynamicFiled = "rowtype")
    private int lineProperty;

    /** 含税标志 */
    private Integer taxFlag;

    /** 明细行号（从 1 开始） */
    private int detailRowNo;

    /**
     * seq is a primitive int, so an unset sequence reads as 0, not null.
     */
    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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

    /**
     * Quantity and prices are kept as strings exactly as supplied; no numeric parsing happens
     * here.
     */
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

    /**
     * This field is tagged with key "tax"; the key "taxamount" belongs to includeTaxAmount
     * instead, so the two are easy to swap when mapping by key.
     */
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Tax-inclusive total under key "taxamount"; it is set independently and never derived from
     * amount and taxAmount here.
     */
    public BigDecimal getIncludeTaxAmount() {
        return includeTaxAmount;
    }

    public void setIncludeTaxAmount(BigDecimal includeTaxAmount) {
        this.includeTaxAmount = includeTaxAmount;
    }

    /**
     * Line property is an int keyed "rowtype", defaulting to 0 when unset; AllEInvoiceDetailDTO
     * keeps the same key as a String.
     */
    public int getLineProperty() {
        return lineProperty;
    }

    public void setLineProperty(int lineProperty) {
        this.lineProperty = lineProperty;
    }

    /**
     * Boxed Integer without an annotation, so it stays null until set, unlike the int fields.
     */
    public Integer getTaxFlag() {
        return taxFlag;
    }

    public void setTaxFlag(Integer taxFlag) {
        this.taxFlag = taxFlag;
    }

    /**
     * Separate from seq and unannotated; the field comment says it counts from 1, though the
     * setter accepts any int, and 0 means it was never set.
     */
    public int getDetailRowNo() {
        return detailRowNo;
    }

    public void setDetailRowNo(int detailRowNo) {
        this.detailRowNo = detailRowNo;
    }
}
