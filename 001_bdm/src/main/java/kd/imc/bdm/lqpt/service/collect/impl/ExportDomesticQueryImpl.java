/*
 * Handler stored under "PLCKZNXFPXXCX" once Spring calls afterPropertiesSet; doBusiness accepts
 * any data and always returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 出口转内销发票信息查询
 */
public class ExportDomesticQueryImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLCKZNXFPXXCX", this);
    }
}
