/*
 * Carries pclsh and packageno, both marked NullValidate, and builds its request keyword from the
 * two.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "PLHGJKSXZSQFK")
public class CustomFeedBackRequest extends LqptRequest {

    @NullValidate
    private String pclsh;
    @NullValidate
    private String packageno;

    public String getPclsh() {
        return pclsh;
    }

    public void setPclsh(String pclsh) {
        this.pclsh = pclsh;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }

    /**
     * Joins the two with an underscore: pclsh P1 and packageno 2 give P1_2. Java string
     * concatenation turns a null part into the text null, as in null_2.
     */
    @Override
    public String GETReqKeyword() {
        return pclsh + '_' + packageno;
    }
}
