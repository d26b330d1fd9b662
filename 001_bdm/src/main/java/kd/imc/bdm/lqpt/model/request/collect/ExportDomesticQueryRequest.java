/*
 * Query with a date range and an invoice type held as three unmarked String fields. Nothing here
 * converts the values or checks their order, and the class keeps the inherited GETReqKeyword. It
 * differs from ExportDomesticCustomRequest in service name and by adding fplx.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "PLCKZNXFPXXCX")
public class ExportDomesticQueryRequest extends LqptRequest {

    private String sjgjrqq;
    private String sjgjrqz;
    private String fplx;

    public String getSjgjrqq() {
        return sjgjrqq;
    }

    public void setSjgjrqq(String sjgjrqq) {
        this.sjgjrqq = sjgjrqq;
    }

    public String getSjgjrqz() {
        return sjgjrqz;
    }

    public void setSjgjrqz(String sjgjrqz) {
        this.sjgjrqz = sjgjrqz;
    }

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }
}
