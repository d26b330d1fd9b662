/*
 * Models one detail line of a bill or invoice: goods and tax-classification codes, quantity,
 * price, amounts, tax, discounts, remaining quantity and amounts, original values and extra
 * fields. Most fields carry a BeanFieldAnnotation whose dynamicFiled gives a lowercase key, often
 * not the Java name. detailId, discountTaxAmount, materialType, scanAmount, extJson and the ori*
 * fields other than oriUnitPrice have no such key. Two constructors build lines: the positive one
 * blanks a "0" quantity or price, and the negative one forces amount and tax negative and derives
 * the tax-inclusive amount. Several getters normalise on read: bill source id and goods code fall
 * back to "", deduction to zero, and price loses its minus sign.
 */
package kd.imc.bdm.common.dto;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.common.util.BigDecimalUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * The annotation keys cross over the Java names. goodsCode maps to "spbm" while revenueCode maps
 * to "goodscode", and taxAmount maps to "tax" while includeTaxAmount maps to "taxamount". units,
 * quantity, price and lineProperty map to "unit", "num", "unitprice" and "rowtype". Go by the key,
 * not the field name, when adding or renaming a mapping.
 */
public class BillDetailVo implements Serializable {
    /**
     * Kept at 1L; changing it makes instances serialized under the old id fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 浮动比例阀值
     */
    @BeanFieldAnnotation(dynamicFiled = "taxdeviation")
    private BigDecimal taxDeviation;

    /**
     * 关联单据
     */
    @BeanFieldAnnotation(dynamicFiled = "billsourceid")
    private String billSourceId;

    /**
     * Private and unannotated; within this class only setDetailId assigns it.
     */
    private String detailId;

    /**
     * 商品和服务税收分类编码
     */
    @BeanFieldAnnotation(dynamicFiled = "spbm")
    private String goodsCode;

    /**
     * 商品名称
     */
    @BeanFieldAnnotation(dynamicFiled = "goodsname")
    private String goodsName;

    /**
     * 商品id
     */
    @BeanFieldAnnotation(dynamicFiled = "goodsid")
    private Long goodsId;

    /**
     * 规格型号
     */
    @BeanFieldAnnotation(dynamicFiled = "specification")
    private String specification;

    /**
     * 单位
     */
    @BeanFieldAnnotation(dynamicFiled = "unit")
    private String units;

    /**
     * 数量
     */
    @BeanFieldAnnotation(dynamicFiled = "num")
    private String quantity;
    /**
     * 单价
     */
    @BeanFieldAnnotation(dynamicFiled = "unitprice")
    private String price;
    /**
     * 金额
     */
    @BeanFieldAnnotation(dynamicFiled = "amount")
    private BigDecimal amount;
    /**
     * 税率
     */
    @BeanFieldAnnotation(dynamicFiled = "taxrate")
    private String taxRate;
    /**
     * 税额
     */
    @BeanFieldAnnotation(dynamicFiled = "tax")
    private BigDecimal taxAmount;

    /**
     * 折扣金额
     */
    @BeanFieldAnnotation(dynamicFiled = "discountamount")
    private BigDecimal discountAmount;

    /**
     * 折扣税额
     */
    private BigDecimal discountTaxAmount;

    /**
     * 折扣比例
     */
    @BeanFieldAnnotation(dynamicFiled = "discountrate")
    private String discountRate;

    /**
     * 税收分类编码
     */
    @BeanFieldAnnotation(dynamicFiled = "goodscode")
    private String revenueCode;

    /**
     * 税收分类编码id
     */
    @BeanFieldAnnotation(dynamicFiled = "taxratecodeid")
    private Long taxCodeId;

    /**
     * Like discountTaxAmount and scanAmount, it has no annotation key, and within this class it is
     * set only through its setter.
     */
    private String materialType;

    /**
     * 优惠政策标识
     */
    @BeanFieldAnnotation(dynamicFiled = "policylogo")
    private Integer privilegeFlag;

