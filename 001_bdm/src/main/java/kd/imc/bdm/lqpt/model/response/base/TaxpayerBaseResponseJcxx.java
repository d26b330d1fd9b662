/*
 * Holds one taxpayer's registration record as plain string codes and names, going by the field
 * comments: identity, address and phone, responsible persons, tax authority codes, bank details,
 * status, a validity period and two classification codes. Every field has a getter and setter that
 * pass the value through unchanged, with no null handling, trimming or validation, so each value
 * reaches callers exactly as it was set.
 */
package kd.imc.bdm.lqpt.model.response.base;

import java.util.Date;

public class TaxpayerBaseResponseJcxx {

    /**
     * Kept as a String, so any leading zeros survive and values are compared with equals, not
     * numerically.
     */
    private String djxh;                //登记序号
    private String ssdabh;              //所属档案编号
    private String nsrmc;               //纳税人名称
    private String nsrlx;               //纳税人类型
    private String scjydz;              //生产经营地址
    /**
     * Postal code and phone are text, so their digits and any separators are kept as received.
     */
    private String zcdyzbm;             //注册地邮政编码
    private String zcdlxdh;             //注册地电话
    private String fddbrxm;             //法定代表人（负责人）姓名
    private String djzclxdm;            //登记注册类型代码
    /**
     * A single code; the qyhyxzGrid and xfsnsrlxGrid lists sit in TaxpayerBaseResponse beside this
     * record, not inside it.
     */
    private String hydm;                //行业代码
    private String qxjswjgdm;           //县（区）   主管税务机关代码
    private String zgswskfjdm;          //主管税务所（科、分局）   代码
    private String zgswskfjmc;          //主管税务所（科、分局）   名称
    private String cwfzrxm;             //财务负责人姓名
    private String khhmc;               //开户行名称
    /**
     * Account number is held as text, so every digit is kept exactly, whatever its length.
     */
    private String yhzh;                //银行账号
    private String bsrxm;               //办税人姓名
    private String xdpsdqybz;
    private String ckqyfldm;            //出口企业分类代码
    private String zfjglxdm;            //总分机构类型代码
    private String yhyywddm;            //银行营业网点代码
    private String nsrztdm;             //纳税人状态代码
    /**
     * The validity period is two independent Date fields, and either may be null; nothing here
     * checks that yxqq falls before yxqz.
     */
    private Date yxqq;                  //有效期起
    private Date yxqz;                  //有效期止
    /**
     * These single codes sit alongside the qyhyxzGrid and xfsnsrlxGrid lists in
     * TaxpayerBaseResponse, and this class does not keep the two in step.
     */
    private String qyhyxzdm;            //企业（行业）性质代码
    private String xfsnsrlxdm;          //消费税纳税人类型代码

    public String getDjxh() {
        return djxh;
    }

    public void setDjxh(String djxh) {
        this.djxh = djxh;
    }

    public String getSsdabh() {
        return ssdabh;
    }

    public void setSsdabh(String ssdabh) {
        this.ssdabh = ssdabh;
    }

    public String getNsrmc() {
        return nsrmc;
    }

    public void setNsrmc(String nsrmc) {
        this.nsrmc = nsrmc;
    }

    public String getNsrlx() {
        return nsrlx;
    }

    public void setNsrlx(String nsrlx) {
        this.nsrlx = nsrlx;
    }

    public String getScjydz() {
        return scjydz;
    }

    public void setScjydz(String scjydz) {
        this.scjydz = scjydz;
    }

    public String getZcdyzbm() {
        return zcdyzbm;
    }

    public void setZcdyzbm(String zcdyzbm) {
        this.zcdyzbm = zcdyzbm;
    }

    public String getZcdlxdh() {
        return zcdlxdh;
    }

    public void setZcdlxdh(String zcdlxdh) {
        this.zcdlxdh = zcdlxdh;
    }

    public String getFddbrxm() {
        return fddbrxm;
    }

    public void setFddbrxm(String fddbrxm) {
        this.fddbrxm = fddbrxm;
    }

    public String getDjzclxdm() {
        return djzclxdm;
    }

    public void setDjzclxdm(String djzclxdm) {
        this.djzclxdm = djzclxdm;
    }

    public String getHydm() {
        return hydm;
    }

    public void setHydm(String hydm) {
        this.hydm = hydm;
    }

    public String getQxjswjgdm() {
        return qxjswjgdm;
    }

    public void setQxjswjgdm(String qxjswjgdm) {
        this.qxjswjgdm = qxjswjgdm;
    }

    public String getZgswskfjdm() {
        return zgswskfjdm;
    }

    public void setZgswskfjdm(String zgswskfjdm) {
        this.zgswskfjdm = zgswskfjdm;
    }

    public String getZgswskfjmc() {
        return zgswskfjmc;
    }

    public void setZgswskfjmc(String zgswskfjmc) {
        this.zgswskfjmc = zgswskfjmc;
    }

    public String getCwfzrxm() {
        return cwfzrxm;
    }

    public void setCwfzrxm(String cwfzrxm) {
        this.cwfzrxm = cwfzrxm;
    }

    public String getKhhmc() {
        return khhmc;
    }

    public void setKhhmc(String khhmc) {
        this.khhmc = khhmc;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public String getBsrxm() {
        return bsrxm;
    }

    public void setBsrxm(String bsrxm) {
        this.bsrxm = bsrxm;
    }

    public String getXdpsdqybz() {
        return xdpsdqybz;
    }

    public void setXdpsdqybz(String xdpsdqybz) {
        this.xdpsdqybz = xdpsdqybz;
    }

    public String getCkqyfldm() {
        return ckqyfldm;
    }

    public void setCkqyfldm(String ckqyfldm) {
        this.ckqyfldm = ckqyfldm;
    }

    public String getZfjglxdm() {
        return zfjglxdm;
    }

    public void setZfjglxdm(String zfjglxdm) {
        this.zfjglxdm = zfjglxdm;
    }

    public String getYhyywddm() {
        return yhyywddm;
    }

    public void setYhyywddm(String yhyywddm) {
        this.yhyywddm = yhyywddm;
    }

    public String getNsrztdm() {
        return nsrztdm;
    }

    public void setNsrztdm(String nsrztdm) {
        this.nsrztdm = nsrztdm;
    }

    public Date getYxqq() {
        // Returns the stored Date object itself, so changing it through the result also changes
        // this record.
        return yxqq;
    }

    public void setYxqq(Date yxqq) {
        this.yxqq = yxqq;
    }

    public Date getYxqz() {
        // Same sharing as yxqq: the caller receives the live Date instance, which may be null.
        return yxqz;
    }

    public void setYxqz(Date yxqz) {
        this.yxqz = yxqz;
    }

    public String getQyhyxzdm() {
        return qyhyxzdm;
    }

    public void setQyhyxzdm(String qyhyxzdm) {
        this.qyhyxzdm = qyhyxzdm;
    }

    public String getXfsnsrlxdm() {
        return xfsnsrlxdm;
    }

    public void setXfsnsrlxdm(String xfsnsrlxdm) {
        this.xfsnsrlxdm = xfsnsrlxdm;
    }
}
