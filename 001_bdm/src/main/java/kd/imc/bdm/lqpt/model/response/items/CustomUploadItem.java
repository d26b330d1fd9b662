/*
 * Holds seven text values of one record behind JavaBean get/set pairs; jkshm, ckznxzmbh and tfrq
 * use the same names as in CustomDeductResultItem, while bdklx, bdkyy, sczt and errormsg take the
 * place of its later fields.
 */
package kd.imc.bdm.lqpt.model.response.items;

public class CustomUploadItem {

    private String jkshm;

    private String ckznxzmbh;

    private String tfrq;

    private String bdklx;

    private String bdkyy;

    private String sczt;

    private String errormsg;


    public String getJkshm() {
        return jkshm;
    }

    public void setJkshm(String jkshm) {
        this.jkshm = jkshm;
    }

    public String getCkznxzmbh() {
        return ckznxzmbh;
    }

    public void setCkznxzmbh(String ckznxzmbh) {
        this.ckznxzmbh = ckznxzmbh;
    }

    public String getTfrq() {
        return tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
    }

    public String getBdklx() {
        return bdklx;
    }

    public void setBdklx(String bdklx) {
        this.bdklx = bdklx;
    }

    public String getBdkyy() {
        return bdkyy;
    }

    public void setBdkyy(String bdkyy) {
        this.bdkyy = bdkyy;
    }

    public String getSczt() {
        return sczt;
    }

    public void setSczt(String sczt) {
        this.sczt = sczt;
    }

    /**
     * Setters accept any string, including null or empty, without checks, so a caller testing
     * whether errormsg holds text must handle both of those cases.
     */
    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }
}
