/*
 * Plain data holder for one downloaded red-letter invoice confirmation header, as its Chinese
 * comments label it. It covers the parties, the blue invoice being reversed, the reversal amounts,
 * status codes and dates. Each field has a getter and a setter that read or assign it directly,
 * with no validation, conversion or defaults, so every value stays null until set.
 * RedConfirmDownloadHeadResponse carries a list of these items.
 */
package kd.imc.bdm.lqpt.model.response.base.redconfirmdownload;

import java.math.BigDecimal;

/**
 * 下载已确认的红字发票确认单信息
 *
 */
public class RedConfirmDownloadHeadItem {

    /**
     * uuid
     */
    private String uuid;

    /**
     * 红字发票确认单编号
     */
    private String hzfpxxqrdbh;

    /**
     * 录入方身份（销方 购方）
     */
    private String lrfsf;

    /**
     * 销售方纳税人识别号
     */
    private String xsfnsrsbh;

    /**
     * 销售方名称
     */
    private String xsfmc;

    /**
     * 购买方纳税人识别号
     */
    private String gmfnsrsbh;

    /**
     * 购买方名称
     */
    private String gmfmc;

    /**
     * 待冲红蓝字发票代码
     */
    private String lzfpdm;

    /**
     * 待冲红蓝字发票号码
     */
    private String lzfphm;

    /**
     * 是否纸质发票标志
     */
    private String sfzzfpbz;

    /**
     * 待冲红蓝字发票开票日期
     */
    private String lzkprq;

    /**
     * 待冲红蓝字发票合计金额
     */
    private BigDecimal lzhjje;

    /**
     * 合计税额
     */
    private BigDecimal lzhjse;

    /**
     * 红字发票对应蓝字发票种类
     */
    private String lzfppzDm;

    /**
     * 红字发票对应蓝字发票特定要素类型代码
     */
    private String lzfpTdyslxDm;

    /**
     * 红字发票对应蓝字发票冲红金额
     */
    private BigDecimal hzcxje;

    /**
     * 红字发票对应蓝字发票冲红税额
     */
    private BigDecimal hzcxse;

    /**
     * 红字确认单对应明细数量
     */
    private Integer hzqrdmxsl;

    /**
     * 冲红原因代码
     */
    private String chyyDm;

    /**
     * 红字确认信息状态代码
     */
    private String hzqrxxztDm;

    /**
     * 确认日期
     */
    private String qrrq;

    /**
     * 已开具红字发票标志
     */
    private String ykjhzfpbz;

    /**
     * 红字发票号码
     */
    private String hzfphm;

    /**
     * 红字发票开票日期
     */
    private String hzkprq;

    /**
     * 有效标志
     */
    private String yxbz;

    /**
     * 录入日期
     */
    private String lrrq;


    /**
     * uuid is kept as an opaque string; nothing here generates or checks it, so a null or repeated
     * value passes through unchanged.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getHzfpxxqrdbh() {
        return hzfpxxqrdbh;
    }

    public void setHzfpxxqrdbh(String hzfpxxqrdbh) {
        this.hzfpxxqrdbh = hzfpxxqrdbh;
    }

    public String getLrfsf() {
        return lrfsf;
    }

    public void setLrfsf(String lrfsf) {
        this.lrfsf = lrfsf;
    }

    public String getXsfnsrsbh() {
        return xsfnsrsbh;
    }

    public void setXsfnsrsbh(String xsfnsrsbh) {
        this.xsfnsrsbh = xsfnsrsbh;
    }

    public String getXsfmc() {
        return xsfmc;
    }

    public void setXsfmc(String xsfmc) {
        this.xsfmc = xsfmc;
    }

    public String getGmfnsrsbh() {
        return gmfnsrsbh;
    }

    public void setGmfnsrsbh(String gmfnsrsbh) {
        this.gmfnsrsbh = gmfnsrsbh;
    }

    public String getGmfmc() {
        return gmfmc;
    }

    public void setGmfmc(String gmfmc) {
        this.gmfmc = gmfmc;
    }

    /**
     * lzfpdm and lzfphm are two independent strings; nothing here joins them or checks that both
     * are present.
     */
    public String getLzfpdm() {
        return lzfpdm;
    }

    public void setLzfpdm(String lzfpdm) {
        this.lzfpdm = lzfpdm;
    }

