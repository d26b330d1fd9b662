/*
 * Batch download request whose four fields (a kprqq to kprqz range, fplx and sjlx) are all marked
 * NullValidate and held as Strings. Values are stored as given with no parsing, and the class
 * keeps the inherited GETReqKeyword, unlike InvoiceBatchFeedBackRequest.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "PLFPXZSQ")
public class InvoiceBatchDownloadRequest extends LqptRequest {
    @NullValidate
    private String kprqq;
    @NullValidate
    private String kprqz;
    @NullValidate
    private String fplx;
    @NullValidate
    private String sjlx;

    public String getKprqq() {
        return kprqq;
    }

    public void setKprqq(String kprqq) {
        this.kprqq = kprqq;
    }

    public String getKprqz() {
        return kprqz;
    }

    /**
     * Nothing here checks that kprqz falls on or after kprqq.
     */
    public void setKprqz(String kprqz) {
        this.kprqz = kprqz;
    }

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getSjlx() {
        return sjlx;
    }

    public void setSjlx(String sjlx) {
        this.sjlx = sjlx;
    }

}
