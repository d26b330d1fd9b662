/*
 * Increment query holding gjrq, which is marked NullValidate, and packageno; both are plain
 * Strings stored as given. It keeps the inherited GETReqKeyword.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "CXZLXZHGJKSXX")
public class CustomIncrementQueryRequest extends LqptRequest {

    /**
     * 关检日期，时间戳类型
     */
    @NullValidate
    private String gjrq;

    /**
     * 批次号，非必填
     */
    private String packageno;


    public String getGjrq() {
        return gjrq;
    }

    /**
     * No conversion is done here: the caller supplies the timestamp as text.
     */
    public void setGjrq(String gjrq) {
        this.gjrq = gjrq;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }

}
