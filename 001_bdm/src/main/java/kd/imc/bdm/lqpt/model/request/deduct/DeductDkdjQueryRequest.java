/*
 * Queries the result of a withheld-tax certificate deduction update. The batch number is the
 * keyword; kjywrsbh is sent alongside it but is not part of the keyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 查询增值税代扣代收完税凭证代抵扣信息更新结果返回
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "CXZZSDKDJWSPZDKGXCLJG")
public class DeductDkdjQueryRequest extends LqptRequest {

    /**
     * 批处理识别号
     */
    private String pclsh;

    /**
     * 扣缴义务人识别号
     */
    private String kjywrsbh;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    public String getKjywrsbh() {
        return kjywrsbh;
    }

    public void setKjywrsbh(String kjywrsbh) {
        this.kjywrsbh = kjywrsbh;
    }

    /**
     * Two requests with the same pclsh but different kjywrsbh values produce the same keyword.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh;
    }
}
