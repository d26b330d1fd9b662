/*
 * Holds the start and end of a date range as two Strings with no NullValidate markers; values are
 * stored as given, and nothing checks their order or format.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "PLCKZNXHGJKSXXCX")
public class ExportDomesticCustomRequest extends LqptRequest {

    /**
     * 商家归集日期起
     */
    private String sjgjrqq;

    /**
     * 商家归集日期止
     */
    private String sjgjqz;

    public String getSjgjrqq() {
        return sjgjrqq;
    }

    public void setSjgjrqq(String sjgjrqq) {
        this.sjgjrqq = sjgjrqq;
    }

    public String getSjgjqz() {
        return sjgjqz;
    }

    public void setSjgjqz(String sjgjqz) {
        this.sjgjqz = sjgjqz;
    }

}
