/*
 * Handler registered under "PLFPXZSQ" at Spring initialization that receives a batch-download
 * response in doBusiness and returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.model.response.collect.InvoiceBatchDownloadResponse;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 接收发票批量下载
 */
public class InvoiceBatchDownLoadImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        // Data must be an InvoiceBatchDownloadResponse or null; any other type throws
        // ClassCastException before anything else runs.
        InvoiceBatchDownloadResponse idr = (InvoiceBatchDownloadResponse) data;
        idr.getLsh();
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLFPXZSQ", this);
    }
}
