/*
 * Sends the callback for fill-in type logs whose business system code resolves to a business
 * system. callBack first checks the log against its business system through
 * InvoiceCallBackServiceImpl and hands logs from AR to FiBotpCallBackServiceImpl. Otherwise it
 * converts the invoice to an InvoiceVo, adds the numbers of linked add-invoice bills, reads the
 * business control settings, and posts the JSON to the log's callback URL.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.helper.BotpHelper;
import kd.imc.bdm.common.helper.IssuePolicyHelper;
import kd.imc.bdm.common.helper.callback.ApiCallBackHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.openapi.BizControlVo;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.CallbackHelperUtil;

/**
 * 填开类型的回调
 */
public class InvoiceFillInCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        return CallBackLogTypeEnum.fillin.getValue().equals(callbackLogVo.getCallbackType())
            && null != CallbackHelperUtil.getBusinessSystemByCode(callbackLogVo.getBusinessSystemCode());
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLog, DynamicObject invoice) {
        InvoiceCallBackServiceImpl impl = new InvoiceCallBackServiceImpl();
        // This runs before the AR branch, so AR logs are checked as well; its result is the
        // business system used for the request.
        DynamicObject businessSystem = impl.checkCallBackForBusinessSystem(callbackLog);
        // ar 来源特殊处理
        if(BotpHelper.isFromAr(callbackLog.getBusinessSystemCode())){
            return new FiBotpCallBackServiceImpl().callBack(callbackLog, invoice);
        }
        InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoice, callbackLog.getBusinessType());

        // Only billno is loaded, and duplicates are removed before joining, e.g. bills B1, B1 and
        // B2 give "B1,B2"; no bills give an empty string.
        DynamicObject[] bills = BusinessDataServiceHelper.load("sim_bill_add_invoice", "billno", new QFilter("invoiceid", "=", invoice.getPkValue().toString()).toArray());
        // 回调参数增加关联的单据编号
        invoiceVo.setBillNo(Arrays.stream(bills).map(bill -> bill.getString("billno")).distinct().collect(Collectors.joining(",")));

        BizControlVo bizControlVo = IssuePolicyHelper.getBizControlVo(invoice);

        return ApiCallBackHelper.sendCallBackRequest(callbackLog.getCallbackUrl(), businessSystem, callbackLog, JSON.toJSONString(invoiceVo), bizControlVo);
    }

}
