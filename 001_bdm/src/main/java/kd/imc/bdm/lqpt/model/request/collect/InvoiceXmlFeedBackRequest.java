/*
 * Feedback request holding lsh and packageno; here packageno is an Integer, not a String as in the
 * other feedback requests, and neither field carries NullValidate. It keeps the inherited
 * GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "FPWJSQJGFK")
public class InvoiceXmlFeedBackRequest extends LqptRequest {
    /**
     * 申请流水号
     */
    private String lsh;

    /**
     * 包编号
     */
    private Integer packageno;

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public Integer getPackageno() {
        return packageno;
    }

    public void setPackageno(Integer packageno) {
        this.packageno = packageno;
    }
}
