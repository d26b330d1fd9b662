/*
 * Carries an agricultural-purchase invoice confirmation upload. It holds the purchaser tax id, the
 * product type, the selection type code and a list of AgricInvoiceUploadItem detail rows. No field
 * here is marked @NullValidate.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.AgricInvoiceUploadItem;

/**
 * 农产品收购代开（一窗一户平台）发票确认勾选
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "PLSCDCLNCPFPQRQD")
public class AgricInvoiceUploadRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 农产品类型
     */
    private String ncplx;

    /**
     * 勾选类型代码
     */
    private String gxlxDm;

    /**
     * 发票明细
     */
    private List<AgricInvoiceUploadItem> fpmx;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public String getNcplx() {
        return ncplx;
    }

    public void setNcplx(String ncplx) {
        this.ncplx = ncplx;
    }

    public String getGxlxDm() {
        return gxlxDm;
    }

    public void setGxlxDm(String gxlxDm) {
        this.gxlxDm = gxlxDm;
    }

    /**
     * Returns the stored list object itself, so changes made through it show up in this request.
     */
    public List<AgricInvoiceUploadItem> getFpmx() {
        return fpmx;
    }

    /**
     * Keeps a reference to the caller's list without copying it, so later edits to that list
     * change what this request holds.
     */
    public void setFpmx(List<AgricInvoiceUploadItem> fpmx) {
        this.fpmx = fpmx;
    }
}
