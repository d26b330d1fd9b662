/*
 * Bundles what a callback needs: the business object, the system and business-type codes, an
 * optional URL, a red-offset batch number and key, and a callback number. Construction requires
 * the object and both codes. The red-offset fields and the callback number can only be set
 * afterwards, and no getter supplies defaults.
 */
package kd.imc.bdm.common.dto;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * @Description : 回调参数
 */
public class CallBackProcessVo {

    /**
     * 业务对象dynamicobject
     */
    private DynamicObject invoice;

    /**
     * 业务系统标识
     */
    private String businessSystemCode;

    /**
     * 业务类型标识
     */
    private String businessType;

    /**
     * 红冲主键
     */
    private String batchNoFromRedMatchBill;

    /**
     * 红冲
     */
    private Long billPkFromRedMatchBill;

    /**
     * 有自定义地址的发票时，自定义地址需要此字段，不为空则优先执行回调
     */
    private String url;

    /**
     * 执行回调的业务没拿到业务对象时，需要通过callbackno创建对象
     */
    private String callbackno;

    /**
     * Use this form when the invoice has its own callback address; the field comment says a
     * non-empty url takes priority.
     */
    public CallBackProcessVo(DynamicObject invoice, String businessSystemCode, String businessType, String url) {
        this.invoice = invoice;
        this.businessSystemCode = businessSystemCode;
        this.businessType = businessType;
        this.url = url;
    }

    /**
     * Leaves url null, along with every field not passed in.
     */
    public CallBackProcessVo(DynamicObject invoice, String businessSystemCode, String businessType) {
        this.invoice = invoice;
        this.businessSystemCode = businessSystemCode;
        this.businessType = businessType;
    }

    public DynamicObject getInvoice() {
        return invoice;
    }

    public void setInvoice(DynamicObject invoice) {
        this.invoice = invoice;
    }

    public String getBusinessSystemCode() {
        return businessSystemCode;
    }

    public void setBusinessSystemCode(String businessSystemCode) {
        this.businessSystemCode = businessSystemCode;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBatchNoFromRedMatchBill() {
        return batchNoFromRedMatchBill;
    }

    public void setBatchNoFromRedMatchBill(String batchNoFromRedMatchBill) {
        this.batchNoFromRedMatchBill = batchNoFromRedMatchBill;
    }

    /**
     * Null after the three-argument constructor unless setUrl is called.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Long getBillPkFromRedMatchBill() {
        return billPkFromRedMatchBill;
    }

    public void setBillPkFromRedMatchBill(Long billPkFromRedMatchBill) {
        this.billPkFromRedMatchBill = billPkFromRedMatchBill;
    }

    /**
     * Neither constructor sets it, so it is null until setCallbackno runs.
     */
    public String getCallbackno() {
        return callbackno;
    }

    public void setCallbackno(String callbackno) {
        this.callbackno = callbackno;
    }
}
