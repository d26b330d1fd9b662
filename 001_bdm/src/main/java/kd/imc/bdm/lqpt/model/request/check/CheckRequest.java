/*
 * Invoice check request whose fplx, fphm and kprq fields are marked NullValidate, while fpdm, jym
 * and kpje are not. It overrides GETReqKeyword to build a key from fpdm and fphm.
 */
package kd.imc.bdm.lqpt.model.request.check;

import java.math.BigDecimal;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

import org.apache.commons.lang3.StringUtils;

@LqAbilityAnnotation(ability = "203059", service = "FPCY_NEW")
public class CheckRequest extends LqptRequest {
    @NullValidate
    private String fplx;
    private String fpdm;
    @NullValidate
    private String fphm;
    private String jym;
    @NullValidate
    private String kprq;
    private BigDecimal kpje;

    public BigDecimal getKpje() {
        return this.kpje;
    }

    public String getFpdm() {
        return this.fpdm;
    }

    public String getFphm() {
        return this.fphm;
    }

    public String getFplx() {
        return this.fplx;
    }

    public String getJym() {
        return this.jym;
    }

    public String getKprq() {
        return this.kprq;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public void setFphm(String fpham) {
        this.fphm = fpham;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public void setJym(String jym) {
        this.jym = jym;
    }

    public void setKpje(BigDecimal kpje) {
        this.kpje = kpje;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    /**
     * The key is fpdm_fphm when fpdm has non-whitespace text, else fphm alone: fpdm 123 with fphm
     * 456 gives 123_456, while a null, empty or blank fpdm gives 456. A null fphm yields 123_null,
     * or plain null when fpdm is blank.
     */
    @Override
    public String GETReqKeyword() {
        return StringUtils.isNotBlank(fpdm) ? fpdm + '_' + fphm : fphm;
    }
}
