/*
 * Creates callback log records for issued invoices, posts callback requests to the business
 * systems that asked for them, and records the outcome on the log. invoiceAllEndCallback checks
 * whether the invoice has bill relations. Without relations, an error is sent at once through
 * normalExecuteErrorCallBack and a success is queued to MQ. With relations, one log per source
 * bill is created or reused under a distributed lock and then published to a queue.
 * sendCallBackHttpRequest builds, encodes and posts the request, then updates the log it was
 * given. handlerErrorCallBackTask resends a log's callback from the reloaded invoice and counts
 * each attempt.
 */
package kd.imc.bdm.common.helper.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dlock.DLock;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.constant.ParamConfigConstant;
import kd.imc.bdm.common.dto.CallBackProcessVo;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.helper.ConfigCacheHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.helper.IssuePolicyHelper;
import kd.imc.bdm.common.helper.RelationHelper;
import kd.imc.bdm.common.helper.SystemParameterHelper;
import kd.imc.bdm.common.message.constant.ErrorType;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.openapi.BizControlVo;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.openapi.alle.AllEInvoiceRequestDTO;
import kd.imc.bdm.common.openapi.helper.AllEApiHelper;
import kd.imc.bdm.common.util.AesUtil;
import kd.imc.bdm.common.util.Base64Util;
import kd.imc.bdm.common.util.CallbackHelperUtil;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.MqPublishUtils;
import kd.imc.bdm.common.util.PropertieUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * description: 发送回调请求
 *
 */
public class SendCallBackHelper {

    private static final Log LOGGER = LogFactory.getLog(SendCallBackHelper.class);

    /**
     * Reads the configured timeout and treats 0 as unset. For example, a stored 0 returns 60000,
     * while 30000 is returned unchanged.
     */
    public static int getCallBackTimeOut() {
        int timeout = ConfigCacheHelper.getIntegerValueByParamConfig("sim_callback_request_timeout");
        return timeout == 0 ? 60000 : timeout;

    }

    /**
     * Stored as callback_message when a callback is sent without an error.
     * handlerErrorCallBackTask maps this exact text back to null, so a retry resends it as a
     * success rather than as an error.
     */
    private static final String STR_ALL_SUCCESS = "单据全部开票成功";

