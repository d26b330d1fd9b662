/*
 * Routes callbacks from the two OCPOS source systems, order and order return, through the base
 * class's BOTP dispatch.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 全渠道POS销售订单、退货单（OCPOS）推单开票的回写
 */
public class OcposInvoiceCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        String code = callbackLogVo.getBusinessSystemCode();
        // Only an exact match on either code is accepted; a null code matches neither.
        return CallbackHelperUtil.SYSTEM_SOURCE_OCPOS_ORDER.equals(code) || CallbackHelperUtil.SYSTEM_SOURCE_OCPOS_ORDER_RETURN.equals(code);
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        return botpCallBack(callbackLogVo, invoice);
    }
}
