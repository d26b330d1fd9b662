/*
 * Query for the tax classification codes usable for refined oil; besides the inherited taxpayer
 * number it sends the provincial tax office code sjswjgdm.
 */
package kd.imc.bdm.lqpt.model.request.base.oil;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 成品油可用税收分类编码查询
 */
@LqAbilityAnnotation(ability = "202055", service = "CXCPYKYSSFLBM")
public class OilSpbmRequest extends LqptRequest {

    /**
     * 省级税务机关代码
     */
    private String sjswjgdm;

    public String getSjswjgdm() {
        return sjswjgdm;
    }

    public void setSjswjgdm(String sjswjgdm) {
        this.sjswjgdm = sjswjgdm;
    }
}
