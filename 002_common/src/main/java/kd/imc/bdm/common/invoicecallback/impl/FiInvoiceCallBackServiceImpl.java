/*
 * Calls back accounts receivable source systems, as decided by isFromArIssueBill, by posting the
 * invoice to each callback URL configured for the system in turn. The business system is validated
 * first, and an absent or empty URL list ends the call with an ERROR MsgException.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.imc.bdm.common.constant.ApiErrCodeEnum;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.helper.IssuePolicyHelper;
import kd.imc.bdm.common.helper.callback.ApiCallBackHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 金蝶应收开票单（KINGDEE_FI、YNZY_TOBACCO）的单据回调：按业务系统配置的回调地址逐个回调
 */
public class FiInvoiceCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        return CallbackHelperUtil.isFromArIssueBill(callbackLogVo.getBusinessSystemCode());
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        DynamicObject businessSystem = new InvoiceCallBackServiceImpl().checkCallBackForBusinessSystem(callbackLogVo);
        List<String> urls = CallbackHelperUtil.getCallBackUrlList(callbackLogVo.getBusinessSystemCode());
        if (urls == null || urls.isEmpty()) {
            throw new MsgException(ApiErrCodeEnum.ERROR.getCode(),
                    ResManager.loadKDString("业务系统未配置回调地址", "FiInvoiceCallBackServiceImpl_0", "imc-bdm-common"));
        }
        CallbackResponseVo responseVo = null;
        // URLs are tried in list order, and the loop stops at the first non-OK response, which is
        // returned without calling later URLs. With three URLs where the second fails, the first
        // and second are called and the second's response comes back; if all succeed, the last
        // URL's response is returned.
        for (String url : urls) {
            // Each URL gets a freshly converted InvoiceVo carrying the bill number stored on the
            // callback log.
            InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoice, callbackLogVo.getBusinessType());
            invoiceVo.setBillNo(callbackLogVo.getCallbackBillNo());
            responseVo = ApiCallBackHelper.sendCallBack(url, businessSystem, callbackLogVo, invoiceVo, invoice,
                    IssuePolicyHelper.getBizControlVo(invoice));
            if (!ApiErrCodeEnum.OK.getCode().equals(responseVo.getCode())) {
                return responseVo;
            }
        }
        return responseVo;
    }
}
