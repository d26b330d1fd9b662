/*
 * Holds eleven text values of one record behind JavaBean get/set pairs, combining names seen in
 * CustomUploadItem (bdklx, bdkyy, sczt) with names seen in CustomDeductResultItem (skssq, cljg,
 * gxsj, hxyt), and starting with dkdjwspzh where those classes start with jkshm. Every field stays
 * null until its setter runs.
 */
package kd.imc.bdm.lqpt.model.response.items;

public class DkdjDeductItem {
    private String dkdjwspzh;
    private String tfrq;
    private String bkjnsrsbh;
    private String bdklx;
    private String bdkyy;
    private String sczt;
    private String errormsh;
    private String skssq;
    private String cljg;

    private String gxsj;
    private String hxyt;

    public String getDkdjwspzh() {
        return this.dkdjwspzh;
    }

    public void setDkdjwspzh(String dkdjwspzh) {
        this.dkdjwspzh = dkdjwspzh;
    }

    public String getTfrq() {
        return this.tfrq;
    }

    public void setTfrq(String tfrq) {
        this.tfrq = tfrq;
    }

    public String getBkjnsrsbh() {
        return this.bkjnsrsbh;
    }

    public void setBkjnsrsbh(String bkjnsrsbh) {
        this.bkjnsrsbh = bkjnsrsbh;
    }

    public String getBdklx() {
        return this.bdklx;
    }

    public void setBdklx(String bdklx) {
        this.bdklx = bdklx;
    }

    public String getBdkyy() {
        return this.bdkyy;
    }

    public void setBdkyy(String bdkyy) {
        this.bdkyy = bdkyy;
    }

    public String getSczt() {
        return this.sczt;
    }

    public void setSczt(String sczt) {
        this.sczt = sczt;
    }

    /**
     * The property name is spelled errormsh here, not errormsg as in CustomUploadItem, so code
     * that reads or fills this bean by property name must use this spelling.
     */
    public String getErrormsh() {
        return this.errormsh;
    }

    public void setErrormsh(String errormsh) {
        this.errormsh = errormsh;
    }

    public String getSkssq() {
        return this.skssq;
    }

    public void setSkssq(String skssq) {
        this.skssq = skssq;
    }

    /**
     * Each setter stores its argument as given, with no format or null check on any field.
     */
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
}
