/*
 * Holds thirteen text values of one record behind JavaBean get/set pairs, all null until their
 * setters run. Unlike InvoiceDeductUploadItem, no field here carries NullValidate, so kprq, fphm
 * and fplx may be left null. It shares fpzt, sfycpz, sdzt, skssq, ckznxzmbh and gxsj with
 * StatisVatInvoiceResultItem but holds cljg, hxyt and cpyycbs where that class holds gfsbh and
 * jdcycbs.
 */
package kd.imc.bdm.lqpt.model.response.items;

public class InvoiceDeductResultItem {
    private String fplx;
    private String kprq;
    private String fpdm;
    private String fphm;
    private String ckznxzmbh;

    private String skssq;

    private String cljg;
    private String gxsj;
    private String fpzt;
    private String sfycpz;
    private String sdzt;
    private String hxyt;
    private String cpyycbs;

    public String getFplx() {
        return this.fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    /**
     * kprq is kept as text, so any date format the caller supplies is stored without parsing or
     * checking, and sorting by it compares characters rather than dates.
     */
    public String getKprq() {
        return this.kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getFpdm() {
        return this.fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return this.fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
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

    public String getCljg() {
        return this.cljg;
    }

    public void setCljg(String cljg) {
        this.cljg = cljg;
    }

    public String getGxsj() {
        return this.gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getFpzt() {
        return this.fpzt;
    }

    public void setFpzt(String fpzt) {
        this.fpzt = fpzt;
    }

    /**
     * sfycpz and sdzt are plain strings rather than booleans, so callers compare them as text and
     * must allow for null.
     */
    public String getSfycpz() {
        return this.sfycpz;
    }

    public void setSfycpz(String sfycpz) {
        this.sfycpz = sfycpz;
    }

    public String getSdzt() {
        return this.sdzt;
    }

    public void setSdzt(String sdzt) {
        this.sdzt = sdzt;
    }

    public String getHxyt() {
        return this.hxyt;
    }

    public void setHxyt(String hxyt) {
        this.hxyt = hxyt;
    }

    public String getCpyycbs() {
        return this.cpyycbs;
    }

    public void setCpyycbs(String cpyycbs) {
        this.cpyycbs = cpyycbs;
    }
}
