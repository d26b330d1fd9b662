/*
 * Provides the shared parts of invoice callback services: loading the invoice that a callback log
 * refers to, and a BOTP-style callback that dispatches to a service configured for the source
 * system. Subclasses supply support and callBack, while getInvoiceForCallBack is inherited as is;
 * callBack takes the invoice as a parameter, which this loader can provide. Failures are reported
 * by throwing MsgException with an API error code rather than through return values.
 */
package kd.imc.bdm.common.invoicecallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.imc.bdm.common.constant.ApiErrCodeEnum;
import kd.imc.bdm.common.dto.AutoBotpConfigVo;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.helper.BotpHelper;
import kd.imc.bdm.common.helper.callback.ApiCallBackHelper;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * 发票回调服务基类
 */
public abstract class AbstractInvoiceCallBackServiceImpl implements IInvoiceCallBackService {

    /**
     * 单据类回调（bill、allCallback）按日志上的发票代码号码取发票，发票类回调按业务id取发票
     */
    @Override
    public DynamicObject getInvoiceForCallBack(CallbackLogVo callbackLogVo) {
        String callbackType = callbackLogVo.getCallbackType();
        QFilter filter;
        if (CallBackLogTypeEnum.bill.getValue().equals(callbackType) || CallBackLogTypeEnum.allCallback.getValue().equals(callbackType)) {
            // Bill and whole-bill callbacks find the invoice by code and number, with a blank or
            // null code compared as an empty string; all other callback types use the log's
            // business id as the invoice primary key.
            filter = new QFilter("invoicecode", "=", StringUtils.isBlank(callbackLogVo.getInvoiceCode()) ? "" : callbackLogVo.getInvoiceCode())
                    .and("invoiceno", "=", callbackLogVo.getInvoiceNo());
        } else {
            filter = new QFilter("id", "=", callbackLogVo.getBusinessFid());
        }
        // Every sim_vatinvoice property is loaded, not a subset.
        DynamicObject invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice",
                PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), filter.toArray());
        if (null == invoice) {
            // A missing invoice is thrown with the OK code rather than ERROR, and the message says
            // the task ends.
            throw new MsgException(ApiErrCodeEnum.OK.getCode(),
                    String.format(ResManager.loadKDString("无此%s信息，结束任务", "AbstractInvoiceCallBackServiceImpl_0", "imc-bdm-common"),
                            ResManager.loadKDString("发票", "AbstractInvoiceCallBackServiceImpl_2", "imc-bdm-common")));
        }
        return invoice;
    }

    /**
     * BOTP来源系统回调：按 sim_invoice_call_back 配置的服务回写来源系统，失败回调时带上开票失败原因
     */
    protected CallbackResponseVo botpCallBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
        String systemSource = callbackLogVo.getBusinessSystemCode();
        AutoBotpConfigVo configVo = BotpHelper.getSystemConfigVo(systemSource);
        JSONObject config = configVo.getCallBackConfig();
        // The source system must be flagged for automatic BOTP and must have a callback config;
        // otherwise an ERROR MsgException names the system code.
        if (!configVo.isAutoBotpSystem() || config == null) {
            throw new MsgException(ApiErrCodeEnum.ERROR.getCode(),
                    String.format(ResManager.loadKDString("系统来源[%s]未配置回调服务", "AbstractInvoiceCallBackServiceImpl_3", "imc-bdm-common"), systemSource));
        }
        InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoice, callbackLogVo.getBusinessType());
        // The bill number comes from the bill-to-invoice relation rather than from the callback
        // log.
        invoiceVo.setBillNo(ApiCallBackHelper.getOriBillNoByBillInvRelation(invoice));
        // Only the invoiceError callback type reports ERROR, with the invoice's result text as
        // returnMsg; every other type reports OK and "success".
        boolean isError = CallBackLogTypeEnum.invoiceError.getValue().equals(callbackLogVo.getCallbackType());
        JSONObject request = new JSONObject();
        request.put("interfaceCode", callbackLogVo.getBusinessType());
        request.put("returnCode", isError ? ApiErrCodeEnum.ERROR.getCode() : ApiErrCodeEnum.OK.getCode());
        request.put("returnMsg", isError ? invoice.getString("result") : "success");
        request.put("data", invoiceVo);
        String param = JSON.toJSONString(request);
        // The serialized request is stored on the log before dispatch, so it is recorded even if
        // the remote call throws.
        callbackLogVo.setCallbackContent(param);
        Object reply;
        // A non-blank factoryQualifiedPrefix selects invokeService with that prefix; otherwise
        // invokeBizService is called with cloudid. Both take appid, servicename and methodname
        // from the config and pass the JSON string as the only argument.
        if (StringUtils.isNotBlank(config.getString("factoryQualifiedPrefix"))) {
            reply = DispatchServiceHelper.invokeService(config.getString("factoryQualifiedPrefix"), config.getString("appid"),
                    config.getString("servicename"), config.getString("methodname"), param);
        } else {
            reply = DispatchServiceHelper.invokeBizService(config.getString("cloudid"), config.getString("appid"),
                    config.getString("servicename"), config.getString("methodname"), param);
        }
        CallbackResponseVo responseVo = new CallbackResponseVo();
        // A null reply stays null, a String reply is passed through unchanged, and any other reply
        // object is serialized to JSON before it is set on the response.
        ApiCallBackHelper.setResponse(responseVo, null, reply == null ? null : reply instanceof String ? (String) reply : JSON.toJSONString(reply));
        return responseVo;
    }
}
