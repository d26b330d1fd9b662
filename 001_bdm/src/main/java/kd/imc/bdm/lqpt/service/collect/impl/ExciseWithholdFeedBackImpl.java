/*
 * Registered in InvoiceCollectFactory under "PLXFSDKDJWSPZXZSQFK" via Spring's initialization
 * callback; doBusiness always returns null regardless of its input.
 */
package kd.imc.bdm.lqpt.service.collect.impl;

import kd.imc.bdm.lqpt.service.collect.InvoiceCollectAware;
import kd.imc.bdm.lqpt.service.collect.InvoiceCollectFactory;

/**
 * @description: 代扣代缴消费税票发送结果反馈
 */
public class ExciseWithholdFeedBackImpl implements InvoiceCollectAware {
    @Override
    public Object doBusiness(Object data) {
        return null;
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        InvoiceCollectFactory.register("PLXFSDKDJWSPZXZSQFK", this);
    }
}
