/*
 * Handler registered under the API id "PLHGJKSXZSQ" when Spring runs its initialization hook;
 * doBusiness ignores its data and returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 海关缴款书批量下载
 */
public class CustomDownloadImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLHGJKSXZSQ", this);
    }
}
