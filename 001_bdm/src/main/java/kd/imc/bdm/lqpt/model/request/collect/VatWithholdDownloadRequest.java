/*
 * Holds the parameters for downloading VAT withheld-tax certificate data: a withholding-agent id
 * and the two ends of a fill-date window. The class annotation binds it to its ability and service
 * codes.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 下载增值税代扣代收完税凭证数据信息
 *
 */
@LqAbilityAnnotation(ability = "203067", service = "PLZZSDKDJWSPZXZSQ")
public class VatWithholdDownloadRequest extends LqptRequest {

    /**
     * 扣缴义务人识别号
     */
    private String kjywrsbh;

    /**
     * 填发日起
     */
    private String tfrqq;

    /**
     * 填发日止
     */
    private String tfrqz;

    public String getKjywrsbh() {
        return kjywrsbh;
    }

    public void setKjywrsbh(String kjywrsbh) {
        this.kjywrsbh = kjywrsbh;
    }

    /**
     * Both date bounds are kept as the raw strings given; nothing here checks their format or that
     * tfrqq falls on or before tfrqz.
     */
    public String getTfrqq() {
        return tfrqq;
    }

    public void setTfrqq(String tfrqq) {
        this.tfrqq = tfrqq;
    }

    public String getTfrqz() {
        return tfrqz;
    }

    public void setTfrqz(String tfrqz) {
        this.tfrqz = tfrqz;
    }
}
