/*
 * One traveller row for passenger transport service invoices. Each of the eight string fields
 * carries BeanFieldAnnotation naming the entry field it maps to on the dynamic object, and the
 * Java names differ from those names, for example cardType against travelercardtype. So the
 * annotation value, not the field name, ties a field to its entry field, and renaming a Java field
 * leaves that link alone.
 */
package kd.imc.bdm.common.dto.allelespecial;

import java.io.Serializable;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 旅客运输服务出行人信息（分录 travelers）
 */
public class BillTravlerInfoVo implements Serializable {

    /**
     * Fixed serialization id, so field changes must stay compatible with rows serialized earlier.
     */
    private static final long serialVersionUID = 1L;

    // 出行人
    @BeanFieldAnnotation(dynamicFiled = "traveler")
    private String traveler;
    // 出行人证件类型
    @BeanFieldAnnotation(dynamicFiled = "travelercardtype")
    private String cardType;
    // 出行人证件号码
    @BeanFieldAnnotation(dynamicFiled = "travelercardno")
    private String cardNo;
    // 出行日期
    @BeanFieldAnnotation(dynamicFiled = "traveldate")
    private String travelDate;
    // 出发地
    @BeanFieldAnnotation(dynamicFiled = "travelerstartplace")
    private String startPlace;
    // 到达地
    @BeanFieldAnnotation(dynamicFiled = "travelerendplace")
    private String endPlace;
    // 交通工具类型
    @BeanFieldAnnotation(dynamicFiled = "travelertransporttype")
    private String transportType;
    // 座位等级
    @BeanFieldAnnotation(dynamicFiled = "travelerseatclass")
    private String seatClass;

    public String getTraveler() {
        return traveler;
    }

    public void setTraveler(String traveler) {
        this.traveler = traveler;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getTransportType() {
        return transportType;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }
}
