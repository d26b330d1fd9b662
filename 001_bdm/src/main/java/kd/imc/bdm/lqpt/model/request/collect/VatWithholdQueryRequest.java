/*
 * Holds the query parameters for withheld-tax certificate information under its own service code.
 * gjrq and kjywrsbh carry @NullValidate and packageno does not. The class does not override
 * GETReqKeyword, so the inherited version applies.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 查询增值税代扣代收完税凭证信息
 *
 */
@LqAbilityAnnotation(ability = "203067", service = "CXZLXZZZSDKDJWSPZXX")
public class VatWithholdQueryRequest extends LqptRequest {

    /**
     * gjrq has no descriptive comment of its own; it is stored and returned as an unchecked
     * string.
     */
    @NullValidate
    private String gjrq;

    /**
     * 扣缴义务人识别号
     */
    @NullValidate
    private String kjywrsbh;

    /**
     * 返回包号
     */
    private String packageno;

    public String getGjrq() {
        return gjrq;
    }

    public void setGjrq(String gjrq) {
        this.gjrq = gjrq;
    }

    public String getKjywrsbh() {
        return kjywrsbh;
    }

    public void setKjywrsbh(String kjywrsbh) {
        this.kjywrsbh = kjywrsbh;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }
}