    /**
     * 优惠政策内容
     */
    @BeanFieldAnnotation(dynamicFiled = "policycontants")
    private String privilegeContent;

    /**
     * 行性质
     */
    @BeanFieldAnnotation(dynamicFiled = "rowtype")
    private int lineProperty;

    /**
     * 含税金额
     */
    @BeanFieldAnnotation(dynamicFiled = "taxamount")
    private BigDecimal includeTaxAmount;

    /**
     * 含税单价
     */
    @BeanFieldAnnotation(dynamicFiled = "taxunitprice")
    private String includeTaxPrice;

    /**
     * 原始单价
     */
    @BeanFieldAnnotation(dynamicFiled = "oriunitprice")
    private String oriUnitPrice;

    /**
     * 明细行号
     */
    @BeanFieldAnnotation(dynamicFiled = "seq")
    private int detailRowNo;

    /**
     * 扣除额
     */
    @BeanFieldAnnotation(dynamicFiled = "itemdeduction")
    private BigDecimal deduction;

    /**
     * 税收分类简称
     */
    @BeanFieldAnnotation(dynamicFiled = "goodssimplename")
    private String revenueName;

    /**
     * 可用数量
     */
    @BeanFieldAnnotation(dynamicFiled = "remainvalidnum")
    private String remainQuantity;

    /**
     * 可用金额
     */
    @BeanFieldAnnotation(dynamicFiled = "remainvalidamount")
    private BigDecimal remainAmount;

    /**
     * 可用税额
     */
    @BeanFieldAnnotation(dynamicFiled = "remainvalidtax")
    private BigDecimal remainTaxAmount;
    /**
     * 行备注
     */
    @BeanFieldAnnotation(dynamicFiled = "remark")
    private String lineRemark;

    /**
     * 扫描金额
     */
    private BigDecimal scanAmount;

    /**
     * 原始商品名称
     */
    private String oriGoodsName;

    /**
     * 原始商品编码
     */
    private String oriGoodsCode;

    /**
     * 原始规格型号
     */
    private String oriSpecification;

    /**
     * 原始单位
     */
    private String oriUnit;

    /**
     * 原始数量
     */
    private String oriNum;

    /**
     * A Boolean mapped to "gift"; getGift returns null until set, so unboxing the result without a
     * null check can throw.
     */
    @BeanFieldAnnotation(dynamicFiled = "gift")
    private Boolean gift;

    /**
     * These extraField accessors come before their fields further down, which Java allows; each
     * getter and setter passes the String through unchanged.
     */
    public String getExtraField() {
        return extraField;
    }

    public void setExtraField(String extraField) {
        this.extraField = extraField;
    }

    public String getExtraField2() {
        return extraField2;
    }

    public void setExtraField2(String extraField2) {
        this.extraField2 = extraField2;
    }

    public String getExtraField3() {
        return extraField3;
    }

    public void setExtraField3(String extraField3) {
        this.extraField3 = extraField3;
    }

    public String getExtraField4() {
        return extraField4;
    }

    public void setExtraField4(String extraField4) {
        this.extraField4 = extraField4;
    }

    public String getExtraField5() {
        return extraField5;
    }

    public void setExtraField5(String extraField5) {
        this.extraField5 = extraField5;
    }

    /**
     * 扩展字段1至扩展字段5
     */
    @BeanFieldAnnotation(dynamicFiled = "extrafield")
    private String extraField;
    /**
     * The keys run "extrafield", "extrafield2" up to "extrafield5". The first has no "1" suffix,
     * so a key built as "extrafield" plus an index only matches for 2 to 5.
     */
    @BeanFieldAnnotation(dynamicFiled = "extrafield2")
    private String extraField2;
    @BeanFieldAnnotation(dynamicFiled = "extrafield3")
    private String extraField3;
    @BeanFieldAnnotation(dynamicFiled = "extrafield4")
    private String extraField4;
    @BeanFieldAnnotation(dynamicFiled = "extrafield5")
    private String extraField5;

