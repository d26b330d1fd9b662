/*
 * Routes CQOMS callbacks through the base class's BOTP dispatch, and offers a hook that queues a
 * failure callback for the same source system.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 渠道订单（CQOMS）推单开票的回写，开票失败时也回写
 */
public class CqomsCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        return CallbackHelperUtil.SYSTEM_SOURCE_CQOMS.equals(callbackLogVo.getBusinessSystemCode());
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        return botpCallBack(callbackLogVo, invoice);
    }

    /**
     * 开票失败回调：生成失败回调日志并发送队列消息（失败原因在发票的 result 中）
     */
    public void errorCallBack(String businessType, DynamicObject invoice, String errorMsg) {
        // Passes the invoice, the CQOMS source code, the business type and false to the shared
        // sender.
        CallbackHelperUtil.sendCallBackMsgBOTP(invoice, CallbackHelperUtil.SYSTEM_SOURCE_CQOMS, businessType, false);
    }
}
