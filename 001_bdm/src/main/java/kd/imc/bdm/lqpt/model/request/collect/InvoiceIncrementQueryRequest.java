/*
 * Increment query holding gjrq, sjlx, fplx and packageno as unmarked Strings, unlike the batch
 * download request, where sjlx and fplx carry NullValidate. Values pass through unchanged, and the
 * inherited GETReqKeyword is kept.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "CXZLXZFPXX")
public class InvoiceIncrementQueryRequest extends LqptRequest {

    /**
     * 归集时间，时间戳类型
     */
    private String gjrq;

    /**
     * 数据类型
     */
    private String sjlx;

    /**
     * 发票类型
     */
    private String fplx;

    /**
     * 批次号
     */
    private String packageno;

    public String getGjrq() {
        return gjrq;
    }

    /**
     * gjrq is taken as text; no timestamp parsing happens here.
     */
    public void setGjrq(String gjrq) {
        this.gjrq = gjrq;
    }

    public String getSjlx() {
        return sjlx;
    }

    public void setSjlx(String sjlx) {
        this.sjlx = sjlx;
    }

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getPackageno() {
        return packageno;
    }

    public void setPackageno(String packageno) {
        this.packageno = packageno;
    }
}
