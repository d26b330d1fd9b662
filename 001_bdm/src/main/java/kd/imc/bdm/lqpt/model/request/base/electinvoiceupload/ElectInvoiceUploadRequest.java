package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.tdys.ElectInvoiceUploadAddition;

import org.apache.commons.lang3.StringUtils;

/**
 * 电子发票上传请求对象
 *
 */
@LqAbilityAnnotation(ability="202007", service="QDFPSC", className = "kd.imc.bdm.lqpt.service.ability.ElectInvoiceUploadAbilityService")
public class ElectInvoiceUploadRequest extends LqptRequest {

    @JsonIgnore
    @BeanFieldAnnotation(dynamicFiled = "orderno")
    private String orderNo;

    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String fphm;

    @BeanFieldAnnotation(dynamicFiled = "issuetype")
    private String lzfpbz;

    /**
     * Has no BeanFieldAnnotation, so unlike the annotated fields it is not filled from a bill
     * field name and must be set directly.
     */
    private String ptbh;

    @BeanFieldAnnotation(dynamicFiled = "invoicetype")
    private String fppz;

    @BeanFieldAnnotation(dynamicFiled = "buyerproperty")
    private String gmfzrrbz;

    @BeanFieldAnnotation(dynamicFiled = "specialtype")
    private String tdys;

    /**
     * Like ptbh, these code fields have no field mapping and stay null unless a caller sets them.
     */
    private String qyDm;

    private String cezslxDm;

    private String sgfplxDm;

    private String ckywsyzcDm;

    private String zzsjzjtDm;

    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String xsfnsrsbh;

    @BeanFieldAnnotation(dynamicFiled = "salername")
    private String xsfmc;

    @BeanFieldAnnotation(dynamicFiled = "saleraddr")
    private String xsfdz;

    @BeanFieldAnnotation(dynamicFiled = "salertelno")
    private String xsfdh;

    @BeanFieldAnnotation(dynamicFiled = "salerbank")
    private String xsfkhh;

    @BeanFieldAnnotation(dynamicFiled = "salerbankacc")
    private String xsfzh;

    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String gmfnsrsbh;

    @BeanFieldAnnotation(dynamicFiled = "buyername")
    private String gmfmc;

    @BeanFieldAnnotation(dynamicFiled = "buyeraddr")
    private String gmfdz;

    @BeanFieldAnnotation(dynamicFiled = "buyertelno")
    private String gmfdh;

    @BeanFieldAnnotation(dynamicFiled = "buyerbank")
    private String gmfkhh;

    @BeanFieldAnnotation(dynamicFiled = "buyerbankacc")
    private String gmfzh;

    /**
     * 购买方经办人
     */
    private String gmfjbr;

    /**
     * 经办人身份证号码
     */
    private String jbrsfzhm;

    /**
     * 购买方经办人联系电话
     */
    private String gmfjbrlxdh;

    /**
     * 是否展示销售方银行账号标签，为空时取N
     */
    private String sfzsxsfyhzhbq;

    /**
     * 是否展示购买方银行账号标签，为空时取N
     */
    private String sfzsgmfyhzhbq;

    @BeanFieldAnnotation(dynamicFiled = "invoiceamount")
    private BigDecimal hjje;

    @BeanFieldAnnotation(dynamicFiled = "totaltax")
    private BigDecimal hjse;

    @BeanFieldAnnotation(dynamicFiled = "totalamount")
    private BigDecimal jshj;

    /**
     * 收款银行名称
     */
    private String skyhmc;

    /**
     * 收款银行账号
     */
    private String skyhzh;

    /**
     * 结算方式
     */
    private String jsfs;

    /**
     * 应税行为发生地
     */
    private String ysxwfsd;

    /**
     * 开票人
     */
    @BeanFieldAnnotation(dynamicFiled = "drawer")
    private String kpr;

    /**
     * 开票人证件号码
     */
    private String kprzjhm;

    /**
     * 开票人证件类型
     */
    private String kprzjlx;

    /**
     * 收款人姓名
     */
    @BeanFieldAnnotation(dynamicFiled = "payee")
    private String skrxm;

    /**
     * 复核人姓名
     */
    @BeanFieldAnnotation(dynamicFiled = "reviewer")
    private String fhrxm;

    /**
     * 原始发票号码
     */
    @BeanFieldAnnotation(dynamicFiled = "originalinvoiceno")
    private String dylzfphm;

    @JsonIgnore
    @BeanFieldAnnotation(dynamicFiled = "originalissuetime")
    private Date originalIssueTime;

    /**
     * 红字确认信息单编号
     */
    @BeanFieldAnnotation(dynamicFiled = "infocode")
    private String hzqrxxdbh;

    /**
     * 红字确认单uuid
     */
    @BeanFieldAnnotation(dynamicFiled = "govuuid")
    private String hzqrduuid;

    /**
     * 备注信息
     */
    @BeanFieldAnnotation(dynamicFiled = "remark")
    private String bz;

