/*
 * Looks up an invoice by order number and copies its four file URLs into an InvoiceFileUrlInfo.
 */
package kd.imc.bdm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.imc.bdm.common.model.InvoiceFileUrlInfo;

/**
 * 按订单号取已开发票的文件下载地址
 */
public class InvoiceFileUrlInfoHelper {

    public static InvoiceFileUrlInfo getFileUrlInfo(String orderNo) {
        InvoiceFileUrlInfo info = new InvoiceFileUrlInfo();
        // Reads only the four URL columns of the one row queryOne returns.
        DynamicObject invoice = QueryServiceHelper.queryOne("sim_vatinvoice", "fileurl,snapshoturl,xmlfileurl,pdffileurl",
                new QFilter("orderno", "=", orderNo).toArray());
        // With no matching invoice the empty info object comes back, never null, so callers check
        // the URLs rather than the result.
        if (invoice != null) {
            info.setFileUrl(invoice.getString("fileurl"));
            info.setSnapshotUrl(invoice.getString("snapshoturl"));
            info.setXmlUrl(invoice.getString("xmlfileurl"));
            info.setPdfUrl(invoice.getString("pdffileurl"));
        }
        return info;
    }
}
