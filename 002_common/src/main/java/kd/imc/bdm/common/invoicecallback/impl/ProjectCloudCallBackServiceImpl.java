/*
 * Routes project cloud callbacks through the base class's BOTP dispatch.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 项目云（PMGT_BILL、REPC_BILL）推单开票的回写
 */
public class ProjectCloudCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        String code = callbackLogVo.getBusinessSystemCode();
        // Matching is by substring, so any code that contains either constant anywhere is
        // accepted, not only an exact value; a null code is rejected before contains is called.
        return code != null && (code.contains(CallbackHelperUtil.SYSTEM_SOURCE_PMGT) || code.contains(CallbackHelperUtil.SYSTEM_SOURCE_REPC));
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        return botpCallBack(callbackLogVo, invoice);
    }
}
