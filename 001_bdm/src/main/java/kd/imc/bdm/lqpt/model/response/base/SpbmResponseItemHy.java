/*
 * Holds one SpbmResponseItemHy entry nested under SpbmResponseItem: a code that its comment calls
 * the industry code, plus dydhy and two numbered pairs of hydydzspm and hydydzsmc strings. Each
 * getter returns its field unchanged, so unset values come back as null. Several getters in
 * SpbmResponseItem differ here, because they substitute an empty string.
 */
package kd.imc.bdm.lqpt.model.response.base;

public class SpbmResponseItemHy {
    private String hydm;                    //行业代码
    private String dydhy;
    private String hydydzspm1;
    private String hydydzsmc1;
    private String hydydzspm2;
    private String hydydzsmc2;

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getDydhy() {
        return dydhy;
    }

    public void setDydhy(String dydhy) {
        this.dydhy = dydhy;
    }

    public String getHydydzspm1() {
        return hydydzspm1;
    }

    public void setHydydzspm1(String hydydzspm1) {
        this.hydydzspm1 = hydydzspm1;
    }

    public String getHydydzsmc1() {
        return hydydzsmc1;
    }

    public void setHydydzsmc1(String hydydzsmc1) {
        this.hydydzsmc1 = hydydzsmc1;
    }

    public String getHydydzspm2() {
        return hydydzspm2;
    }

    public void setHydydzspm2(String hydydzspm2) {
        this.hydydzspm2 = hydydzspm2;
    }

    public String getHydydzsmc2() {
        return hydydzsmc2;
    }

    public void setHydydzsmc2(String hydydzsmc2) {
        this.hydydzsmc2 = hydydzsmc2;
    }
}
