/*
 * Registered under "FPWJSQXZ" via Spring's initialization callback; doBusiness accepts any
 * argument and always returns null.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 接收发票Xml下载
 */
public class InvoiceXmlDownLoadImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("FPWJSQXZ", this);
    }
}
