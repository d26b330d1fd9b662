/*
 * Feedback for an invoice file request. fpfkmxxx lists InvoiceXmlFeedBackItem entries whose
 * Lombok-generated accessors expose the invoice number, result and data. The list stays null until
 * set.
 */
package kd.imc.bdm.lqpt.model.response.collect;

import java.util.List;

import kd.imc.bdm.lqpt.model.response.items.InvoiceXmlFeedBackItem;

/**
 * 发票文件申请结果反馈-响应
 */
public class InvoiceXmlFeedBackResponse {

    /**
     * 发票反馈明细信息
     */
    private List<InvoiceXmlFeedBackItem> fpfkmxxx;

    public List<InvoiceXmlFeedBackItem> getFpfkmxxx() {
        return fpfkmxxx;
    }

    public void setFpfkmxxx(List<InvoiceXmlFeedBackItem> fpfkmxxx) {
        this.fpfkmxxx = fpfkmxxx;
    }
}
