/*
 * One handling detail of a file download request, holding the acceptance status sqslzt as a text
 * code.
 */
package kd.imc.bdm.lqpt.model.response.collect;

/**
 * 发票文件申请下载-处理明细
 */
public class InvoiceXmlDownloadResponseItem {

    /**
     * 申请受理状态 00受理成功
     */
    private String sqslzt;

    public String getSqslzt() {
        return sqslzt;
    }

    public void setSqslzt(String sqslzt) {
        this.sqslzt = sqslzt;
    }
}
