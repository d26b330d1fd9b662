/*
 * Holds seven text values of one record behind JavaBean get/set pairs, each null until set. Its
 * names match those in CustomDeductResultItem and ExportDomesticCustomItem, except sfchsd, which
 * only this class holds.
 */
package kd.imc.bdm.lqpt.model.response.items;

public class StatisCustomResultItem {
    private String jkshm;
    private String tfrq;
    private String jkdwrnsrsbh;
    private String ckznxzmbh;
    private String skssq;
    private String gxsj;
    private String sfchsd;

    public String getJkshm() {
        return this.jkshm;
    }

    public void setJkshm(String jkshm) {
        this.jkshm = jkshm;
    }

    public String getTfrq() {
        return this.tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
    }

    public String getJkdwrnsrsbh() {
        return this.jkdwrnsrsbh;
    }

    public void setJkdwrnsrsbh(String jkdwrnsrsbh) {
        this.jkdwrnsrsbh = jkdwrnsrsbh;
    }

    public String getCkznxzmbh() {
        return this.ckznxzmbh;
    }

    public void setCkznxzmbh(String ckznxzmbh) {
        this.ckznxzmbh = ckznxzmbh;
    }

    public String getSkssq() {
        return this.skssq;
    }

    public void setSkssq(String skssq) {
        this.skssq = skssq;
    }

    public String getGxsj() {
        return this.gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    /**
     * sfchsd is a string, not a boolean, so whatever value the caller supplies, null included, is
     * stored and returned unchanged.
     */
    public String getSfchsd() {
        return this.sfchsd;
    }

    public void setSfchsd(String sfchsd) {
        this.sfchsd = sfchsd;
    }
}
