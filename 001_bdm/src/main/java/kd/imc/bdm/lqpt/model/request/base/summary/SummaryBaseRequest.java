/*
 * Holds the four String fields shared by the summary confirm-or-cancel and summary query requests,
 * which extend this class and inherit its plain getters and setters. It carries no
 * LqAbilityAnnotation itself, while each of those subclasses names its own ability and service.
 */
package kd.imc.bdm.lqpt.model.request.base.summary;

import kd.imc.bdm.lqpt.model.request.LqptRequest;

public class SummaryBaseRequest extends LqptRequest {

    /**
     * 销方纳税人识别号
     */
    private String xsfnsrsbh;

    /**
     * 销方主管税务机关代码
     */
    private String xsfsjswjgdm;

    /**
     * 平台编号
     */
    private String ptbh;

    /**
     * 月份
     */
    private String yf;

    public String getXsfnsrsbh() {
        return xsfnsrsbh;
    }

    public void setXsfnsrsbh(String xsfnsrsbh) {
        this.xsfnsrsbh = xsfnsrsbh;
    }

    public String getXsfsjswjgdm() {
        return xsfsjswjgdm;
    }

    public void setXsfsjswjgdm(String xsfsjswjgdm) {
        this.xsfsjswjgdm = xsfsjswjgdm;
    }

    public String getPtbh() {
        return ptbh;
    }

    public void setPtbh(String ptbh) {
        this.ptbh = ptbh;
    }

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
    }
}
