/*
 * Holds one record of four text values and one BigDecimal, skje, each behind a JavaBean get/set
 * pair; every field is null until set.
 */
package kd.imc.bdm.lqpt.model.response.items;

import java.math.BigDecimal;

public class ExportDomesticCustomItem {
    private String hgjkshm;
    private String tfrq;
    private String ckznxzmbh;
    private String jkdwrnsrsbh;
    private BigDecimal skje;

    public String getHgjkshm() {
        return this.hgjkshm;
    }

    public void setHgjkshm(String hgjkshm) {
        this.hgjkshm = hgjkshm;
    }

    public String getTfrq() {
        return this.tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
    }

    public String getCkznxzmbh() {
        return this.ckznxzmbh;
    }

    public void setCkznxzmbh(String ckznxzmbh) {
        this.ckznxzmbh = ckznxzmbh;
    }

    public String getJkdwrnsrsbh() {
        return this.jkdwrnsrsbh;
    }

    public void setJkdwrnsrsbh(String jkdwrnsrsbh) {
        this.jkdwrnsrsbh = jkdwrnsrsbh;
    }

    /**
     * Returns the BigDecimal exactly as stored, keeping its scale: BigDecimal.equals treats 10.0
     * and 10.00 as different, so compare two values with compareTo instead.
     */
    public BigDecimal getSkje() {
        return this.skje;
    }

    public void setSkje(BigDecimal skje) {
        this.skje = skje;
    }
}
