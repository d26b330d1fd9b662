/*
 * Describes one invoice for an XML file download, usable on its own or as an element of
 * InvoiceXmlDownloadBatchRequest. Each field maps through BeanFieldAnnotation to a dynamicFiled
 * key, and kprq is a Date that fastjson writes using the pattern on its JSONField.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;
import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * xml批量归集申请实体类
 */
@LqAbilityAnnotation(ability = "203067", service = "FPWJSQXZ", className = "kd.imc.bdm.lqpt.service.ability" +
        ".XmlDownloadAbilityService")
public class InvoiceXmlDownloadRequest extends LqptRequest {
    /**
     * 返回电票文件的发票代码，非必填
     */
    @BeanFieldAnnotation(dynamicFiled = "invoicecode")
    private String fpdm;

    /**
     * 返回电票文件的发票号码
     */
    @BeanFieldAnnotation(dynamicFiled = "invoiceno")
    private String fphm;

    /**
     * 返回电票文件的开票日期，非必填
     */
    @JSONField(format = "yyyy-MM-dd HH:mm:ss")
    @BeanFieldAnnotation(dynamicFiled = "issuetime")
    private Date kprq;

    /**
     * 返回电票文件的销方纳税人识别号，非必填
     */
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String xsfsbh;

    /**
     * 返回电票文件的购方纳税人识别号，非必填
     */
    @BeanFieldAnnotation(dynamicFiled = "buyertaxno")
    private String gmfsbh;

    /**
     * 申请方的纳税人识别号
     */
    @BeanFieldAnnotation(dynamicFiled = "salertaxno")
    private String sqrsbh;

    public String getFpdm() {
        return fpdm;
    }

    public void setFpdm(String fpdm) {
        this.fpdm = fpdm;
    }

    public String getFphm() {
        return fphm;
    }

    public void setFphm(String fphm) {
        this.fphm = fphm;
    }

    /**
     * Returns the stored Date object itself, so changing it through the result also changes this
     * request.
     */
    public Date getKprq() {
        return kprq;
    }

    /**
     * Stores the reference as passed; in the JSONField pattern, HH is the 24-hour clock and mm
     * means minutes, not months.
     */
    public void setKprq(Date kprq) {
        this.kprq = kprq;
    }

    public String getXsfsbh() {
        return xsfsbh;
    }

    public void setXsfsbh(String xsfsbh) {
        this.xsfsbh = xsfsbh;
    }

    public String getGmfsbh() {
        return gmfsbh;
    }

    public void setGmfsbh(String gmfsbh) {
        this.gmfsbh = gmfsbh;
    }

    public String getSqrsbh() {
        return sqrsbh;
    }

    /**
     * sqrsbh and xsfsbh both name salertaxno as their dynamicFiled, so both fields are tied to the
     * same key.
     */
    public void setSqrsbh(String sqrsbh) {
        this.sqrsbh = sqrsbh;
    }
}
