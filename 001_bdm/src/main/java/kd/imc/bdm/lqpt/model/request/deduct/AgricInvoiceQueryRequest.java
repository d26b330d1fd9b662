/*
 * Holds the purchaser tax id and batch number used to fetch the result of an earlier
 * agricultural-purchase invoice confirmation. The batch number also serves as the request keyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 查询农产品收购代开（一窗一户平台）验证结果返回
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "CXPLSCDCLNCPFPQRQDCLJG")
public class AgricInvoiceQueryRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 批处理识别号
     */
    private String pclsh;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    /**
     * Returns the batch number alone, or null if it was never set.
     */
    @Override
    public String GETReqKeyword() {
        return this.pclsh;
    }
}
