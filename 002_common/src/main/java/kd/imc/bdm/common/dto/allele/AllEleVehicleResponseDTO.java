/*
 * Motor vehicle details returned by a chassis-number lookup, held as thirteen string fields with
 * plain getters and setters and no validation or derived values; every field is null until its
 * setter runs.
 */
package kd.imc.bdm.common.dto.allele;

/**
 * 机动车信息（车架号）查询结果
 */
public class AllEleVehicleResponseDTO {
    private String businessNo;
    /**
     * Chassis number, the key the lookup is made by; kept as text, so letters and leading zeros
     * survive unchanged.
     */
    private String chassisNo;
    private String complianceNo;
    private String engineNo;
    private String importNo;
    private String manufacturer;
    private String model;
    /**
     * Tax voucher number as text, returned exactly as it was set.
     */
    private String taxationVoucher;
    /**
     * Capacity and weight are strings, not numbers, so any units or formatting stay as set and
     * arithmetic on them needs explicit parsing first.
     */
    private String vehicleCapacity;
    private String vehicleType;
    private String vehicleWeight;
    private String origin;
    /**
     * Identifier of the vehicle record, kept as a string with no format check.
     */
    private String vehicleUuid;

    public String getBusinessNo() {
        return businessNo;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getComplianceNo() {
        return complianceNo;
    }

    public void setComplianceNo(String complianceNo) {
        this.complianceNo = complianceNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getImportNo() {
        return importNo;
    }

    public void setImportNo(String importNo) {
        this.importNo = importNo;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getTaxationVoucher() {
        return taxationVoucher;
    }

    public void setTaxationVoucher(String taxationVoucher) {
        this.taxationVoucher = taxationVoucher;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public void setVehicleCapacity(String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getVehicleUuid() {
        return vehicleUuid;
    }

    public void setVehicleUuid(String vehicleUuid) {
        this.vehicleUuid = vehicleUuid;
    }
}
