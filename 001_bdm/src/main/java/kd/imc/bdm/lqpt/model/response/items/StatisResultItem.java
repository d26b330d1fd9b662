/*
 * Holds fplx and six further text values behind JavaBean get/set pairs, each null until set; the
 * six names form three pairs, hjfs with hjyxdkse, ckznxzmfs with ckznxzmyxdkse, and qtfpfs with
 * qtfpyxdkse.
 */
package kd.imc.bdm.lqpt.model.response.items;

public class StatisResultItem {

    private String fplx;
    private String hjfs;
    private String hjyxdkse;
    private String ckznxzmfs;
    private String ckznxzmyxdkse;
    private String qtfpfs;
    private String qtfpyxdkse;

    public String getFplx() {
        return this.fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getHjfs() {
        return this.hjfs;
    }

    public void setHjfs(String hjfs) {
        this.hjfs = hjfs;
    }

    /**
     * hjyxdkse and the other fields are strings, unlike skje in ExportDomesticCustomItem, so any
     * arithmetic on them first needs parsing, for example new BigDecimal("12.50"), and new
     * BigDecimal throws on null or empty input.
     */
    public String getHjyxdkse() {
        return this.hjyxdkse;
    }

    public void setHjyxdkse(String hjyxdkse) {
        this.hjyxdkse = hjyxdkse;
    }

    public String getCkznxzmfs() {
        return this.ckznxzmfs;
    }

    public void setCkznxzmfs(String ckznxzmfs) {
        this.ckznxzmfs = ckznxzmfs;
    }

    public String getCkznxzmyxdkse() {
        return this.ckznxzmyxdkse;
    }

    public void setCkznxzmyxdkse(String ckznxzmyxdkse) {
        this.ckznxzmyxdkse = ckznxzmyxdkse;
    }

    public String getQtfpfs() {
        return this.qtfpfs;
    }

    public void setQtfpfs(String qtfpfs) {
        this.qtfpfs = qtfpfs;
    }

    public String getQtfpyxdkse() {
        return this.qtfpyxdkse;
    }

    public void setQtfpyxdkse(String qtfpyxdkse) {
        this.qtfpyxdkse = qtfpyxdkse;
    }
}
