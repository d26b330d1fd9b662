/*
 * One entry of a taxpayer's consumption tax taxpayer type, holding only its code xfsnsrlxdm.
 */
package kd.imc.bdm.lqpt.model.response.base;

public class TaxpayerBaseResponseXfsnsrlx {
    private String xfsnsrlxdm;          //消费税纳税人类型代码

    public String getXfsnsrlxdm() {
        return xfsnsrlxdm;
    }

    public void setXfsnsrlxdm(String xfsnsrlxdm) {
        this.xfsnsrlxdm = xfsnsrlxdm;
    }
}
