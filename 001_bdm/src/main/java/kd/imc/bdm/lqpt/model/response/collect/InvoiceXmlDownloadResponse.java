/*
 * Reply to an invoice file download request: the serial number lsh plus clmxxx, a list of per-item
 * handling details whose sqslzt reports acceptance. The list stays null until set.
 */
package kd.imc.bdm.lqpt.model.response.collect;

import java.util.List;

/**
 * 发票文件申请下载-响应
 */
public class InvoiceXmlDownloadResponse {

    /**
     * 流水号
     */
    private String lsh;

    /**
     * 处理明细信息
     */
    private List<InvoiceXmlDownloadResponseItem> clmxxx;

    public String getLsh() {
        return lsh;
    }

    public void setLsh(String lsh) {
        this.lsh = lsh;
    }

    public List<InvoiceXmlDownloadResponseItem> getClmxxx() {
        return clmxxx;
    }

    public void setClmxxx(List<InvoiceXmlDownloadResponseItem> clmxxx) {
        this.clmxxx = clmxxx;
    }
}
