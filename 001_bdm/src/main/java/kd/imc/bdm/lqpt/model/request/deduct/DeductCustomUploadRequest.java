/*
 * Uploads customs payment-form deduction updates for one purchaser. It carries a selection type
 * code and a list of CustomUploadItem rows. No field is marked @NullValidate, and the class keeps
 * the inherited keyword.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import java.util.List;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.items.CustomUploadItem;

/**
 * 海关缴款书抵扣信息更新
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "PLHGJKSDKGX")
public class DeductCustomUploadRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 勾选类型代码
     */
    private String gxlxDm;

    /**
     * 海关缴款书明细
     */
    private List<CustomUploadItem> hgjksmx;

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
     * Returns the held list reference directly rather than a copy.
     */
    public List<CustomUploadItem> getHgjksmx() {
        return hgjksmx;
    }

    /**
     * Stores the caller's list reference; a null list is accepted and stored as null.
     */
    public void setHgjksmx(List<CustomUploadItem> hgjksmx) {
        this.hgjksmx = hgjksmx;
    }
}
