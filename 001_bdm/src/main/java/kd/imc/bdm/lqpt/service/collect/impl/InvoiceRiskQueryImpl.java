/*
 * Registers in InvoiceCollectFactory under "FPTSTXXXCX" through Spring's afterPropertiesSet;
 * doBusiness returns null for any data.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 风险发票明细查询
 */
public class InvoiceRiskQueryImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("FPTSTXXXCX", this);
    }
}
