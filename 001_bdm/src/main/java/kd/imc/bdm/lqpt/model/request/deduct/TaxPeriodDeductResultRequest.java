/*
 * Fetches invoice deduction update results for the current declaration period. It takes a
 * purchaser tax id and a query month, both kept as plain strings.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 获取当前申报期内发票代抵扣信息更新结果返回
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "HQDQSKSSQFPDKGXCLJG")
public class TaxPeriodDeductResultRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 查询月份
     */
    private String cxym;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    /**
     * The query month is stored as given, with no format check.
     */
    public String getCxym() {
        return cxym;
    }

    public void setCxym(String cxym) {
        this.cxym = cxym;
    }
}
