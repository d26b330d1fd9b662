/*
 * Holds one range of invoice numbers, a start and an end kept as strings, plus an Integer
 * quantity; plain accessors store and return each value unchanged, and nothing ties the quantity
 * to the range.
 */
package kd.imc.bdm.lqpt.model.response.base;

public class InvoiceNoResponse {
    private String fpqshm;          //发票起始号码
    private String fpzzhm;          //发票终止号码
    private Integer lysl;           //领用数量

    public String getFpqshm() {
        return fpqshm;
    }

    public void setFpqshm(String fpqshm) {
        this.fpqshm = fpqshm;
    }

    public String getFpzzhm() {
        return fpzzhm;
    }

    public void setFpzzhm(String fpzzhm) {
        this.fpzzhm = fpzzhm;
    }

    public Integer getLysl() {
        return lysl;
    }

    public void setLysl(Integer lysl) {
        this.lysl = lysl;
    }
}
