/*
 * Handler stored under "CXZLXZFPXX" during Spring initialization; doBusiness expects an
 * InvoiceIncrementQueryResponse and returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.model.response.collect.InvoiceIncrementQueryResponse;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 接收发票信息查询
 */
public class InvoiceIncrementQueryImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        // Passing anything other than null or an InvoiceIncrementQueryResponse makes this cast
        // throw ClassCastException.
        InvoiceIncrementQueryResponse iiq = (InvoiceIncrementQueryResponse) data;
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("CXZLXZFPXX", this);
    }
}
