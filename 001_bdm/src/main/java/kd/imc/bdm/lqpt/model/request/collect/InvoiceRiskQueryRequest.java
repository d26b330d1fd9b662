/*
 * Query over a qsrq to zzrq range, filtered by fplx, with its paging state held in pagesize and
 * scrollId. All five fields are unmarked Strings stored unchanged.
 */
package kd.imc.bdm.lqpt.model.request.collect;

import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;

@LqAbilityAnnotation(ability = "203067", service = "FPTSTXXXCX")
public class InvoiceRiskQueryRequest extends LqptRequest {

    /**
     * 发票类型
     */
    private String fplx;

    /**
     * 起始日期, 时间戳
     */
    private String qsrq;

    /**
     * 终止日期, 时间戳
     */
    private String zzrq;

    /**
     * 每页数量
     */
    private String pagesize;

    /**
     * 返回的分页id, 用于查下一页，上次的返回值
     */
    private String scrollId;

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getQsrq() {
        return qsrq;
    }

    public void setQsrq(String qsrq) {
        this.qsrq = qsrq;
    }

    public String getZzrq() {
        return zzrq;
    }

    public void setZzrq(String zzrq) {
        this.zzrq = zzrq;
    }

    public String getPagesize() {
        return pagesize;
    }

    /**
     * pagesize is text rather than a number, so nothing here rejects non-numeric or zero values.
     */
    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getScrollId() {
        return scrollId;
    }

    /**
     * Set from the previous reply before each follow-up request, so the page requests must run one
     * after another.
     */
    public void setScrollId(String scrollId) {
        this.scrollId = scrollId;
    }
}
