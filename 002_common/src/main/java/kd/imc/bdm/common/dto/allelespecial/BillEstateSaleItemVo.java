/*
 * Holds one real-estate sale detail as a plain bean of strings and BigDecimal amounts, with no
 * logic beyond getters and setters. Each field carries a BeanFieldAnnotation dynamicFiled key, and
 * ten of the twelve also declare that same key as a fastjson alternateNames entry, so parsed JSON
 * may supply them under either the Java property name or the lowercase key. Java names and keys
 * often differ (provinceAdress pairs with saleprincename, approvedPrice with assessmenttaxamount),
 * so match fields by the annotation value, not the property name.
 */
package kd.imc.bdm.common.dto.allelespecial;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

public class BillEstateSaleItemVo {
    /**
     * Unlike most fields here it declares no fastjson alternate name; only the BeanFieldAnnotation
     * key is given for it.
     */
    @BeanFieldAnnotation(dynamicFiled = "specialindustrynumber")
    private String specialIndustryNumber;

    /**
     * The estate code, separate from estateId, which uses the saleestateid key further down; the
     * two keys differ only in their last word, so keep them apart when adding mappings.
     */
    @JSONField(alternateNames = "saleestatecode")
    @BeanFieldAnnotation(dynamicFiled = "saleestatecode")
    private String estateCode;

    /**
     * Like specialIndustryNumber, this field has no fastjson alternate name, only the
     * BeanFieldAnnotation key.
     */
    @BeanFieldAnnotation(dynamicFiled = "onlinecontracteno")
    private  String onLineContracteNo;

    @BeanFieldAnnotation(dynamicFiled = "saleprincename")
    @JSONField(alternateNames = "saleprincename")
    private String provinceAdress;

    @BeanFieldAnnotation(dynamicFiled = "salecityname")
    @JSONField(alternateNames = "salecityname")
    private String cityAdreess;

    @BeanFieldAnnotation(dynamicFiled = "saledetailaddress")
    @JSONField(alternateNames = "saledetailaddress")
    private String detailAddress;

    /**
     * Kept as a String rather than a boolean; nothing in this class limits which values it may
     * hold.
     */
    @BeanFieldAnnotation(dynamicFiled = "salecrosscitysign")
    @JSONField(alternateNames = "salecrosscitysign")
    private String crossCitySign;

    @BeanFieldAnnotation(dynamicFiled = "salelandtaxno")
    @JSONField(alternateNames = "salelandtaxno")
    private String landTaxNo;

    /**
     * Stored under the key assessmenttaxamount even though the property is called approvedPrice;
     * BigDecimal keeps the exact decimal digits given.
     */
    @BeanFieldAnnotation(dynamicFiled ="assessmenttaxamount")
    @JSONField(alternateNames = "assessmenttaxamount")
    private BigDecimal approvedPrice;

    /**
     * Maps to actualtotalamount; nothing here relates it to approvedPrice or derives one from the
     * other.
     */
    @BeanFieldAnnotation(dynamicFiled = "actualtotalamount")
    @JSONField(alternateNames = "actualtotalamount")
    private BigDecimal actualTurnover;

    /**
     * Maps to saleunit; the unit is free text with no check here.
     */
    @BeanFieldAnnotation(dynamicFiled = "saleunit")
    @JSONField(alternateNames = "saleunit")
    private String areaunit;

    @BeanFieldAnnotation(dynamicFiled = "saleestateid")
    @JSONField(alternateNames = "saleestateid")
    private String estateId;

    public String getSpecialIndustryNumber() {
        return specialIndustryNumber;
    }

    public void setSpecialIndustryNumber(String specialIndustryNumber) {
        this.specialIndustryNumber = specialIndustryNumber;
    }

    public String getEstateCode() {
        return estateCode;
    }

    public void setEstateCode(String estateCode) {
        this.estateCode = estateCode;
    }

    public String getOnLineContracteNo() {
        return onLineContracteNo;
    }

    public void setOnLineContracteNo(String onLineContracteNo) {
        this.onLineContracteNo = onLineContracteNo;
    }

    public String getProvinceAdress() {
        return provinceAdress;
    }

    public void setProvinceAdress(String provinceAdress) {
        this.provinceAdress = provinceAdress;
    }

    public String getCityAdreess() {
        return cityAdreess;
    }

    public void setCityAdreess(String cityAdreess) {
        this.cityAdreess = cityAdreess;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getCrossCitySign() {
        return crossCitySign;
    }

    public void setCrossCitySign(String crossCitySign) {
        this.crossCitySign = crossCitySign;
    }

    public String getLandTaxNo() {
        return landTaxNo;
    }

    public void setLandTaxNo(String landTaxNo) {
        this.landTaxNo = landTaxNo;
    }

    /**
     * Returns the amount exactly as set, or null if neither a setter nor the JSON parser filled
     * it; no rounding or scale is applied.
     */
    public BigDecimal getApprovedPrice() {
        return approvedPrice;
    }

    public void setApprovedPrice(BigDecimal approvedPrice) {
        this.approvedPrice = approvedPrice;
    }

    public BigDecimal getActualTurnover() {
        return actualTurnover;
    }

    public void setActualTurnover(BigDecimal actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    public String getAreaunit() {
        return areaunit;
    }

    public void setAreaunit(String areaunit) {
        this.areaunit = areaunit;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }
}
