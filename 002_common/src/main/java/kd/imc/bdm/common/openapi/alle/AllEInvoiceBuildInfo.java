/*
 * Mutable holder for construction-service details on an invoice: building name, short and detailed
 * address, a cross-city sign and a land tax number. Every field is a plain String with no
 * annotation, default or check, so unset values read as null.
 */
package kd.imc.bdm.common.openapi.alle;

/**
 * 建筑服务信息
 */
public class AllEInvoiceBuildInfo {
    private String buildingName;
    private String simpleAddress;
    private String detailAddress;
    /**
     * Cross-city sign is kept as a String, not a boolean; any value passes through unchanged.
     */
    private String crossCitySign;
    private String landTaxNo;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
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

    public void setCrossCitySign(String crossCitySign) {
        this.crossCitySign = crossCitySign;
    }

    public String getLandTaxNo() {
        return landTaxNo;
    }

    public void setLandTaxNo(String landTaxNo) {
        this.landTaxNo = landTaxNo;
    }
}
