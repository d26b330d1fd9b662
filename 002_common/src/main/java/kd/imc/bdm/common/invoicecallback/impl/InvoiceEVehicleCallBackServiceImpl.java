/*
 * Sends the issuing-result callback for an all-electronic motor vehicle invoice. support accepts a
 * log only when its invoice type equals the ALL_E_VEHICLE_NORMAL type code and its business system
 * code resolves to a business system. callBack then loads the callback log record and the vehicle
 * invoice from their entities, maps the invoice to a VehicleInvoice bean, and posts it as JSON
 * through SendCallBackHelper, returning that helper's response.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.constant.ApiErrCodeEnum;
import kd.imc.bdm.common.constant.InvoiceType;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.helper.callback.SendCallBackHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.model.VehicleInvoice;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;
import kd.imc.bdm.common.util.DynamicObjectUtil;

/**
 * 全电机动车发票开票回调
 */
public class InvoiceEVehicleCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        String invoiceType = callbackLogVo.getInvoiceType();
        String businessSystemCode = callbackLogVo.getBusinessSystemCode();
        return InvoiceType.ALL_E_VEHICLE_NORMAL.getTypeCode().equals(invoiceType)
            && null != CallbackHelperUtil.getBusinessSystemByCode(businessSystemCode);
    }

    /**
     * 全电车票-传统异步回调
     */
    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo,
        DynamicObject invoiceDynamic) {
        // The log is reloaded from invsm_callback_log by the VO's id so the sender gets the full
        // stored record.
        DynamicObject callbackLog =
            BusinessDataServiceHelper.loadSingle(callbackLogVo.getId(), "invsm_callback_log");
        // The invoice is looked up by the log's business id in sim_vatinvoice_vehicles; the
        // invoiceDynamic argument is not used by this method.
        DynamicObject evehicleInvoice =
            BusinessDataServiceHelper.loadSingle(callbackLogVo.getBusinessFid(),
                "sim_vatinvoice_vehicles");
        // A missing invoice ends the task by throwing MsgException with the ApiErrCodeEnum.OK code
        // and a localized "no such invoice, ending task" message.
        if (null == evehicleInvoice) {
            throw new MsgException(ApiErrCodeEnum.OK.getCode(),
                String.format(ResManager.loadKDString("无此%s信息，结束任务",
                        "AbstractInvoiceCallBackServiceImpl_0", "imc-bdm-common"),
                    ResManager.loadKDString("发票",
                        "AbstractInvoiceCallBackServiceImpl_2", "imc-bdm-common")));
        }

        VehicleInvoice openDTO =
            DynamicObjectUtil.dynamicObject2Bean(VehicleInvoice.class, evehicleInvoice);

        // The callback message, the reloaded log and the bean's JSON are passed with the flag true
        // and a null last argument.
        return SendCallBackHelper.sendCallBackHttpRequest(
            callbackLogVo.getCallbackMessage(), callbackLog, JSONObject.toJSONString(openDTO),
            true, null);
    }
}
