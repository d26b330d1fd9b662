/*
 * Fetches withheld-tax certificate deduction update results for the current declaration period. It
 * is keyed by the withholding-agent id rather than a purchaser tax id.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 获取当前申报期内增值税代扣代收完税凭证抵扣信息更新结果返回
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "HQDQSKSSQDKDJWSPZDKGXCLJG")
public class TaxPeriodDkdjDeductResultRequest extends LqptRequest {

    /**
     * 扣缴义务人识别号
     */
    private String kjywrsbh;

    /**
     * 查询月份
     */
    private String cxym;

    public String getKjywrsbh() {
        return kjywrsbh;
    }

    public void setKjywrsbh(String kjywrsbh) {
        this.kjywrsbh = kjywrsbh;
    }

    /**
     * cxym is stored as given; nothing here checks its format.
     */
    public String getCxym() {
        return cxym;
    }

    public void setCxym(String cxym) {
        this.cxym = cxym;
    }
}
