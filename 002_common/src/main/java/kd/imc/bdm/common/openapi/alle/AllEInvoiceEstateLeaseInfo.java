/*
 * Mutable holder for real-estate lease details on an invoice: property id, short and detailed
 * address, cross-city sign, area unit and the lease start and end dates. All values are Strings
 * with no annotations, parsing or checks.
 */
package kd.imc.bdm.common.openapi.alle;

/**
 * 不动产租赁信息
 */
public class AllEInvoiceEstateLeaseInfo {
    private String estateId;
    private String simpleAddress;
    private String detailAddress;
    private String crossCitySign;
    /**
     * Area unit is stored as given; no list of allowed units is enforced.
     */
    private String areaUnit;
    /**
     * Dates are kept as text in whatever format the caller sends, and nothing here checks that the
     * start is not after the end.
     */
    private String startLeaseDate;
    private String endLeaseDate;

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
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

    public String getAreaUnit() {
        return areaUnit;
    }

    public void setAreaUnit(String areaUnit) {
        this.areaUnit = areaUnit;
    }

    public String getStartLeaseDate() {
        return startLeaseDate;
    }

    public void setStartLeaseDate(String startLeaseDate) {
        this.startLeaseDate = startLeaseDate;
    }

    public String getEndLeaseDate() {
        return endLeaseDate;
    }

    public void setEndLeaseDate(String endLeaseDate) {
        this.endLeaseDate = endLeaseDate;
    }
}