    @BeanFieldAnnotation(dynamicFiled = "modelnumrate")
    private String modelnumrate;

    /**
     * An Integer mapped to "originalseq" and separate from detailRowNo, the int mapped to "seq".
     * detailRowNo reads 0 when never set, while this field reads null.
     */
    @BeanFieldAnnotation(dynamicFiled = "originalseq")
    private Integer originalSeq;
    public String getOriGoodsName() {
        return oriGoodsName;
    }

    public void setOriGoodsName(String oriGoodsName) {
        this.oriGoodsName = oriGoodsName;
    }

    public String getOriSpecification() {
        return oriSpecification;
    }

    public void setOriSpecification(String oriSpecification) {
        this.oriSpecification = oriSpecification;
    }

    public String getOriUnit() {
        return oriUnit;
    }

    public void setOriUnit(String oriUnit) {
        this.oriUnit = oriUnit;
    }

    public String getOriNum() {
        return oriNum;
    }

    public void setOriNum(String oriNum) {
        this.oriNum = oriNum;
    }

    /**
     * A fastjson JSONObject with no annotation key; getExtJson returns the held object itself, so
     * changes made through the returned reference change this line.
     */
    private JSONObject extJson;

    public JSONObject getExtJson() {
        return extJson;
    }

    public void setExtJson(JSONObject extJson) {
        this.extJson = extJson;
    }

    /**
     * Leaves every field at its Java default: object fields null, and the ints lineProperty and
     * detailRowNo at 0.
     */
    public BillDetailVo() {

    }

    /**
     * 正数明细行
     *
     * @param goodsName      商品名称
     * @param specification  规格
     * @param units          单位
     * @param quantity       数量
     * @param price          单价
     * @param amount         金额
     * @param taxRate        税率
     * @param taxAmount      税额
     * @param revenueCode    税收分类编码
     * @param privilegeFlag  优惠税率标识
     * @param privilegeContent 优惠税率内容
     * @param zeroTaxRateFlag 零税率标识（未使用）
     */
    public BillDetailVo(String goodsName, String specification, String units, String quantity, String price
            , BigDecimal amount, String taxRate, BigDecimal taxAmount, String revenueCode, int privilegeFlag, String privilegeContent, String zeroTaxRateFlag) {
        // Positive-line constructor: values are stored as given except quantity and price.
        // Discount, remaining and tax-inclusive fields stay null, and lineProperty stays 0.
        this.goodsName = goodsName;
        this.specification = specification;
        this.units = units;
        // Only the exact string "0" becomes "", so "0.00" and " 0" are kept. null also stays null,
        // because "0".equals(null) is false; for example "0" gives "" and "2" gives "2".
        this.quantity = "0".equals(quantity) ? "" : quantity;
        this.price = "0".equals(price) ? "" : price;
        this.amount = amount;
        this.taxRate = taxRate;
        this.taxAmount = taxAmount;
        this.revenueCode = revenueCode;

        // The int arguments are boxed into the Integer field, so a line built here never has a
        // null privilegeFlag.
        this.privilegeFlag = privilegeFlag;
        this.privilegeContent = privilegeContent;

    }