    /**
     * 普通正蓝票回调
     */
    public static void normalExecuteErrorCallBack(String errorMsg, DynamicObject invoiceDynamicObject, String businessType, String systemSource
            , String callbackUrl) {
        // This record is only built in memory here; it is persisted at the save below, before the
        // HTTP call.
        DynamicObject callbackDynamic = BusinessDataServiceHelper.newDynamicObject("invsm_callback_log");
        callbackDynamic.set("create_time", new Date());
        String billNo;
        // 原始单据号
        // 断点发票或者 残票发票 取关联的原始单据号
        if (!"4".equals(invoiceDynamicObject.getString("buyertype")) && !"11".equals(invoiceDynamicObject.getString("buyertype"))) {
            billNo = invoiceDynamicObject.getString("billno");
            callbackDynamic.set("callbacktype", CallBackLogTypeEnum.invoiceError.getValue());
        } else {
            billNo = ApiCallBackHelper.getOriBillNoByBillInvRelation(invoiceDynamicObject);
            callbackDynamic.set("callbacktype", CallBackLogTypeEnum.billError.getValue());
            // 关联多张单据时取发票自身的单据号
            if (billNo.contains(",")) {
                billNo = invoiceDynamicObject.getString("billno");
            }
        }

        callbackDynamic.set("business_fid", invoiceDynamicObject.get("id"));
        callbackDynamic.set("callback_message", errorMsg);
        callbackDynamic.set("business_type", businessType);
        callbackDynamic.set("business_system_code", systemSource);
        callbackDynamic.set("callbackbillno", billNo);
        callbackDynamic.set("retry_times", 0);
        callbackDynamic.set("callback_url", callbackUrl);
        callbackDynamic.set("invoicetype", invoiceDynamicObject.getString("invoicetype"));
        callbackDynamic.set("issuetype", invoiceDynamicObject.getString("issuetype"));
        callbackDynamic.set("org", invoiceDynamicObject.get("orgid"));
        String data;
        // 参数 alle_callback_type 未开启时，全电发票按全电报文格式回调
        boolean alleCallback = !SystemParameterHelper.getInvsmParameterBoolean(DynamicObjectUtil.getDynamicObjectLongValue(invoiceDynamicObject.get("orgid")), "alle_callback_type");
        // Only datahash ALLE.INVOICE.OPEN or ALLE.INVOICE.RED, with the parameter off, selects the
        // AllE DTO. Every other invoice is sent as an InvoiceVo whose billNo is overwritten so the
        // payload matches callbackbillno on the log.
        if (alleCallback && ("ALLE.INVOICE.OPEN".equals(invoiceDynamicObject.getString("datahash")) ||
                "ALLE.INVOICE.RED".equals(invoiceDynamicObject.getString("datahash")))) {
            AllEInvoiceRequestDTO invoiceVo = new AllEApiHelper().transferAllEInvoiceVO(invoiceDynamicObject);
            data = JSON.toJSONString(invoiceVo);
        } else {
            InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoiceDynamicObject, businessType);
            invoiceVo.setBillNo(billNo);
            data = JSON.toJSONString(invoiceVo);
        }
        // The saved object returned here is passed on, so the later update in
        // sendCallBackHttpRequest writes to the same stored log record.
        DynamicObject save = (DynamicObject) ImcSaveServiceHelper.save(callbackDynamic);
        BizControlVo bizControlVo = IssuePolicyHelper.getBizControlVo(invoiceDynamicObject);
        sendCallBackHttpRequest(errorMsg, save, data, bizControlVo);
    }


    /**
     * 发送回调请求
     */
    public static void sendCallBackHttpRequest(String errorMsg, DynamicObject callBackLogDynamicObject, String dataJson, BizControlVo bizControlVo) {
        // Always runs in saving mode, so the log is updated and the returned value, which is then
        // null, is discarded.
        sendCallBackHttpRequest(errorMsg, callBackLogDynamicObject, dataJson, true, bizControlVo);
    }

    /**
     * Returns a response object only when isSave is false, either parsed from the reply or built
     * from an exception; in that mode the log is never updated. When isSave is true it returns
     * null and writes status, content and timestamps back to the log.
     */
    public static CallbackResponseVo sendCallBackHttpRequest(String errorMsg, DynamicObject callBackLogDynamicObject, String dataJson, boolean isSave, BizControlVo bizControlVo) {
        Map<String, Object> requestDataMap = new HashMap<>(4);
        requestDataMap.put("interfaceCode", callBackLogDynamicObject.getString("business_type"));
        // Puts the current request's trace id on the log so the stored record can be matched to
        // this request's log lines.
        callBackLogDynamicObject.set("callback_content", RequestContext.get().getTraceId());
        try{
            // A blank message yields returnCode "0". Otherwise the code is the RPA confirm-status
            // code when the message contains that error's name, else "9999"; billNo is added only
            // in this error case.
            if (StringUtils.isBlank(errorMsg)) {
                requestDataMap.put("returnCode", "0");
                requestDataMap.put("returnMsg", "success");
                callBackLogDynamicObject.set("callback_message", STR_ALL_SUCCESS);
            } else {
                if (errorMsg.contains(ErrorType.RPA_CONFIRM_STATUS_ERROR.getName())) {
                    requestDataMap.put("returnCode", ErrorType.RPA_CONFIRM_STATUS_ERROR.getCode());
                } else {
                    requestDataMap.put("returnCode", "9999");
                }
                requestDataMap.put("billNo", callBackLogDynamicObject.getString("callbackbillno"));
                requestDataMap.put("returnMsg", errorMsg);
            }

            if (bizControlVo != null) {
                requestDataMap.put("bizControl", bizControlVo);
            }

            // The raw, unencoded payload is stored on the log before encoding, so a retry or
            // inspection can see exactly what was sent.
            callBackLogDynamicObject.set("callback_content_tag", dataJson);
            LOGGER.info("sendCallBackHttpRequest request dataJson " + dataJson);
            // The XKQJ system receives the payload as Base64 of its UTF-8 bytes. Every other
            // system receives it through AesUtil.getData, using the business system record looked
            // up by its code.
            if ("XKQJ".equals(callBackLogDynamicObject.getString("business_system_code"))) {
                requestDataMap.put("data", Base64Util.encode(dataJson, "UTF-8"));
            } else {
                requestDataMap.put("data", AesUtil.getData(CallbackHelperUtil.getBusinessSystemByCode(callBackLogDynamicObject.getString("business_system_code")), 0, dataJson));
            }
            String callBackUrl = callBackLogDynamicObject.getString("callback_url");
            callBackLogDynamicObject.set("update_time", new Date());
            // Status "2" is set before posting and is changed to "0" only on a success reply. A
            // failure reply or an exception therefore leaves "2" on the saved log.
            callBackLogDynamicObject.set("callback_status", "2");
            // Only the part of the URL before "?" is logged, so query parameters stay out of the
            // log.
            LOGGER.info("sendCallBackHttpRequest request url " + StringUtils.substringBefore(callBackUrl, "?"));
            LOGGER.info("sendCallBackHttpRequest request requestDataMap " + JSON.toJSONString(requestDataMap));
            // Loads the callback configuration for this business system and hands it, with the raw
            // dataJson, to getPostResult, which performs the post.
            DynamicObject easCallBackConfig = BusinessDataServiceHelper.loadSingle("invsm_callback_config", PropertieUtil.getAllPropertiesSplitByComma("invsm_callback_config"),
                    new QFilter("business_system_code", "=", callBackLogDynamicObject.getString("business_system_code")).toArray());
            String result = ApiCallBackHelper.getPostResult(easCallBackConfig, callBackLogDynamicObject.getString("business_system_code"),
                    callBackUrl, requestDataMap, dataJson);
            LOGGER.info("sendCallBackHttpRequest response " + result);
            // In non-saving mode the raw result is turned into a CallbackResponseVo for the
            // caller, and the log changes made above are not persisted.
            if (!isSave) {
                CallbackResponseVo responseVo = new CallbackResponseVo();
                ApiCallBackHelper.setResponse(responseVo, null, result);
                return responseVo;
            }

            JSONObject json = JSON.parseObject(result);
            // Either flag counts as success. For example, {"success":false,"errorCode":"0"}
            // passes, while {"success":false,"errorCode":"1"} leaves status "2" and result unset.
            if (Boolean.TRUE.equals(json.getBoolean("success")) || "0".equals(json.getString("errorCode"))) {
                callBackLogDynamicObject.set("callback_status", "0");
                callBackLogDynamicObject.set("callback_result", "0");
            } else {
                String message = String.format("回调方返回失败:%s", result);
                // Only the first 80 characters of the failure text are logged, because the full
                // reply can be long.
                LOGGER.info((message.length() > 80) ? message.substring(0, 80) : message);
            }
        }catch (Exception e){
            // With isSave true, execution falls through to the update, so a failed post still
            // persists status "2", update_time and the stored content.
            LOGGER.info("sendCallBackHttpRequest response error" + e.getMessage());
            if(!isSave){
                return CallbackResponseVo.valueOfError(ErrorType.FAIL.getCode(), e.getMessage());
            }
        }
        ImcSaveServiceHelper.update(callBackLogDynamicObject);
        return null;
    }

    /**
     * 发票开具完成后回调
     */
    public static void invoiceAllEndCallback(DynamicObject invObj, String businessType, String callbackUrl, String errorMsg) {
        // MsgException is logged at info level with its own message, and other exceptions at error
        // level with the stack. Neither is rethrown, so callers never see a failed callback.
        try {
            //需要做多张票的关联
            //查询当前发票是否是残票
            DynamicObject[] relationObjs = RelationHelper.getRelationByInvoice(invObj);
            // No relation rows means the invoice is called back on its own. Red invoices run the
            // same error-or-MQ choice inline rather than through createNormalCallbackLog.
            if (relationObjs.length == 0) {
                // 查询没有关联关系，按普通票回调
                if (!IssueType.RED_INVOICE.getTypeCode().equals(invObj.getString("issuetype"))) {
                    createNormalCallbackLog(errorMsg, invObj, businessType, callbackUrl);
                    return;
                }
                if (StringUtils.isNotEmpty(errorMsg)) {
                    SendCallBackHelper.normalExecuteErrorCallBack(errorMsg, invObj, businessType, invObj.getString("systemsource")
                            , callbackUrl);
                } else {
                    CallbackHelperUtil.pushCallBackLogToMQ(new CallBackProcessVo(invObj, invObj.getString("systemsource"), businessType, callbackUrl));
                }
                return;
            }
            createBillCallbackLog(invObj, businessType, callbackUrl, errorMsg, relationObjs);
        } catch (MsgException e) {
            LOGGER.info(String.format("invoiceAllEndCallback %s", e.getErrorMsg()));
        } catch (Exception e) {
            LOGGER.error("invoiceAllEndCallback Exception ", e);
        }
    }

    /**
     * An error message triggers an immediate HTTP callback backed by a saved log. Without one, a
     * CallBackProcessVo carrying the invoice's systemsource is pushed to MQ for later processing.
     */
    private static void createNormalCallbackLog(String errorMsg, DynamicObject invObj, String businessType, String callbackUrl) {
        if (StringUtils.isNotEmpty(errorMsg)) {
            SendCallBackHelper.normalExecuteErrorCallBack(errorMsg, invObj, businessType,
                    invObj.getString("systemsource"), callbackUrl);
            return;
        }
        CallbackHelperUtil.pushCallBackLogToMQ(new CallBackProcessVo(invObj, invObj.getString("systemsource"), businessType, callbackUrl));
    }

    /**
     * Only the first relation row's source bill is used. The resulting log is copied into a
     * CallbackLogVo and published as JSON to imc.sim.api_queue on the imc region.
     */
    private static void createBillCallbackLog(DynamicObject invObj, String businessType, String callbackUrl, String errorMsg, DynamicObject[] relationObjs) {
        //整张单据回调 只要有一张票据回调了 就写进log表
        DynamicObject callbackLogDynamic = addBillCallBackLog(invObj, businessType, callbackUrl, errorMsg, relationObjs[0]);
        CallbackLogVo callbackLogVo = DynamicObjectUtil.dynamicObject2Bean(CallbackLogVo.class, callbackLogDynamic);
        // 推到mq
        MqPublishUtils.publish("imc", "imc.sim.api_queue", JSON.toJSONString(callbackLogVo));
    }

    /**
     * The lock key joins sbillno, "createCallbackLog" and the allCallback value, so callers for
     * the same source bill look up or create the log one at a time. This keeps one log per bill,
     * URL and business type. The record is saved before the lock is released.
     */
    public static DynamicObject addBillCallBackLog(DynamicObject invObj, String businessType, String callbackUrl, String errorMsg, DynamicObject relationObj) {
        // 通过sbillno 加锁
        String billNo = relationObj.getString("sbillno");
        DLock lock = DLock.create(billNo + "createCallbackLog" + CallBackLogTypeEnum.allCallback.getValue());
        DynamicObject callbackLogDynamic = null;
        try {
            lock.lock();
            QFilter qFilter = new QFilter("callbackbillno", "=", relationObj.get("sbillno"))
                    .and("callback_url", "=", callbackUrl)
                    .and("business_type", "=", businessType);
            callbackLogDynamic = BusinessDataServiceHelper.loadSingle("invsm_callback_log",
                    PropertieUtil.getAllPropertiesSplitByComma("invsm_callback_log"), qFilter.toArray());
            // A new log gets its identity fields from the invoice and relation row. An existing
            // one keeps them and only has status reset to "2" and result cleared, so it is sent
            // again.
            if (callbackLogDynamic == null) {
                callbackLogDynamic = BusinessDataServiceHelper.newDynamicObject("invsm_callback_log");
                callbackLogDynamic.set("create_time", new Date());
                callbackLogDynamic.set("business_type", businessType);
                callbackLogDynamic.set("business_system_code", invObj.getString("systemsource"));
                callbackLogDynamic.set("callbackbillno", relationObj.get("sbillno"));
                callbackLogDynamic.set("callback_url", callbackUrl);
                callbackLogDynamic.set("invoicetype", invObj.getString("invoicetype"));
                callbackLogDynamic.set("issuetype", invObj.getString("issuetype"));
                callbackLogDynamic.set("org", invObj.get("orgid"));
                callbackLogDynamic.set("callback_status", "2");
                callbackLogDynamic.set("callback_result", "");

            } else {
                callbackLogDynamic.set("callback_status", "2");
                callbackLogDynamic.set("callback_result", "");
            }
            // Each call resets the retry count to 0 and overwrites type, business_fid and message
            // from the latest invoice. Business_fid here is the source bill id, sbillid.
            callbackLogDynamic.set("retry_times", 0);
            callbackLogDynamic.set("callbacktype", CallBackLogTypeEnum.allCallback.getValue());
            callbackLogDynamic.set("business_fid", relationObj.get("sbillid"));
            String invoiceCode = invObj.getString("invoicecode");
            // Code and number are overwritten only when non-blank, so a value stored by an earlier
            // invoice of the same bill is kept when the current invoice has none.
            if (StringUtils.isNotBlank(invoiceCode)) {
                callbackLogDynamic.set("invoicecode", invObj.getString("invoicecode"));
            }
            String invoiceNo = invObj.getString("invoiceno");
            if (StringUtils.isNotBlank(invoiceNo)) {
                callbackLogDynamic.set("invoiceno", invObj.getString("invoiceno"));
            }
            callbackLogDynamic.set("callback_message", errorMsg);
            ImcSaveServiceHelper.save(callbackLogDynamic);
        } finally {
            lock.unlock();
        }
        return callbackLogDynamic;
    }

    /**
     * 处理回调错误的
     */
    public static void handlerErrorCallBackTask(DynamicObject callBackLogDynamicObject) {
        // 查询业务数据，构建参数，发送回调
        int retryTimes = callBackLogDynamicObject.getInt("retry_times");
        // Retry counts 0, 1 and 2 are resent, so at most three attempts are made; a log with 3 or
        // more is left untouched.
        if (retryTimes < 3) {
            try {
                // Looks up sim_vatinvoice by the log's business_fid. If nothing is found, no
                // callback is sent and retry_times is not increased.
                QFilter qFilter = new QFilter("id", "=", callBackLogDynamicObject.get("business_fid"));
                // 加载发票
                DynamicObject invoiceDynamicObject = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), qFilter.toArray());
                if (invoiceDynamicObject != null) {
                    // The InvoiceVo's billNo is taken from the log, not the invoice, so the resend
                    // reports the same bill number as the first attempt.
                    InvoiceVo invoiceVo = ApiCallBackHelper.invoiceDynamicConvert2InvoiceVo(invoiceDynamicObject, callBackLogDynamicObject.getString("business_type"));
                    invoiceVo.setBillNo(callBackLogDynamicObject.getString("callbackbillno"));
                    // 获取需要错误回调的业务系统
                    Map<String, String> botpErrorCallBackConfig = ImcConfigUtil.getValue("botp_bill_need_error_callback");
                    String systemSource = callBackLogDynamicObject.getString("business_system_code");
                    String businessType = callBackLogDynamicObject.getString("business_type");
                    // Systems marked YES in botp_bill_need_error_callback are resent through
                    // sendCallBackMsgBOTP instead of the HTTP path below.
                    if (ParamConfigConstant.ErrorCallBack.YES.equals(botpErrorCallBackConfig.get(systemSource))) {
                        CallbackHelperUtil.sendCallBackMsgBOTP(invoiceDynamicObject, systemSource, businessType, false);
                    } else {
                        String data;
                        // 参数 alle_callback_type 未开启时，全电发票按全电报文格式回调
                        boolean alleCallback = !SystemParameterHelper.getInvsmParameterBoolean(DynamicObjectUtil.getDynamicObjectLongValue(invoiceDynamicObject.get("orgid")), "alle_callback_type");
                        if (alleCallback && ("ALLE.INVOICE.OPEN".equals(invoiceDynamicObject.getString("datahash")) ||
                                "ALLE.INVOICE.RED".equals(invoiceDynamicObject.getString("datahash")))) {
                            data = JSON.toJSONString(new AllEApiHelper().transferAllEInvoiceVO(invoiceDynamicObject));
                        } else {
                            data = JSON.toJSONString(invoiceVo);
                        }
                        BizControlVo bizControlVo = IssuePolicyHelper.getBizControlVo(invoiceDynamicObject);
                        String callbackMessage = callBackLogDynamicObject.getString("callback_message");
                        // A stored success text becomes null, which makes sendCallBackHttpRequest
                        // send returnCode "0". Any other stored message is resent as an error.
                        sendCallBackHttpRequest(STR_ALL_SUCCESS.equals(callbackMessage) ? null : callbackMessage,
                                callBackLogDynamicObject, data, bizControlVo);
                    }
                    // sendCallBackHttpRequest has already updated the log. This second update
                    // writes the increased counter, so every completed attempt, successful or not,
                    // uses up one retry.
                    callBackLogDynamicObject.set("retry_times", retryTimes + 1);
                    ImcSaveServiceHelper.update(callBackLogDynamicObject);
                }
            } catch (Exception e) {
                // An exception raised before the increment leaves retry_times unchanged, so the
                // same log is tried again on the next run.
                LOGGER.error("handlerErrorCallBackTask", e);
            }
        }
    }


}
