/*
 * Holds one record of eight text values, each behind a JavaBean get/set pair, so code that binds
 * by property name can fill it and read it back. No constructor is declared, so the implicit
 * no-argument one leaves every field null until its setter runs.
 */
package kd.imc.bdm.lqpt.model.response.items;

public class CustomDeductResultItem {
    private String jkshm;
    private String ckznxzmbh;
    private String tfrq;
    private String skssq;
    private String cljg;
    private String gxsj;
    private String hxyt;
    private String ycztDm;

    /**
     * Returns the stored value unchanged; the getters here do no trimming or defaulting, so a
     * value that was never set comes back as null.
     */
    public String getJkshm() {
        return this.jkshm;
    }

    public void setJkshm(String jkshm) {
        this.jkshm = jkshm;
    }

    public String getCkznxzmbh() {
        return this.ckznxzmbh;
    }

    public void setCkznxzmbh(String ckznxzmbh) {
        this.ckznxzmbh = ckznxzmbh;
    }

    public String getTfrq() {
        return this.tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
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

    public String getHxyt() {
        return this.hxyt;
    }

    public void setHxyt(String hxyt) {
        this.hxyt = hxyt;
    }

    public String getYcztDm() {
        return this.ycztDm;
    }

    public void setYcztDm(String ycztDm) {
        this.ycztDm = ycztDm;
    }
}