    /**
     * 负数明细行
     *
     * @param goodsName      商品名称
     * @param amount         金额
     * @param taxRate        税率
     * @param taxAmount      税额
     * @param revenueCode    税收分类编码
     * @param revenueName    税收分类简称
     * @param privilegeFlag  优惠税率标识
     * @param privilegeContent 优惠税率内容
     * @param includeTaxFlag 金额是否含税，1为含税
     */
    public BillDetailVo(String goodsName, BigDecimal amount, String taxRate, BigDecimal taxAmount, String revenueCode, String revenueName,
                        int privilegeFlag, String privilegeContent, int includeTaxFlag) {
        // Negative-line constructor: a null amount or taxAmount throws NullPointerException at the
        // abs() calls below.
        this.goodsName = goodsName;
        // abs() followed by multiplying by -1 makes the stored value negative whatever sign was
        // passed: 100 and -100 both become -100, and 0 stays 0.
        this.amount = amount.abs().multiply(new BigDecimal("-1"));
        this.taxRate = taxRate;
        // taxAmount is made negative before the branch below, because the tax-inclusive arithmetic
        // there needs amount and tax with the same sign.
        this.taxAmount = taxAmount.abs().multiply(new BigDecimal("-1"));
        this.revenueCode = revenueCode;
        this.revenueName = revenueName;

        this.privilegeFlag = privilegeFlag;
        this.privilegeContent = privilegeContent;

        // 含税时传入的金额即含税金额，不含税金额需扣除税额
        if (includeTaxFlag == 1) {
            // Example with includeTaxFlag 1, amount 113 and tax 13: amount is -113 and tax -13, so
            // amount becomes -113 - (-13) = -100, includeTaxAmount is -113 and remainAmount is
            // -100.
            BigDecimal includeTaxAmount1 = this.amount;
            this.amount = includeTaxAmount1.subtract(this.taxAmount);
            includeTaxAmount = includeTaxAmount1;
            this.remainAmount = this.amount;
        } else {
            // Any includeTaxFlag other than 1 lands here. For example amount 100 and tax 13 give
            // amount -100, tax -13, includeTaxAmount -113 and remainAmount -100.
            this.includeTaxAmount = this.amount.add(this.taxAmount);
            this.remainAmount = this.amount;
        }

        // 剩余税额等于税额
        this.remainTaxAmount = this.taxAmount;
        // The negative constructor sets lineProperty, mapped to "rowtype", to 1, while the
        // positive constructor leaves it at 0.
        this.lineProperty = 1;

    }

    /**
     * Both null and "" read as "", so callers can call equals on the result without a null check.
     */
    public String getBillSourceId() {
        return StringUtils.isEmpty(billSourceId) ? "" : billSourceId;
    }

