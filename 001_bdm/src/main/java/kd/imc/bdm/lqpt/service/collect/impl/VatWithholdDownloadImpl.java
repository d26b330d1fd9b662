/*
 * Registers under "PLZZSDKDJWSPZXZSQ" in the factory during Spring initialization; doBusiness
 * takes any data and always returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 代扣代缴增值税票下载
 */
public class VatWithholdDownloadImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLZZSDKDJWSPZXZSQ", this);
    }
}
