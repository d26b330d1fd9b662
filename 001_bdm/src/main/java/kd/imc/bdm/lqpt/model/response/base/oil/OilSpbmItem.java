/*
 * One refined oil tax classification entry from the code query: code, full name and short name,
 * all plain strings with no validation in the setters.
 */
package kd.imc.bdm.lqpt.model.response.base.oil;

/**
 * 成品油税收分类编码
 */
public class OilSpbmItem {

    /**
     * 商品编码
     */
    private String spbm;

    /**
     * 商品名称
     */
    private String spmc;

    /**
     * 商品简称
     */
    private String spjc;

    public String getSpbm() {
        return spbm;
    }

    public void setSpbm(String spbm) {
        this.spbm = spbm;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getSpjc() {
        return spjc;
    }

    public void setSpjc(String spjc) {
        this.spjc = spjc;
    }
}
