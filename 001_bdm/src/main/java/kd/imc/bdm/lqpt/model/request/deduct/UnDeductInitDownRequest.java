/*
 * Requests an initial download of invoice data not yet selected for deduction. It is filtered by
 * purchaser tax id, business type, voucher kind and invoicing month. All four values are plain
 * strings and none carries @NullValidate.
 */
package kd.imc.bdm.lqpt.model.request.deduct;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

/**
 * 未抵扣勾选数据下载请求入参
 *
 */
@LqAbilityAnnotation(ability = "203065", service = "WGXSJCSHQDXZSQDKGX")
public class UnDeductInitDownRequest extends LqptRequest {

    /**
     * 购方税号
     */
    private String gfsbh;

    /**
     * 业务类型
     */
    private String ywlx;

    /**
     * 凭证种类
     */
    private String pzzl;

    /**
     * 开票月份
     */
    private String kpyf;

    public String getGfsbh() {
        return gfsbh;
    }

    public void setGfsbh(String gfsbh) {
        this.gfsbh = gfsbh;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getPzzl() {
        return pzzl;
    }

    public void setPzzl(String pzzl) {
        this.pzzl = pzzl;
    }

    /**
     * kpyf is passed through unchanged, so its month format is whatever the caller supplies.
     */
    public String getKpyf() {
        return kpyf;
    }

    public void setKpyf(String kpyf) {
        this.kpyf = kpyf;
    }
}
