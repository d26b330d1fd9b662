/*
 * Stock position for one refined oil product: name, code, lock flag and four quantities held as
 * BigDecimal, so fractional tonnages stay exact. The four quantities are stored independently.
 * Nothing here keeps them consistent with one another, and each getter returns exactly what was
 * set, including null.
 */
package kd.imc.bdm.lqpt.model.response.base.oil;

import java.math.BigDecimal;

/**
 * 成品油库存
 */
public class OilStockQueryResult {

    /**
     * 商品名称
     */
    private String spmc;

    /**
     * 商品编码
     */
    private String spbm;

    /**
     * 锁定标志
     */
    private String sdbz;

    /**
     * 成品油总库存
     */
    private BigDecimal cpyzkc;

    /**
     * 可使用成品油库存
     */
    private BigDecimal ksycpykc;

    /**
     * 已下载成品油库存
     */
    private BigDecimal yxzcpykc;

    /**
     * 已下载未使用成品油库存
     */
    private BigDecimal yxzwsycpykc;

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getSpbm() {
        return spbm;
    }

    public void setSpbm(String spbm) {
        this.spbm = spbm;
    }

    /**
     * sdbz is free text; this class defines and checks no accepted values.
     */
    public String getSdbz() {
        return sdbz;
    }

    public void setSdbz(String sdbz) {
        this.sdbz = sdbz;
    }

    public BigDecimal getCpyzkc() {
        return cpyzkc;
    }

    public void setCpyzkc(BigDecimal cpyzkc) {
        this.cpyzkc = cpyzkc;
    }

    public BigDecimal getKsycpykc() {
        return ksycpykc;
    }

    public void setKsycpykc(BigDecimal ksycpykc) {
        this.ksycpykc = ksycpykc;
    }

    public BigDecimal getYxzcpykc() {
        return yxzcpykc;
    }

    public void setYxzcpykc(BigDecimal yxzcpykc) {
        this.yxzcpykc = yxzcpykc;
    }

    public BigDecimal getYxzwsycpykc() {
        return yxzwsycpykc;
    }

    public void setYxzwsycpykc(BigDecimal yxzwsycpykc) {
        this.yxzwsycpykc = yxzwsycpykc;
    }
}
