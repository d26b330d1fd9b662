/*
 * One goods line of an electronic invoice upload, holding the tax classification code, unit and
 * quantity as strings. Each field's BeanFieldAnnotation names a counterpart (goodscode, unit, num)
 * that links the payload name to that source name. The quantity stays text, so no numeric
 * formatting happens here.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

import kd.imc.bdm.common.annotation.BeanFieldAnnotation;

/**
 * 电子发票上传请求对象-发票明细
 */
public class ElectInvoiceUploadItem {

    /**
     * 商品和服务税收分类合并编码
     */
    @BeanFieldAnnotation(dynamicFiled = "goodscode")
    private String sphfwssflhbbm;

    /**
     * 单位
     */
    @BeanFieldAnnotation(dynamicFiled = "unit")
    private String dw;

    /**
     * 数量
     */
    @BeanFieldAnnotation(dynamicFiled = "num")
    private String sl;

    public String getSphfwssflhbbm() {
        return sphfwssflhbbm;
    }

    public void setSphfwssflhbbm(String sphfwssflhbbm) {
        this.sphfwssflhbbm = sphfwssflhbbm;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }
}
