/*
 * Holds the real estate sales details for a bill: special business code, short and full address,
 * cross-city flag, project name, land tax number, and the cross-city prepaid tax proof number. All
 * seven are strings with plain getters and setters.
 */
package kd.imc.bdm.common.dto.allelespecial;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * @Description 房地产销售
 */
public class BillBuildInfoVo {
    /**
     * 特定业务编码
     */
    @BeanFieldAnnotation(dynamicFiled = "specialindustrynumber")
    private String specialIndustryNumber;
    /**
     * 简要地址
     */
    @BeanFieldAnnotation(dynamicFiled = "simpleaddress")
    private String simpleAddress;
    /**
     * 地址
     */
    @BeanFieldAnnotation(dynamicFiled = "detailaddress")
    private String detailAddress;
    /**
     * 跨地市标志
     */
    @BeanFieldAnnotation(dynamicFiled = "crosscitysign")
    private String crossCitySign;
    /**
     * 项目名称
     */
    @BeanFieldAnnotation(dynamicFiled = "buildingname")
    private String buildingName;

    /**
     * 土地税务编号
     */
    @BeanFieldAnnotation(dynamicFiled = "landtaxno")
    private String landTaxNo;

    /**
     * 跨地市项目预缴缴税证明号
     */
    @BeanFieldAnnotation(dynamicFiled = "crosscitytaxverifyno")
    private String crossCityTaxVerifyNo;

    /**
     * Each field carries a BeanFieldAnnotation whose dynamicFiled value is the field name in lower
     * case. That value is a separate string the compiler does not check, so keep it in step by
     * hand when adding or renaming a field.
     */
    public String getSpecialIndustryNumber() {
        return specialIndustryNumber;
    }

    public void setSpecialIndustryNumber(String specialIndustryNumber) {
        this.specialIndustryNumber = specialIndustryNumber;
    }

    public String getSimpleAddress() {
        return simpleAddress;
    }

    public void setSimpleAddress(String simpleAddress) {
        this.simpleAddress = simpleAddress;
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

    /**
     * The cross-city sign is a free string; nothing here ties it to whether crossCityTaxVerifyNo
     * is filled.
     */
    public void setCrossCitySign(String crossCitySign) {
        this.crossCitySign = crossCitySign;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getLandTaxNo() {
        return landTaxNo;
    }

    public void setLandTaxNo(String landTaxNo) {
        this.landTaxNo = landTaxNo;
    }

    public String getCrossCityTaxVerifyNo() {
        return crossCityTaxVerifyNo;
    }

    /**
     * Set independently of crossCitySign, with no cross-field check in this class.
     */
    public void setCrossCityTaxVerifyNo(String crossCityTaxVerifyNo) {
        this.crossCityTaxVerifyNo = crossCityTaxVerifyNo;
    }
}
