/*
 * Requests the list of agricultural product codes available to the purchaser identified by gfsbh.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 查询一窗一户平台农产品代码
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "CXFPNCPSPBMLB")
public class QueryAgricGoodscodeRequest extends LqptRequest {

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
