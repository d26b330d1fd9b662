/*
 * Uploads deduction selections for withheld-tax certificates. It groups the withholding-agent id,
 * a selection type code and a list of DkdjDeductItem rows. Unlike the invoice upload, it is keyed
 * by kjywrsbh rather than a purchaser tax id, and no field is marked @NullValidate.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.DkdjDeductItem;

/**
 * 增值税代扣代收完税凭证数据代抵扣信息更新
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "PLSCZZSDKDJWSPZDKGX")
public class DeductDkdjRequest extends LqptRequest {

    /**
     * 扣缴义务人识别号
     */
    private String kjywrsbh;

    /**
     * 勾选类型代码
     */
    private String gxlxDm;

    /**
     * 代扣代收完税凭证勾选明细信息
     */
    private List<DkdjDeductItem> dkdjmx;

    public String getKjywrsbh() {
        return kjywrsbh;
    }

    public void setKjywrsbh(String kjywrsbh) {
        this.kjywrsbh = kjywrsbh;
    }

    public String getGxlxDm() {
        return gxlxDm;
    }

    public void setGxlxDm(String gxlxDm) {
        this.gxlxDm = gxlxDm;
    }

    /**
     * Returns the list object held by this request, not a copy.
     */
    public List<DkdjDeductItem> getDkdjmx() {
        return dkdjmx;
    }

    /**
     * Stores the given list reference as is; it is not copied.
     */
    public void setDkdjmx(List<DkdjDeductItem> dkdjmx) {
        this.dkdjmx = dkdjmx;
    }
}
