/*
 * Sends one callback for a whole bill, listing every invoice linked to it. Relations from the bill
 * (the log's business id) to sim_vatinvoice that are not deleted give the invoice ids; those
 * invoices are loaded, converted and serialized together. A non-blank callback message on the log
 * switches to the failure sender with that message; otherwise the standard request goes to the
 * log's callback URL.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.helper.callback.ApiCallBackHelper;
import kd.imc.bdm.common.helper.callback.SendCallBackHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * 单据全部开票完成后的整单回调（中台 3std1），报文为单据关联的全部发票
 */
public class InvoiceAllCallbackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        return CallBackLogTypeEnum.allCallback.getValue().equals(callbackLogVo.getCallbackType());
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        // Validation comes first, so an invalid business system throws before any relation or
        // invoice is loaded.
        DynamicObject businessSystem = new InvoiceCallBackServiceImpl().checkCallBackForBusinessSystem(callbackLogVo);
        DynamicObject[] relations = BusinessDataServiceHelper.load("sim_bill_inv_relation", "tbillid",
                new QFilter("sbillid", "=", callbackLogVo.getBusinessFid()).and("ttable", "=", "sim_vatinvoice")
                        .and("isdelete", "!=", "Y").toArray());
        // Invoices are loaded by the collected tbillid values, so a relation whose target invoice
        // no longer exists adds nothing to the list.
        DynamicObject[] invoices = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true),
                new QFilter("id", "in", Arrays.stream(relations).map(r -> r.get("tbillid")).toArray()).toArray());
        List<InvoiceVo> invoiceVos = new ArrayList<>(invoices.length);
        for (DynamicObject inv : invoices) {
            InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(inv, callbackLogVo.getBusinessType());
            // Every invoice carries the same bill number from the callback log.
            invoiceVo.setBillNo(callbackLogVo.getCallbackBillNo());
            invoiceVos.add(invoiceVo);
        }
        String data = JSON.toJSONString(invoiceVos);
        if (StringUtils.isNotBlank(callbackLogVo.getCallbackMessage())) {
            // 开票失败：带失败原因回调
            DynamicObject callbackLog = BusinessDataServiceHelper.loadSingle(callbackLogVo.getId(), "invsm_callback_log");
            return SendCallBackHelper.sendCallBackHttpRequest(callbackLogVo.getCallbackMessage(), callbackLog, data, false, null);
        }
        return ApiCallBackHelper.sendCallBackRequest(callbackLogVo.getCallbackUrl(), businessSystem, callbackLogVo, data, null);
    }
}
