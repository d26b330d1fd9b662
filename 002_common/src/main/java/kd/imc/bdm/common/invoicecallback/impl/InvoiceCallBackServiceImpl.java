/*
 * Default callback service for invoice issue, cancel and red-flush results; it converts the
 * invoice and sends it to the callback URL on the log. It also owns the business system check that
 * the BlankItems, Fi and InvoiceAll services reuse by creating an instance of this class.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.constant.ApiErrCodeEnum;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.helper.IssuePolicyHelper;
import kd.imc.bdm.common.helper.callback.ApiCallBackHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 发票开具、作废、红冲的标准回调（第三方接入配置的回调地址）
 */
public class InvoiceCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        String callbackType = callbackLogVo.getCallbackType();
        // Accepts every callback type except allCallback and fillin, a null type included, so it
        // also matches logs that the system-specific services accept.
        return !CallBackLogTypeEnum.allCallback.getValue().equals(callbackType)
                && !CallBackLogTypeEnum.fillin.getValue().equals(callbackType);
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        DynamicObject businessSystem = checkCallBackForBusinessSystem(callbackLogVo);
        InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoice, callbackLogVo.getBusinessType());
        return ApiCallBackHelper.sendCallBack(callbackLogVo.getCallbackUrl(), businessSystem, callbackLogVo, invoiceVo, invoice,
                IssuePolicyHelper.getBizControlVo(invoice));
    }

    /**
     * 校验业务系统（第三方接入配置），无效时结束回调
     */
    public DynamicObject checkCallBackForBusinessSystem(CallbackLogVo callbackLogVo) {
        DynamicObject businessSystem = CallbackHelperUtil.getBusinessSystemByCode(callbackLogVo.getBusinessSystemCode());
        // A non-OK validation result is rethrown with its own code and message, so the caller sees
        // exactly why the system was rejected.
        CallbackResponseVo checkResult = CallbackHelperUtil.checkBusinessSystemValid(businessSystem);
        if (!ApiErrCodeEnum.OK.getCode().equals(checkResult.getCode())) {
            throw new MsgException(checkResult.getCode(), checkResult.getMessage());
        }
        return businessSystem;
    }
}
