/*
 * Asks for the current deduction or declaration period status of the purchaser identified by
 * gfsbh.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 根据购方税号获取当前抵扣期或当前申报期
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "HQDQSKSSQYDQSKSSQTJZT")
public class TaxPeriodStatusRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }
}
