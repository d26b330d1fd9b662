/*
 * Holds one SlvResponseItem entry: a BigDecimal slzsl, several string codes and flags, and three
 * dates, each with a plain getter and setter that pass the value through unchanged.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.math.BigDecimal;
import java.util.Date;

public class SlvResponseItem {
    private String csxz;
    /**
     * BigDecimal holds a decimal value such as 0.13 exactly, without the rounding a double would
     * bring.
     */
    private BigDecimal slzsl;
    private String yslbz;
    private String dyysl;
    private String cszt;
    /**
     * All three Date fields start null, and the getters hand back the stored Date instance itself
     * rather than a copy.
     */
    private Date yxqq;
    private Date yxqz;
    private Date tyrq;

    public String getCsxz() {
        return csxz;
    }

    public void setCsxz(String csxz) {
        this.csxz = csxz;
    }

    public BigDecimal getSlzsl() {
        return slzsl;
    }

    public void setSlzsl(BigDecimal slzsl) {
        this.slzsl = slzsl;
    }

    public String getYslbz() {
        return yslbz;
    }

    public void setYslbz(String yslbz) {
        this.yslbz = yslbz;
    }

    public String getDyysl() {
        return dyysl;
    }

    public void setDyysl(String dyysl) {
        this.dyysl = dyysl;
    }

    public String getCszt() {
        return cszt;
    }

    public void setCszt(String cszt) {
        this.cszt = cszt;
    }

    public Date getYxqq() {
        return yxqq;
    }

    public void setYxqq(Date yxqq) {
        this.yxqq = yxqq;
    }

    public Date getYxqz() {
        return yxqz;
    }

    public void setYxqz(Date yxqz) {
        this.yxqz = yxqz;
    }

    public Date getTyrq() {
        return tyrq;
    }

    public void setTyrq(Date tyrq) {
        this.tyrq = tyrq;
    }
}