    /**
     * The ip, macdz, cpuid and zbxlh fields have no mapping annotation and must be set by the
     * caller.
     */
    private String ip;

    /**
     * MAC地址
     */
    private String macdz;

    /**
     * CPU编号
     */
    private String cpuid;

    /**
     * 主板序列号
     */
    private String zbxlh;

    @BeanFieldAnnotation(dynamicFiled = "issuetime")
    private Date kprq;

    /**
     * 发票明细
     */
    @BeanFieldAnnotation(dynamicFiled = "items", classType = ElectInvoiceUploadItem.class)
    private List<ElectInvoiceUploadItem> fpmxList;

    /**
     * Neither this additional element list nor the deduction list below is mapped from the bill.
     * Both stay null unless set directly.
     */
    private List<ElectInvoiceUploadAddition> fjysList;

    private List<ElectInvoiceUpladDeducItem> cekcList;

    // setter/getter
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    public String getLzfpbz() {
        return lzfpbz;
    }

    public void setLzfpbz(String lzfpbz) {
        this.lzfpbz = lzfpbz;
    }

    public String getPtbh() {
        return ptbh;
    }

    public void setPtbh(String ptbh) {
        this.ptbh = ptbh;
    }

    public String getFppz() {
        return fppz;
    }

    public void setFppz(String fppz) {
        this.fppz = fppz;
    }

    public String getGmfzrrbz() {
        return gmfzrrbz;
    }

    public void setGmfzrrbz(String gmfzrrbz) {
        this.gmfzrrbz = gmfzrrbz;
    }

    public String getTdys() {
        return tdys;
    }

    public void setTdys(String tdys) {
        this.tdys = tdys;
    }

    public String getQyDm() {
        return qyDm;
    }

    public void setQyDm(String qyDm) {
        this.qyDm = qyDm;
    }

    public String getCezslxDm() {
        return cezslxDm;
    }

    public void setCezslxDm(String cezslxDm) {
        this.cezslxDm = cezslxDm;
    }

    public String getSgfplxDm() {
        return sgfplxDm;
    }

    public void setSgfplxDm(String sgfplxDm) {
        this.sgfplxDm = sgfplxDm;
    }

    public String getCkywsyzcDm() {
        return ckywsyzcDm;
    }

    public void setCkywsyzcDm(String ckywsyzcDm) {
        this.ckywsyzcDm = ckywsyzcDm;
    }

    public String getZzsjzjtDm() {
        return zzsjzjtDm;
    }

