/*
 * Requests certification statistics for a purchaser. sqbz carries @NullValidate and gfsbh does
 * not. Its shape matches ApplyConfirmStatisRequest; only the service code differs.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 发票（海关缴款书）认证申请
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "SQCXDKTJ")
public class ApplyDeductStatisRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 申请标志
     */
    @NullValidate
    private String sqbz;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    /**
     * sqbz is passed through unchanged; its allowed values are not checked here.
     */
    public String getSqbz() {
        return sqbz;
    }

    public void setSqbz(String sqbz) {
        this.sqbz = sqbz;
    }
}
