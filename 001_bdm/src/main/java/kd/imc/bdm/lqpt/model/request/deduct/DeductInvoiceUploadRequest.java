/*
 * Uploads invoice deduction updates for one purchaser. gfsbh and gxlxDm carry @NullValidate, while
 * the fpmx list of InvoiceDeductUploadItem rows does not. It keeps the inherited keyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.annotation.NullValidate;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.InvoiceDeductUploadItem;

/**
 * 增值税发票代抵扣信息更新
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "PLFPDKGX")
public class DeductInvoiceUploadRequest extends LqptRequest {

    /**
     * 购方税号
     */
    @NullValidate
    private String gfsbh;

    /**
     * 勾选类型代码
     */
    @NullValidate
    private String gxlxDm;

    /**
     * 发票明细
     */
    private List<InvoiceDeductUploadItem> fpmx;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public String getGxlxDm() {
        return gxlxDm;
    }

    public void setGxlxDm(String gxlxDm) {
        this.gxlxDm = gxlxDm;
    }

    /**
     * Returns the stored list itself, so callers that modify it modify this request.
     */
    public List<InvoiceDeductUploadItem> getFpmx() {
        return fpmx;
    }

    /**
     * Keeps the caller's list reference; a null or empty list is stored without complaint here.
     */
    public void setFpmx(List<InvoiceDeductUploadItem> fpmx) {
        this.fpmx = fpmx;
    }
}
