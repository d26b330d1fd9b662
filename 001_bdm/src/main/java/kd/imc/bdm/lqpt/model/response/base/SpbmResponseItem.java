/*
 * Holds one commodity and service classification entry, going by its field comments: codes, names,
 * value-added tax and consumption tax fields, keywords, start and stop dates, and a nested list of
 * SpbmResponseItemHy entries. Setters store values as given, but seven getters turn a null field
 * into an empty string, so callers can concatenate or compare those without null checks. Every
 * other getter can return null. The choice is made per field, not per group, so check the getter
 * before relying on either behaviour.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.util.Date;
import java.util.List;

public class SpbmResponseItem {
    private String fjbm;
    private String sphfwssflhbbm;           //商品和服务分类合并编码
    private String tdyslxdm;
    private String cezs;
    private String bzs;
    private String jzjtdm;
    private String sphfwmc;                 //商品和服务名称
    private String sphfwfljc;               //商品和服务分类简称
    private String sm;                      //说明
    private String zzssl;                   //增值税税率/征收率
    private String zsl;                     //增值税税率或征收率
    private String zzstsgl;                 //增值税特殊管理
    private String zzszcyj;                 //增值税政策依据
    private String zzstsnrdm;               //增值税特殊内容代码
    private String xfsgl;
    private String xfszcyj;                 //消费税政策依据
    private String xfstsnrdm;               //消费税特殊内容代码
    private String gjz;                     //关键字
    private String sfhzx;
    private String dytjjbm;
    private String hgjcksppm;
    /**
     * Start and stop dates are kept as given; nothing here checks that qyrq comes before tyrq.
     */
    private Date qyrq;                      //启用日期
    private Date tyrq;                      //停用日期
    /**
     * Nested SpbmResponseItemHy entries; the field stays null until setZspmList is called.
     */
    private List<SpbmResponseItemHy> zspmList;

    public String getFjbm() {
        return fjbm;
    }

    public void setFjbm(String fjbm) {
        this.fjbm = fjbm;
    }

    public String getSphfwssflhbbm() {
        // Null becomes an empty string only on read: after setSphfwssflhbbm(null) this returns ""
        // while the field itself stays null.
        return sphfwssflhbbm == null ? "" : sphfwssflhbbm;
    }

    public void setSphfwssflhbbm(String sphfwssflhbbm) {
        this.sphfwssflhbbm = sphfwssflhbbm;
    }

    public String getTdyslxdm() {
        return tdyslxdm;
    }

    public void setTdyslxdm(String tdyslxdm) {
        this.tdyslxdm = tdyslxdm;
    }

    public String getCezs() {
        return cezs;
    }

    public void setCezs(String cezs) {
        this.cezs = cezs;
    }

    public String getBzs() {
        return bzs;
    }

    public void setBzs(String bzs) {
        this.bzs = bzs;
    }

    public String getJzjtdm() {
        return jzjtdm;
    }

    public void setJzjtdm(String jzjtdm) {
        this.jzjtdm = jzjtdm;
    }

    public String getSphfwmc() {
        // Uses the same null-to-empty rule as the merged code getter, although sm and gjz return
        // null when unset.
        return sphfwmc == null ? "" : sphfwmc;
    }

    public void setSphfwmc(String sphfwmc) {
        this.sphfwmc = sphfwmc;
    }

    public String getSphfwfljc() {
        // Returns "" for a missing short name, so a string join gives an empty part rather than
        // the text null.
        return sphfwfljc == null ? "" : sphfwfljc;
    }

    public void setSphfwfljc(String sphfwfljc) {
        this.sphfwfljc = sphfwfljc;
    }

    public String getSm() {
        return sm;
    }

    public void setSm(String sm) {
        this.sm = sm;
    }

    public String getZzssl() {
        return zzssl;
    }

    public void setZzssl(String zzssl) {
        this.zzssl = zzssl;
    }

    public String getZsl() {
        return zsl;
    }

    public void setZsl(String zsl) {
        this.zsl = zsl;
    }

    public String getZzstsgl() {
        // The null-to-empty rule applies to zzstsgl, yet zzszcyj and zzstsnrdm below return their
        // raw value, possibly null.
        return zzstsgl == null ? "" : zzstsgl;
    }

    public void setZzstsgl(String zzstsgl) {
        this.zzstsgl = zzstsgl;
    }

    public String getZzszcyj() {
        // Unlike xfszcyj, this returns null when unset, so code that handles both tax groups the
        // same way must check this one for null.
        return zzszcyj;
    }

    public void setZzszcyj(String zzszcyj) {
        this.zzszcyj = zzszcyj;
    }

    public String getZzstsnrdm() {
        return zzstsnrdm;
    }

    public void setZzstsnrdm(String zzstsnrdm) {
        this.zzstsnrdm = zzstsnrdm;
    }

    public String getXfsgl() {
        // All three consumption tax fields, xfsgl, xfszcyj and xfstsnrdm, map null to "", while of
        // the value-added tax trio only zzstsgl does.
        return xfsgl == null ? "" : xfsgl;
    }

    public void setXfsgl(String xfsgl) {
        this.xfsgl = xfsgl;
    }

    public String getXfszcyj() {
        return xfszcyj == null ? "" : xfszcyj;
    }

    public void setXfszcyj(String xfszcyj) {
        this.xfszcyj = xfszcyj;
    }

    public String getXfstsnrdm() {
        return xfstsnrdm == null ? "" : xfstsnrdm;
    }

    public void setXfstsnrdm(String xfstsnrdm) {
        this.xfstsnrdm = xfstsnrdm;
    }

    public String getGjz() {
        return gjz;
    }

    public void setGjz(String gjz) {
        this.gjz = gjz;
    }

    public String getSfhzx() {
        return sfhzx;
    }

    public void setSfhzx(String sfhzx) {
        this.sfhzx = sfhzx;
    }

    public String getDytjjbm() {
        return dytjjbm;
    }

    public void setDytjjbm(String dytjjbm) {
        this.dytjjbm = dytjjbm;
    }

    public String getHgjcksppm() {
        return hgjcksppm;
    }

    public void setHgjcksppm(String hgjcksppm) {
        this.hgjcksppm = hgjcksppm;
    }

    public Date getQyrq() {
        return qyrq;
    }

    public void setQyrq(Date qyrq) {
        this.qyrq = qyrq;
    }

    public Date getTyrq() {
        return tyrq;
    }

    public void setTyrq(Date tyrq) {
        this.tyrq = tyrq;
    }

    public List<SpbmResponseItemHy> getZspmList() {
        // Returns the stored list itself, possibly null; adding to it changes this entry's
        // contents.
        return zspmList;
    }

    public void setZspmList(List<SpbmResponseItemHy> zspmList) {
        this.zspmList = zspmList;
    }
}
