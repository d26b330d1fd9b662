/*
 * Reply to a batch invoice download request, carrying only the serial number lsh returned for it.
 */
package kd.imc.bdm.lqpt.model.response.collect;

/**
 * 批量发票下载申请-响应
 */
public class InvoiceBatchDownloadResponse {

    /**
     * 流水号
     */
    private String lsh;

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }
}