    /**
     * The argument is stored in billSourceId; detailId is not touched.
     */
    public void setBillSourceId(String detailId) {
        this.billSourceId = detailId;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    /**
     * Same fallback as getBillSourceId. Because setGoodsCode also turns blank input into "", this
     * getter returns either a non-empty code or "".
     */
    public String getGoodsCode() {
        return StringUtils.isEmpty(goodsCode) ? "" : goodsCode;
    }

    /**
     * Routes through getValueByObject, so input that kd.bos StringUtils.isBlank reports as blank
     * is stored as "" rather than null. setGoodsName does the same, while the other setters store
     * their argument as is.
     */
    public void setGoodsCode(String goodsCode) {
        this.goodsCode = getValueByObject(goodsCode);
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = getValueByObject(goodsName);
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
     * Returns what BigDecimalUtil.getBigDecimalStr makes of the stored text, not the raw field;
     * getIncludeTaxPrice does the same for includeTaxPrice.
     */
    public String getQuantity() {
        return BigDecimalUtil.getBigDecimalStr(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        // Every "-" in a non-blank result is removed, so a stored "-12.50" reads as "12.50". A
        // blank result falls through, and the converter is called a second time on the same input.
        String priceStr = BigDecimalUtil.getBigDecimalStr(price);
        if (StringUtils.isNotBlank(priceStr)) {
            return priceStr.replace("-", "");
        }
        return BigDecimalUtil.getBigDecimalStr(price);
    }

    public void setPrice(String price) {
        this.price = price;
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

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }
    public String getRevenueCode() {
        return revenueCode;
    }

    public void setRevenueCode(String revenueCode) {
        this.revenueCode = revenueCode;
    }

    public Long getTaxCodeId() {
        return taxCodeId;
    }

    public void setTaxCodeId(Long taxCodeId) {
        this.taxCodeId = taxCodeId;
    }

    public Integer getPrivilegeFlag() {
        return privilegeFlag;
    }

    public void setPrivilegeFlag(Integer privilegeFlag) {
        this.privilegeFlag = privilegeFlag;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }

    public int getLineProperty() {
        return lineProperty;
    }

    public void setLineProperty(int lineProperty) {
        this.lineProperty = lineProperty;
    }

    public BigDecimal getIncludeTaxAmount() {
        return includeTaxAmount;
    }

    public void setIncludeTaxAmount(BigDecimal includeTaxAmount) {
        this.includeTaxAmount = includeTaxAmount;
    }

    public String getIncludeTaxPrice() {
        return BigDecimalUtil.getBigDecimalStr(includeTaxPrice);
    }

    public void setIncludeTaxPrice(String includeTaxPrice) {
        this.includeTaxPrice = includeTaxPrice;
    }

    public String getOriUnitPrice() {
        return oriUnitPrice;
    }

    public void setOriUnitPrice(String oriUnitPrice) {
        this.oriUnitPrice = oriUnitPrice;
    }

    public int getDetailRowNo() {
        return detailRowNo;
    }

    public void setDetailRowNo(int detailRowNo) {
        this.detailRowNo = detailRowNo;
    }

    /**
     * A null deduction reads as BigDecimal.ZERO, so sums over lines can add it directly; the field
     * itself stays null until setDeduction is called.
     */
    public BigDecimal getDeduction() {
        return deduction == null ? BigDecimal.ZERO : deduction;
    }

    public void setDeduction(BigDecimal deduction) {
        this.deduction = deduction;
    }

    public String getRevenueName() {
        return revenueName;
    }

    public void setRevenueName(String revenueName) {
        this.revenueName = revenueName;
    }

    public BigDecimal getDiscountTaxAmount() {
        return discountTaxAmount;
    }

    public void setDiscountTaxAmount(BigDecimal discountTaxAmount) {
        this.discountTaxAmount = discountTaxAmount;
    }

    public String getRemainQuantity() {
        return remainQuantity;
    }

    public void setRemainQuantity(String remainQuantity) {
        this.remainQuantity = remainQuantity;
    }

    /**
     * For a line from the negative constructor this starts equal to the negative amount, and
     * remainTaxAmount starts equal to the tax. Their setters overwrite both without any check.
     */
    public BigDecimal getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(BigDecimal remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getLineRemark() {
        return lineRemark;
    }

    public void setLineRemark(String lineRemark) {
        this.lineRemark = lineRemark;
    }


    public BigDecimal getRemainTaxAmount() {
        return remainTaxAmount;
    }

    public void setRemainTaxAmount(BigDecimal remainTaxAmount) {
        this.remainTaxAmount = remainTaxAmount;
    }

    public BigDecimal getScanAmount() {
        return scanAmount;
    }

    public void setScanAmount(BigDecimal scanAmount) {
        this.scanAmount = scanAmount;
    }

    /**
     * Accepts any Object and returns "" for blank input, otherwise obj.toString(). Within this
     * class only setGoodsCode and setGoodsName call it.
     */
    private String getValueByObject(Object obj) {
        return kd.bos.dataentity.utils.StringUtils.isBlank(obj) ? "" : obj.toString();
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public BigDecimal getTaxDeviation() {
        return taxDeviation;
    }

    public void setTaxDeviation(BigDecimal taxDeviation) {
        this.taxDeviation = taxDeviation;
    }

    public Boolean getGift() {
        return gift;
    }

    public void setGift(Boolean gift) {
        this.gift = gift;
    }

    public String getModelnumrate() {
        return modelnumrate;
    }

    public void setModelnumrate(String modelnumrate) {
        this.modelnumrate = modelnumrate;
    }

    public String getOriGoodsCode() {
        return oriGoodsCode;
    }

    public void setOriGoodsCode(String oriGoodsCode) {
        this.oriGoodsCode = oriGoodsCode;
    }

    public Integer getOriginalSeq() {
        return originalSeq;
    }

    public void setOriginalSeq(Integer originalSeq) {
        this.originalSeq = originalSeq;
    }
}