    public void setZzsjzjtDm(String zzsjzjtDm) {
        this.zzsjzjtDm = zzsjzjtDm;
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

    public String getXsfdz() {
        return xsfdz;
    }

    public void setXsfdz(String xsfdz) {
        this.xsfdz = xsfdz;
    }

    public String getXsfdh() {
        return xsfdh;
    }

    public void setXsfdh(String xsfdh) {
        this.xsfdh = xsfdh;
    }

    public String getXsfkhh() {
        return xsfkhh;
    }

    public void setXsfkhh(String xsfkhh) {
        this.xsfkhh = xsfkhh;
    }

    public String getXsfzh() {
        return xsfzh;
    }

    public void setXsfzh(String xsfzh) {
        this.xsfzh = xsfzh;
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

    public String getGmfdz() {
        return gmfdz;
    }

    public void setGmfdz(String gmfdz) {
        this.gmfdz = gmfdz;
    }

    public String getGmfdh() {
        return gmfdh;
    }

    public void setGmfdh(String gmfdh) {
        this.gmfdh = gmfdh;
    }

    public String getGmfkhh() {
        return gmfkhh;
    }

    public void setGmfkhh(String gmfkhh) {
        this.gmfkhh = gmfkhh;
    }

    public String getGmfzh() {
        return gmfzh;
    }

    public void setGmfzh(String gmfzh) {
        this.gmfzh = gmfzh;
    }

    public String getGmfjbr() {
        return gmfjbr;
    }

    public void setGmfjbr(String gmfjbr) {
        this.gmfjbr = gmfjbr;
    }

    public String getJbrsfzhm() {
        return jbrsfzhm;
    }

    public void setJbrsfzhm(String jbrsfzhm) {
        this.jbrsfzhm = jbrsfzhm;
    }

    public String getGmfjbrlxdh() {
        return gmfjbrlxdh;
    }

    public void setGmfjbrlxdh(String gmfjbrlxdh) {
        this.gmfjbrlxdh = gmfjbrlxdh;
    }

    /**
     * Returns "N" when the stored value is null, empty or whitespace only, as StringUtils.isBlank
     * decides. The setter keeps the raw value, so the default exists only on read. Jackson
     * serializes through the getter, so the body carries "N" instead of null.
     */
    public String getSfzsxsfyhzhbq() {

        return StringUtils.isBlank(this.sfzsxsfyhzhbq) ? "N" : sfzsxsfyhzhbq;
    }

    public void setSfzsxsfyhzhbq(String sfzsxsfyhzhbq) {
        this.sfzsxsfyhzhbq = sfzsxsfyhzhbq;
    }

    /**
     * Uses the same rule for the buyer flag. For example, null or " " reads as "N", while "Y"
     * reads as "Y".
     */
    public String getSfzsgmfyhzhbq() {
        return StringUtils.isBlank(this.sfzsgmfyhzhbq) ? "N" : sfzsgmfyhzhbq;
    }

    public void setSfzsgmfyhzhbq(String sfzsgmfyhzhbq) {
        this.sfzsgmfyhzhbq = sfzsgmfyhzhbq;
    }

    public BigDecimal getHjje() {
        return hjje;
    }

    public void setHjje(BigDecimal hjje) {
        this.hjje = hjje;
    }

    public BigDecimal getHjse() {
        return hjse;
    }

    public void setHjse(BigDecimal hjse) {
        this.hjse = hjse;
    }

    public BigDecimal getJshj() {
        return jshj;
    }

    public void setJshj(BigDecimal jshj) {
        this.jshj = jshj;
    }

    public String getSkyhmc() {
        return skyhmc;
    }

    public void setSkyhmc(String skyhmc) {
        this.skyhmc = skyhmc;
    }

    public String getSkyhzh() {
        return skyhzh;
    }

    public void setSkyhzh(String skyhzh) {
        this.skyhzh = skyhzh;
    }

    public String getJsfs() {
        return jsfs;
    }

    public void setJsfs(String jsfs) {
        this.jsfs = jsfs;
    }

    public String getYsxwfsd() {
        return ysxwfsd;
    }

    public void setYsxwfsd(String ysxwfsd) {
        this.ysxwfsd = ysxwfsd;
    }

    public String getKpr() {
        return kpr;
    }

    public void setKpr(String kpr) {
        this.kpr = kpr;
    }

    public String getKprzjhm() {
        return kprzjhm;
    }

    public void setKprzjhm(String kprzjhm) {
        this.kprzjhm = kprzjhm;
    }

    public String getKprzjlx() {
        return kprzjlx;
    }

    public void setKprzjlx(String kprzjlx) {
        this.kprzjlx = kprzjlx;
    }

    public String getSkrxm() {
        return skrxm;
    }

    public void setSkrxm(String skrxm) {
        this.skrxm = skrxm;
    }

    public String getFhrxm() {
        return fhrxm;
    }

    public void setFhrxm(String fhrxm) {
        this.fhrxm = fhrxm;
    }

    public String getDylzfphm() {
        return dylzfphm;
    }

    public void setDylzfphm(String dylzfphm) {
        this.dylzfphm = dylzfphm;
    }

    public Date getOriginalIssueTime() {
        return originalIssueTime;
    }

    public void setOriginalIssueTime(Date originalIssueTime) {
        this.originalIssueTime = originalIssueTime;
    }

    public String getHzqrxxdbh() {
        return hzqrxxdbh;
    }

    public void setHzqrxxdbh(String hzqrxxdbh) {
        this.hzqrxxdbh = hzqrxxdbh;
    }

    public String getHzqrduuid() {
        return hzqrduuid;
    }

    public void setHzqrduuid(String hzqrduuid) {
        this.hzqrduuid = hzqrduuid;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMacdz() {
        return macdz;
    }

    public void setMacdz(String macdz) {
        this.macdz = macdz;
    }

    public String getCpuid() {
        return cpuid;
    }

    public void setCpuid(String cpuid) {
        this.cpuid = cpuid;
    }

    public String getZbxlh() {
        return zbxlh;
    }

    public void setZbxlh(String zbxlh) {
        this.zbxlh = zbxlh;
    }

    public Date getKprq() {
        return kprq;
    }

    public void setKprq(Date kprq) {
        this.kprq = kprq;
    }

    public List<ElectInvoiceUploadItem> getFpmxList() {
        return fpmxList;
    }

    public void setFpmxList(List<ElectInvoiceUploadItem> fpmxList) {
        this.fpmxList = fpmxList;
    }

    public List<ElectInvoiceUploadAddition> getFjysList() {
        return fjysList;
    }

    public void setFjysList(List<ElectInvoiceUploadAddition> fjysList) {
        this.fjysList = fjysList;
    }

    public List<ElectInvoiceUpladDeducItem> getCekcList() {
        return cekcList;
    }

    public void setCekcList(List<ElectInvoiceUpladDeducItem> cekcList) {
        this.cekcList = cekcList;
    }

    /**
     * Builds the keyword for this request from the order number and the invoice number.
     */
    @Override
    public String GETReqKeyword() {
        // Joins the two values with an underscore, so "SO001" and "12345" give "SO001_12345".
        // String concatenation turns a null part into the text "null", so a missing fphm yields
        // "SO001_null" rather than an exception.
        return orderNo + '_' + fphm;
    }
}
