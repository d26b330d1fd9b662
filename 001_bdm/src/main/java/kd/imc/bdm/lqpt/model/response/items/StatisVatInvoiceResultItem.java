/*
 * Holds twelve text values of one record behind JavaBean get/set pairs, all null until their
 * setters run. Its accessors are written by hand, while AgricInvoiceResultItem and
 * InvoiceDeductUploadItem let Lombok Getter and Setter generate the same kind of accessors.
 */
package kd.imc.bdm.lqpt.model.response.items;

/**
 * @description: 增票统计结果查询接口-响应报文-返回结果-发票信息
 */
public class StatisVatInvoiceResultItem {
  /**
   * 开票日期
   */
  private String kprq;
  /**
   * 发票代码
   */
  private String fpdm;
  /**
   * 发票号码
   */
  private String fphm;
  /**
   * 购方识别号
   */
  private String gfsbh;

  /**
   * 税款所属期
   */
  private String skssq;

  /**
   * 出口转内销证明编号
   */
  private String ckznxzmbh;

  /**
   * 更新时间
   */
  private String gxsj;

  /**
   * 发票状态
   */
  private String fpzt;

  /**
   * 是否已认证
   */
  private String sfycpz;

  /**
   * 是否锁定
   */
  private String sdzt;

  /**
   * 发票类型
   */
  private String fplx;

  /**
   * 机动车异常标识
   */
  private String jdcycbs;

    public String getKprq() {
        return this.kprq;
    }

    public void setKprq(String kprq) {
        this.kprq = kprq;
    }

    public String getFpdm() {
        return this.fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return this.fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    /**
     * gfsbh goes through no length or character check, so any text is stored as given.
     */
    public String getGfsbh() {
        return this.gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public String getSkssq() {
        return this.skssq;
    }

    public void setSkssq(String skssq) {
        this.skssq = skssq;
    }

    public String getCkznxzmbh() {
        return this.ckznxzmbh;
    }

    public void setCkznxzmbh(String ckznxzmbh) {
        this.ckznxzmbh = ckznxzmbh;
    }

    public String getGxsj() {
        return this.gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    /**
     * fpzt, sfycpz and sdzt are strings, not enums or booleans, so callers must compare them as
     * text and handle null when the field was never set.
     */
    public String getFpzt() {
        return this.fpzt;
    }

    public void setFpzt(String fpzt) {
        this.fpzt = fpzt;
    }

    public String getSfycpz() {
        return this.sfycpz;
    }

    public void setSfycpz(String sfycpz) {
        this.sfycpz = sfycpz;
    }

    public String getSdzt() {
        return this.sdzt;
    }

    public void setSdzt(String sdzt) {
        this.sdzt = sdzt;
    }

    public String getFplx() {
        return this.fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    /**
     * jdcycbs, like every field here, is returned exactly as last set, so an unset value comes
     * back as null rather than as an empty string.
     */
    public String getJdcycbs() {
        return this.jdcycbs;
    }

    public void setJdcycbs(String jdcycbs) {
        this.jdcycbs = jdcycbs;
    }
}
