/*
 * Serialisable traveller row of a railway e-ticket; BeanFieldAnnotation maps travelDate to the
 * form field traveldate, and the date is kept as text.
 */
package kd.imc.bdm.common.dto;

import java.io.Serializable;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 铁路电子客票出行人
 */
public class BillTravelerItemVo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 出行日期
     */
    @BeanFieldAnnotation(dynamicFiled = "traveldate")
    private String travelDate;

    public String getTravelDate() {
        return travelDate;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }
}
