/*
 * Carries lsh and packageno, both marked NullValidate, and keys the request by joining them.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "PLFPXZSQFK")
public class InvoiceBatchFeedBackRequest extends LqptRequest {
    @NullValidate
    private String lsh;
    @NullValidate
    private String packageno;

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }

    /**
     * lsh L1 and packageno 5 give L1_5; string concatenation renders a null part as the text null.
     */
    @Override
    public String GETReqKeyword() {
        return lsh + '_' + packageno;
    }
}
