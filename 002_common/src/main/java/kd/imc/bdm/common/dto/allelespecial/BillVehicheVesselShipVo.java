/*
 * Carries one vehicle and vessel tax record as a plain bean with only getters and setters. Each
 * field has a BeanFieldAnnotation dynamicFiled key equal to its own name in lower case, and none
 * declares a fastjson alternate name. The tax period is held twice: periodDate as free text, and
 * periodStartDate and periodEndDate as Date values that fastjson formats as year and month. The
 * class computes nothing, and no setter checks its input.
 */
package kd.imc.bdm.common.dto.allelespecial;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;
import java.util.Date;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

public class BillVehicheVesselShipVo {

    @BeanFieldAnnotation(dynamicFiled = "policyno")
    private String policyNo;

    @BeanFieldAnnotation(dynamicFiled = "shipsno")
    private String shipsNo;

    /**
     * Free-text period kept alongside the two Date fields below; nothing here keeps the text
     * consistent with them.
     */
    @BeanFieldAnnotation(dynamicFiled = "perioddate")
    private String periodDate;

    /**
     * Written by fastjson in yyyy-MM form, so the day and time of this Date are dropped from JSON
     * output.
     */
    @JSONField(format = "yyyy-MM")
    @BeanFieldAnnotation(dynamicFiled = "periodstartdate")
    private Date periodStartDate;

    @JSONField(format = "yyyy-MM")
    @BeanFieldAnnotation(dynamicFiled = "periodenddate")
    private Date periodEndDate;

    @BeanFieldAnnotation(dynamicFiled = "vehiclecode")
    private String vehicleCode;

    @BeanFieldAnnotation(dynamicFiled = "vehiclevesselamount")
    private BigDecimal vehicleVesselAmount;

    @BeanFieldAnnotation(dynamicFiled = "vehiclelateamount")
    private BigDecimal vehicleLateAmount;

    /**
     * Stored as given; it is not derived here from vehicleVesselAmount and vehicleLateAmount.
     */
    @BeanFieldAnnotation(dynamicFiled = "vehicletotalamount")
    private BigDecimal vehicleTotalAmount;

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getShipsNo() {
        return shipsNo;
    }

    public void setShipsNo(String shipsNo) {
        this.shipsNo = shipsNo;
    }

    public String getPeriodDate() {
        return periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    public BigDecimal getVehicleVesselAmount() {
        return vehicleVesselAmount;
    }

    public void setVehicleVesselAmount(BigDecimal vehicleVesselAmount) {
        this.vehicleVesselAmount = vehicleVesselAmount;
    }

    public BigDecimal getVehicleLateAmount() {
        return vehicleLateAmount;
    }

    public void setVehicleLateAmount(BigDecimal vehicleLateAmount) {
        this.vehicleLateAmount = vehicleLateAmount;
    }

    public BigDecimal getVehicleTotalAmount() {
        return vehicleTotalAmount;
    }

    public void setVehicleTotalAmount(BigDecimal vehicleTotalAmount) {
        this.vehicleTotalAmount = vehicleTotalAmount;
    }


    /**
     * Returns the held Date object itself, not a copy, so a caller changing it changes this bean
     * as well.
     */
    public Date getPeriodStartDate() {
        return periodStartDate;
    }

    public void setPeriodStartDate(Date periodStartDate) {
        this.periodStartDate = periodStartDate;
    }

    public Date getPeriodEndDate() {
        return periodEndDate;
    }

    public void setPeriodEndDate(Date periodEndDate) {
        this.periodEndDate = periodEndDate;
    }
}
