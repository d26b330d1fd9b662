package kd.imc.bdm.common.openapi.alle;

import java.io.Serializable;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 不动产销售信息
 */
public class AllEInvoiceEstateSaleInfo implements Serializable {
    /**不动产编号*/
    @BeanFieldAnnotation(dynamicFiled = "saleestatecode")
    private String estateCode;
    /**简易交易地址*/
    private String simpleAddress;
    /**不动产详细地址*/
    @BeanFieldAnnotation(dynamicFiled = "saledetailaddress")
    private String detailAddress;
    /**跨地市标识*/
    @BeanFieldAnnotation(dynamicFiled = "salecrosscitysign")
    private String crossCitySign;
    /**土地增值税纳税人识别号*/
    @BeanFieldAnnotation(dynamicFiled = "salelandtaxno")
    private String landTaxNo;
    /**核定价格*/
    @BeanFieldAnnotation(dynamicFiled = "assessmenttaxamount")
    private String approvedPrice;
    /**实际交易总额*/
    @BeanFieldAnnotation(dynamicFiled = "actualtotalamount")
    private String actualTurnover;
    /**不动产权证号*/
    @BeanFieldAnnotation(dynamicFiled = "saleestateid")
    private String estateId;
    /**面积单位*/
    @BeanFieldAnnotation(dynamicFiled = "saleunit")
    private String areaUnit;
    /**合同网签号*/
    @BeanFieldAnnotation(dynamicFiled = "onlinecontracteno")
    private String onLineContracteNo;
    /**省（市）的名称*/
    @BeanFieldAnnotation(dynamicFiled = "saleprincename")
    private String provinceAdress;
    /**市（县）的名称*/
    @BeanFieldAnnotation(dynamicFiled = "salecityname")
    private String cityAdreess;

    /**
     * 获取 不动产编号
     *
     * @return estateCode - 不动产编号
     */
    public String getEstateCode() {
        // The same class serves both AllEInvoiceRequestDTO.estateSaleInfo and each entry of its
        // estateSaleItems list. Only the list declares this type as a classType in its
        // BeanFieldAnnotation.
        return estateCode;
    }

    /**
     * 设置 不动产编号
     *
     * @param estateCode 不动产编号
     */
    public void setEstateCode(String estateCode) {
        this.estateCode = estateCode;
    }

    /**
     * 获取 简易交易地址
     *
     * @return simpleAddress - 简易交易地址
     */
    public String getSimpleAddress() {
        // simpleAddress is the only field in this class without a BeanFieldAnnotation, so it has
        // no dynamic field name of its own.
        return simpleAddress;
    }

    /**
     * 设置 简易交易地址
     *
     * @param simpleAddress 简易交易地址
     */
    public void setSimpleAddress(String simpleAddress) {
        this.simpleAddress = simpleAddress;
    }

    /**
     * 获取 不动产详细地址；
     *
     * @return detailAddress - 不动产详细地址；
     */
    public String getDetailAddress() {
        return detailAddress;
    }

    /**
     * 设置 不动产详细地址；
     *
     * @param detailAddress 不动产详细地址；
     */
    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    /**
     * 获取 跨地市标识
     *
     * @return crossCitySign - 跨地市标识
     */
    public String getCrossCitySign() {
        return crossCitySign;
    }

    /**
     * 设置 跨地市标识
     *
     * @param crossCitySign 跨地市标识
     */
    public void setCrossCitySign(String crossCitySign) {
        this.crossCitySign = crossCitySign;
    }

    /**
     * 获取 土地增值税纳税人识别号
     *
     * @return landTaxNo - 土地增值税纳税人识别号
     */
    public String getLandTaxNo() {
        return landTaxNo;
    }

    /**
     * 设置 土地增值税纳税人识别号
     *
     * @param landTaxNo 土地增值税纳税人识别号
     */
    public void setLandTaxNo(String landTaxNo) {
        this.landTaxNo = landTaxNo;
    }

    /**
     * 获取 核定价格
     *
     * @return approvedPrice - 核定价格
     */
    public String getApprovedPrice() {
        // The price is held as text, not BigDecimal. The setter stores any string unchanged,
        // including null or a non-numeric value.
        return approvedPrice;
    }

    /**
     * 设置 核定价格
     *
     * @param approvedPrice 核定价格
     */
    public void setApprovedPrice(String approvedPrice) {
        this.approvedPrice = approvedPrice;
    }

    /**
     * 获取 实际交易总额
     *
     * @return actualTurnover - 实际交易总额
     */
    public String getActualTurnover() {
        // Kept as text like approvedPrice. No parsing, scale or rounding is applied in this class.
        return actualTurnover;
    }

    /**
     * 设置 实际交易总额
     *
     * @param actualTurnover 实际交易总额
     */
    public void setActualTurnover(String actualTurnover) {
        this.actualTurnover = actualTurnover;
    }

    /**
     * 获取 不动产权证号
     *
     * @return estateId - 不动产权证号
     */
    public String getEstateId() {
        return estateId;
    }

    /**
     * 设置 不动产权证号
     *
     * @param estateId 不动产权证号
     */
    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    /**
     * 获取 面积单位
     *
     * @return areaUnit - 面积单位
     */
    public String getAreaUnit() {
        return areaUnit;
    }

    /**
     * 设置 面积单位
     *
     * @param areaUnit 面积单位
     */
    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    /**
     * 获取 合同网签号
     *
     * @return onLineContracteNo - 合同网签号
     */
    public String getOnLineContracteNo() {
        return onLineContracteNo;
    }

    /**
     * 设置 合同网签号
     *
     * @param onLineContracteNo 合同网签号
     */
    public void setOnLineContracteNo(String onLineContracteNo) {
        this.onLineContracteNo = onLineContracteNo;
    }

    /**
     * 获取 省（市）的名称
     *
     * @return provinceAdress - 省（市）的名称
     */
    public String getProvinceAdress() {
        // The bean property name comes from this accessor pair. Correcting the spelling would
        // change the property name that JSON and bean tools see.
        return provinceAdress;
    }

    /**
     * 设置 省（市）的名称
     *
     * @param provinceAdress 省（市）的名称
     */
    public void setProvinceAdress(String provinceAdress) {
        this.provinceAdress = provinceAdress;
    }

    /**
     * 获取 市（县）的名称
     *
     * @return cityAdreess - 市（县）的名称
     */
    public String getCityAdreess() {
        // The spelling differs from provinceAdress. Both accessor names must stay as they are, for
        // the same reason.
        return cityAdreess;
    }

    /**
     * 设置 市（县）的名称
     *
     * @param cityAdreess 市（县）的名称
     */
    public void setCityAdreess(String cityAdreess) {
        this.cityAdreess = cityAdreess;
    }

}
