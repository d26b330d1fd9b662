/*
 * Request for a batch of invoice numbers: it adds only lysl, the count wanted, to the inherited
 * taxpayer number, and takes its routing codes from the annotation.
 */
package kd.imc.bdm.lqpt.model.request.base;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 发票号码批量赋码
 */
@LqAbilityAnnotation(ability = "202007", service = "QDFPPLFM")
public class InvoiceNoRequest extends LqptRequest {

    /**
     * 领用数量
     */
    private int lysl;

    public int getLysl() {
        return lysl;
    }

    public void setLysl(int lysl) {
        this.lysl = lysl;
    }
}
