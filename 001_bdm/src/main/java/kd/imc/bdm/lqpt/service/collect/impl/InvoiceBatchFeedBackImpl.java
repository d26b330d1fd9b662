/*
 * Handler registered under "PLFPXZSQFK" when Spring initializes it; doBusiness expects an
 * InvoiceBatchFeedBackResponse and returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.model.response.collect.InvoiceBatchFeedBackResponse;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 接收发票批量发送结果反馈
 */
public class InvoiceBatchFeedBackImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        // The cast throws ClassCastException for any argument that is neither null nor an
        // InvoiceBatchFeedBackResponse.
        InvoiceBatchFeedBackResponse ibf = (InvoiceBatchFeedBackResponse) data;
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLFPXZSQFK", this);
    }
}
