/*
 * Registers under "PLCKZNXHGJKSXXCX" in InvoiceCollectFactory through Spring's afterPropertiesSet;
 * doBusiness ignores its argument and returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 出口转内销海关缴款书信息查询
 */
public class ExportDomesticCustomImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLCKZNXHGJKSXXCX", this);
    }
}
