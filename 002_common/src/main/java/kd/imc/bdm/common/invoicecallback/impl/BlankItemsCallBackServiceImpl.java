/*
 * Handles callbacks for the BGD_COLLECT source system by sending the standard callback to the
 * log's URL, with only the invoice header in the payload.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.helper.IssuePolicyHelper;
import kd.imc.bdm.common.helper.callback.ApiCallBackHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 报关单采集（BGD_COLLECT）的回调：只回传票面信息，明细为空
 */
public class BlankItemsCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        return CallbackHelperUtil.BGD_COLLECT.equals(callbackLogVo.getBusinessSystemCode());
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        // Reuses the standard service's business system check, which throws MsgException for an
        // invalid system before any conversion happens.
        DynamicObject businessSystem = new InvoiceCallBackServiceImpl().checkCallBackForBusinessSystem(callbackLogVo);
        InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoice, callbackLogVo.getBusinessType());
        // Clearing the detail list after conversion leaves only header data in the payload.
        invoiceVo.setInvoiceDetail(null);
        return ApiCallBackHelper.sendCallBack(callbackLogVo.getCallbackUrl(), businessSystem, callbackLogVo, invoiceVo, invoice,
                IssuePolicyHelper.getBizControlVo(invoice));
    }
}