    public String getLzfphm() {
        return lzfphm;
    }

    public void setLzfphm(String lzfphm) {
        this.lzfphm = lzfphm;
    }

    public String getSfzzfpbz() {
        return sfzzfpbz;
    }

    public void setSfzzfpbz(String sfzzfpbz) {
        this.sfzzfpbz = sfzzfpbz;
    }

    /**
     * The blue invoice date is a String rather than a date type, so its format is whatever the
     * caller sets and no parsing happens here.
     */
    public String getLzkprq() {
        return lzkprq;
    }

    public void setLzkprq(String lzkprq) {
        this.lzkprq = lzkprq;
    }

    /**
     * Amounts use BigDecimal, which keeps decimal values exact, so 100.10 plus 13.01 gives 113.11
     * with no binary rounding error. Compare them with compareTo, since equals also compares scale
     * and treats 1.0 and 1.00 as different.
     */
    public BigDecimal getLzhjje() {
        return lzhjje;
    }

    public void setLzhjje(BigDecimal lzhjje) {
        this.lzhjje = lzhjje;
    }

    public BigDecimal getLzhjse() {
        return lzhjse;
    }

    public void setLzhjse(BigDecimal lzhjse) {
        this.lzhjse = lzhjse;
    }

    public String getLzfppzDm() {
        return lzfppzDm;
    }

    public void setLzfppzDm(String lzfppzDm) {
        this.lzfppzDm = lzfppzDm;
    }

    public String getLzfpTdyslxDm() {
        return lzfpTdyslxDm;
    }

    public void setLzfpTdyslxDm(String lzfpTdyslxDm) {
        this.lzfpTdyslxDm = lzfpTdyslxDm;
    }

    /**
     * The reversal amount hzcxje and tax hzcxse are stored apart from lzhjje and lzhjse; nothing
     * here checks one against the other or checks their sign.
     */
    public BigDecimal getHzcxje() {
        return hzcxje;
    }

    public void setHzcxje(BigDecimal hzcxje) {
        this.hzcxje = hzcxje;
    }

    public BigDecimal getHzcxse() {
        return hzcxse;
    }

    public void setHzcxse(BigDecimal hzcxse) {
        this.hzcxse = hzcxse;
    }

    /**
     * The detail count is a boxed Integer, so it is null when not set; unboxing it into an int at
     * that point throws NullPointerException.
     */
    public Integer getHzqrdmxsl() {
        return hzqrdmxsl;
    }

    public void setHzqrdmxsl(Integer hzqrdmxsl) {
        this.hzqrdmxsl = hzqrdmxsl;
    }

    public String getChyyDm() {
        return chyyDm;
    }

    public void setChyyDm(String chyyDm) {
        this.chyyDm = chyyDm;
    }

    /**
     * Status and reason codes such as hzqrxxztDm and chyyDm are free strings; no set of allowed
     * values is enforced here.
     */
    public String getHzqrxxztDm() {
        return hzqrxxztDm;
    }

    public void setHzqrxxztDm(String hzqrxxztDm) {
        this.hzqrxxztDm = hzqrxxztDm;
    }

    public String getQrrq() {
        return qrrq;
    }

    public void setQrrq(String qrrq) {
        this.qrrq = qrrq;
    }

    /**
     * The flag fields ykjhzfpbz, sfzzfpbz and yxbz are Strings, not booleans, so whatever reads
     * them must compare them as text.
     */
    public String getYkjhzfpbz() {
        return ykjhzfpbz;
    }

    public void setYkjhzfpbz(String ykjhzfpbz) {
        this.ykjhzfpbz = ykjhzfpbz;
    }

    public String getHzfphm() {
        return hzfphm;
    }

    public void setHzfphm(String hzfphm) {
        this.hzfphm = hzfphm;
    }

    public String getHzkprq() {
        return hzkprq;
    }

    public void setHzkprq(String hzkprq) {
        this.hzkprq = hzkprq;
    }

    public String getYxbz() {
        return yxbz;
    }

    public void setYxbz(String yxbz) {
        this.yxbz = yxbz;
    }

    /**
     * lrrq, like qrrq and hzkprq, is a date kept as an unparsed String.
     */
    public String getLrrq() {
        return lrrq;
    }

    public void setLrrq(String lrrq) {
        this.lrrq = lrrq;
    }
}
