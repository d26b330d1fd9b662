/*
 * Download request with bkjnsrsbh and a tfrqq to tfrqz range, all three marked NullValidate and
 * stored as given. It shares its ability value with the other collect requests and keeps the
 * inherited GETReqKeyword, unlike its feedback counterpart.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "PLXFSDKDJWSPZXZSQ")
public class ExciseWithholdDownloadRequest extends LqptRequest {

    @NullValidate
    private String bkjnsrsbh;

    @NullValidate
    private String tfrqq;

    @NullValidate
    private String tfrqz;

    public String getBkjnsrsbh() {
        return bkjnsrsbh;
    }

    public void setBkjnsrsbh(String bkjnsrsbh) {
        this.bkjnsrsbh = bkjnsrsbh;
    }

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
