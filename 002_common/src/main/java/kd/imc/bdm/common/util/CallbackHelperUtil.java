/*
 * Sends invoice issuing results, successful or failed, back to the business system that submitted
 * each invoice, and runs the callbacks queued for that purpose. sendCallbackMessage and
 * sendErrorCallbackMessage choose a route from the invoice's system source. Most routes write a
 * callback log through CallBackLogHelper and publish it as a CallbackLogVo JSON message to the
 * imc.sim.api_queue queue. Other routes call SendCallBackHelper or a dispatched service directly.
 * callbackHandler accepts such a message (source 0 queue, 1 after issuing, 2 manual), validates
 * it, locks per bill or per invoice, skips logs already marked successful, delegates to an
 * IInvoiceCallBackService and writes the outcome back into invsm_callback_log. The remaining
 * helpers check whether a whole batch has been issued, read access and remote-login configuration,
 * and decide whether a failure is left to automatic reissue instead of being reported.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.dlock.DLock;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.util.HttpClientUtils;
import kd.imc.bdm.common.constant.ApiErrCodeEnum;
import kd.imc.bdm.common.constant.InvoiceType;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.constant.OpenApiCallbackInterfaceCodeEnum;
import kd.imc.bdm.common.constant.ParamConfigConstant;
import kd.imc.bdm.common.constant.systemsetting.CallBackTypeEnum;
import kd.imc.bdm.common.dto.CallBackProcessVo;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.dto.InvoiceMatchVo;
import kd.imc.bdm.common.enums.CacheKeyEnum;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.enums.IssueStatusEnum;
import kd.imc.bdm.common.helper.BotpHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.helper.IssuePolicyHelper;
import kd.imc.bdm.common.helper.RelationHelper;
import kd.imc.bdm.common.helper.UnitTestHelper;
import kd.imc.bdm.common.helper.callback.CallBackLogHelper;
import kd.imc.bdm.common.helper.callback.SendCallBackHelper;
import kd.imc.bdm.common.invoicecallback.IInvoiceCallBackService;
import kd.imc.bdm.common.invoicecallback.InvoiceCallBackFactory;
import kd.imc.bdm.common.invoicecallback.impl.CqomsCallBackServiceImpl;
import kd.imc.bdm.common.invoicecallback.impl.InvoiceEVehicleCallBackServiceImpl;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.openapi.CallbackResponseVo;

/**
 * description: 第三方回调帮助类
 */
public class CallbackHelperUtil {

    private static final Log LOGGER = LogFactory.getLog(CallbackHelperUtil.class);
    /**
     * Entity holding per-system access settings, including the three callback URL fields;
     * getBusinessSystemByCode and getAccessConfig both read it by its code field.
     */
    public static final String BUSINESS_SYSTEM_CONFIG = "invsm_app_access_config";
    /**
     * Default queue retry limit, used only when the config key mqretry_times is empty; with the
     * default, a queued message whose retryTimes is 6 is ended by checkCallBackCommon.
     */
    public static final int MQRETRYTIMES = 5;
    /**
     * Hard cap applied to sources 0 and 1 whatever mqretry_times says; retryTimes 11 ends the task
     * even if the configured queue limit is 20.
     */
    public static final int MAXRETRYTIMES = 10;
    /**
     * The first two source codes are the only ones accepted by isFromArIssueBill, while
     * isSystemSourceFi also accepts SYSTEM_SOURCE_ARFI, SYSTEM_SOURCE_ARFI_CN and
     * SYSTEM_ZAN_GU_BILL.
     */
    public static final String SYSTEM_SOURCE_FI = "KINGDEE_FI";
    public static final String SYSTEM_SOURCE_YNZY = "YNZY_TOBACCO";
    public static final String SYSTEM_SOURCE_ARFI = "AR_FINARBILL";
    public static final String SYSTEM_SOURCE_ARFI_CN = "财务应收单";
    public static final String SYSTEM_ZAN_GU_BILL = "AR_BUSBILL";

    public static final String SYSTEM_SOURCE_OCPOS_ORDER = "OCPOS_SALEORDER";

    public static final String SYSTEM_SOURCE_OCPOS_ORDER_RETURN = "OCPOS_SALEORDER_RETURN";

    /**
     * sendErrorCallbackMessage hands failures from this source to
     * CqomsCallBackServiceImpl.errorCallBack and returns before any URL-based callback.
     */
    public static final String SYSTEM_SOURCE_CQOMS = "CQOMS";

    public static final String SYSTEM_SOURCE_PMGT = "PMGT_BILL";

    public static final String SYSTEM_SOURCE_REPC = "REPC_BILL";

    public static final String BGD_COLLECT = "BGD_COLLECT";

    /**
     * 判断是否是金蝶的系统来源
     *
     * @param systemsource
     * @return
     */
    public static boolean isSystemSourceFi(String systemsource) {
        // Compares case-insensitively against four codes plus the Chinese label, so "kingdee_fi"
        // matches here although isFromArIssueBill, which uses equals, would reject it.
        boolean result = false;
        if (StringUtils.equalsIgnoreCase(systemsource, SYSTEM_SOURCE_FI)
                || StringUtils.equalsIgnoreCase(systemsource, SYSTEM_SOURCE_YNZY)
                || StringUtils.equalsIgnoreCase(systemsource, SYSTEM_SOURCE_ARFI)
                || StringUtils.equalsIgnoreCase(systemsource, SYSTEM_ZAN_GU_BILL)
                || StringUtils.equalsIgnoreCase(systemsource, SYSTEM_SOURCE_ARFI_CN)) {
            result = true;
        }
        return result;
    }

    /**
     * sim发票回调处理
     *
     * @param callbackMessage 回调消息
     * @param callbackSource  0:mq队列，1:开票后回调，2:页面手动回调
     */
    public static CallbackResponseVo callbackHandler(String callbackMessage, int callbackSource) {
        // Stays null when the log is already successful or no registered service supports it; in
        // those cases finally skips the result update and null is returned to the caller.
        CallbackResponseVo responseVo = null;
        CallbackLogVo callbackLog = null;
        DLock lock = null;
        // Becomes true only after tryLock succeeds, and is reset before the early return for a log
        // that already succeeded. finally reads it, so a busy-lock reply or a skipped duplicate
        // never increments retry_times or overwrites the stored result.
        boolean getLock = false;
        try {
            // Any validation failure throws MsgException before callbackLog is assigned. The catch
            // below turns it into a response, and because callbackLog is still null the finally
            // block writes nothing to the log table.
            callbackLog = checkCallBackCommon(callbackMessage, callbackSource);
            // Bill-level and allCallback logs lock on the bill number, others on invoice code
            // followed by invoice number; for example code "0123" and number "4567" give the lock
            // name "01234567_invoice_callback".
            boolean isBillCallBack = CallBackLogTypeEnum.bill.getValue().equals(callbackLog.getCallbackType())
                    || CallBackLogTypeEnum.allCallback.getValue().equals(callbackLog.getCallbackType());
            String lockKey = isBillCallBack ? callbackLog.getCallbackBillNo()
                    : callbackLog.getInvoiceCode() + callbackLog.getInvoiceNo();
            lock = DLock.create(lockKey + '_' + "invoice_callback");
            // tryLock does not wait, so a second callback for the same key returns at once with an
            // error naming "单据" or "发票" and the key, instead of queuing behind the first.
            if (!lock.tryLock()) {
                return CallbackResponseVo.valueOfError(String.format(ResManager.loadKDString("%1$s[%2$s]正在进行回调",
                        "CallbackHelperUtil_44", "imc-bdm-common"),
                        isBillCallBack ? ResManager.loadKDString("单据", "CallbackHelperUtil_2", "imc-bdm-common") : ResManager.loadKDString("发票", "CallbackHelperUtil_3", "imc-bdm-common"),
                        lockKey));
            }
            getLock = true;
            // Guards against sending the same successful callback twice, for example when a queue
            // message is redelivered after the first attempt already stored callback_status "0".
            boolean isAlreadyCallBack = getCallBackStatus(callbackLog, callbackSource);
            if (isAlreadyCallBack) {
                getLock = false;
                return null;
            }
            List<IInvoiceCallBackService> services = InvoiceCallBackFactory.getService();
            // Walks the factory list from its last element, so when several services support the
            // same log, the one with the highest index handles it and the loop stops there.
            for (int i = services.size() - 1; i >= 0; i--) {
                IInvoiceCallBackService callBackService = services.get(i);
                if (callBackService.support(callbackLog)) {
                    // The vehicle service receives a null invoice and loads what it needs itself;
                    // every other service first gets its invoice from getInvoiceForCallBack on the
                    // same log.
                    if (callBackService.getClass() == InvoiceEVehicleCallBackServiceImpl.class) {
                        responseVo = callBackService.callBack(callbackLog, null);
                        return responseVo;
                    }
                    DynamicObject invoice = callBackService.getInvoiceForCallBack(callbackLog);
                    responseVo = callBackService.callBack(callbackLog, invoice);
                    return responseVo;
                }
            }
        } catch (Exception e) {
            // A MsgException keeps its own code and text, so validation stops reported with
            // ApiErrCodeEnum.OK count as finished. Any other exception becomes
            // ApiErrCodeEnum.ERROR with the exception message.
            if (e instanceof MsgException) {
                MsgException msgException = (MsgException) e;
                responseVo = new CallbackResponseVo(msgException.getErrorCode(), msgException.getErrorMsg(), "");
            } else {
                responseVo = new CallbackResponseVo(ApiErrCodeEnum.ERROR.getCode(), e.getMessage(), "");
            }
            LOGGER.error(String.format("回调操作失败，未调用业务系统，失败信息为:[%s]", responseVo.getMessage()), e);
        } finally {
            // Requires both the parsed log and a response; a message that failed to parse, or a
            // handler run that produced nothing, leaves the stored log untouched.
            if (null != callbackLog && responseVo != null) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info(String.format("发票回调 回调结果ResponseVo是:%s，:%s，CallbackLog是:%s", callbackLog.getBusinessFid(), JSON.toJSONString(responseVo), JSON.toJSONString(callbackLog)));
                }
                // 更新日志回调结果
                if (getLock) {
                    updateCallbackResult(callbackLog, responseVo);
                }
            }
            // Runs on every exit path once the lock object exists, including the busy-lock and
            // already-successful returns.
            if (lock != null) {
                lock.unlock();
            }
        }
        return responseVo;
    }

    /**
     * 获取回调状态
     *
     * @param callbackLog
     * @param callbackSource
     * @return
     */
    private static boolean getCallBackStatus(CallbackLogVo callbackLog, int callbackSource) {
        // 手动回调时不需要判断是否回调成功
        if (2 == callbackSource) {
            // A manual callback always re-runs, even when the stored log already shows success.
            return false;
        }
        // 没有日志信息时不需要判断
        if (null == callbackLog.getId()) {
            // Without a log id there is no stored record to consult, so the callback proceeds.
            return false;
        }
        Long logId = callbackLog.getId();
        DynamicObject log = BusinessDataServiceHelper.loadSingle(logId, "invsm_callback_log");
        if (null != log) {
            // 记录已回调成功时返回true，不再重复回调
            return "0".equals(log.getString("callback_status"));
        }
        return false;
    }

    /**
     * 校验回调数据（公共部分）
     *
     * @param callbackMessage 回调消息
     * @param callbackSource  回调来源 0:mq队列，1:开票后回调，2:页面手动回调
     */
    private static CallbackLogVo checkCallBackCommon(String callbackMessage, int callbackSource) {
        if (StringUtils.isEmpty(callbackMessage)) {
            // Uses the OK code, so an empty message counts as finished work rather than as an
            // error to retry.
            throw new MsgException(ApiErrCodeEnum.OK.getCode(), ResManager.loadKDString("消息为空，结束任务", "CallbackHelperUtil_5", "imc-bdm-common"));
        }
        CallbackLogVo callbackLog = JSON.parseObject(callbackMessage, CallbackLogVo.class);
        // Covers a parse that yields no object, with the same finished-work outcome as an empty
        // message.
        if (null == callbackLog) {
            throw new MsgException(ApiErrCodeEnum.OK.getCode(), ResManager.loadKDString("消息为空，结束任务", "CallbackHelperUtil_5", "imc-bdm-common"));
        }
        // 队列回调时，判断是否超过队列重试次数
        String mqretryObj = ImcConfigUtil.getValue("sim_invoice_callback_config", "mqretry_times");
        int retryTimes = StringUtils.isEmpty(mqretryObj) ? MQRETRYTIMES : Integer.parseInt(mqretryObj);
        // Only queued messages are limited here. For example, with a limit of 5, retryTimes 6 from
        // the queue ends the task, while the same log sent with source 1 passes this check.
        if (callbackSource == 0 && callbackLog.getRetryTimes() > retryTimes) {
            throw new MsgException(ApiErrCodeEnum.OK.getCode(), ResManager.loadKDString("队列重试超次数，结束任务", "CallbackHelperUtil_6", "imc-bdm-common"));
        }
        // 第三方重试超过最大次数（手动回调不判断第三方重试最大次数）
        if (callbackSource != 2 && callbackLog.getRetryTimes() > MAXRETRYTIMES) {
            throw new MsgException(ApiErrCodeEnum.OK.getCode(), ResManager.loadKDString("超过最大重试次数，结束任务", "CallbackHelperUtil_7", "imc-bdm-common"));
        }
        // 是否有回调类型的接口
        OpenApiCallbackInterfaceCodeEnum callbackApi = OpenApiCallbackInterfaceCodeEnum.getInterfaceByCode(callbackLog.getBusinessType());
        if (null == callbackApi) {
            throw new MsgException(ApiErrCodeEnum.OK.getCode(), ResManager.loadKDString("无此回调类型，结束任务", "CallbackHelperUtil_8", "imc-bdm-common"));
        }
        // 是否有业务系统编码
        if (StringUtils.isEmpty(callbackLog.getBusinessSystemCode())) {
            // This is the only check here that reports ERROR rather than OK, so a log without a
            // business system code is recorded as failed instead of quietly finished.
            throw new MsgException(ApiErrCodeEnum.ERROR.getCode(), ResManager.loadKDString("无业务系统，结束任务", "CallbackHelperUtil_9", "imc-bdm-common"));
        }
        return callbackLog;
    }

    /**
     * 获取业务系统配置
     *
     * @param businessSystemCode 业务系统编码
     * @return
     */
    public static DynamicObject getBusinessSystemByCode(String businessSystemCode) {
        if (StringUtils.isEmpty(businessSystemCode)) {
            // An empty code yields null, which checkBusinessSystemValid then reports as an unknown
            // business system.
            return null;
        }
        QFilter filter = new QFilter("code", "=", businessSystemCode);
        // Loads only the listed fields, which cover what checkBusinessSystemValid and
        // getCallBackUrlList read.
        return BusinessDataServiceHelper.loadSingle(BUSINESS_SYSTEM_CONFIG,
                "code,name,encryption_type,aes_pwds,is_valid,callback_url,callback_url_two,callback_url_thr",
                filter.toArray());
    }

    /**
     * 校验业务系统配置信息
     *
     * @param businessSystem 业务系统配置信息
     * @return
     */
    public static CallbackResponseVo checkBusinessSystemValid(DynamicObject businessSystem) {
        // Checks run in order and the first failure is returned: missing record, then validity,
        // then key length.
        if (null == businessSystem) {
            return new CallbackResponseVo(ApiErrCodeEnum.ERROR.getCode(), ResManager.loadKDString("无此业务系统编码", "CallbackHelperUtil_10", "imc-bdm-common"), "");
        }
        // 是否有效
        if (!"1".equals(businessSystem.getString("is_valid"))) {
            return new CallbackResponseVo(ApiErrCodeEnum.ERROR.getCode(),
                    String.format(ResManager.loadKDString("对接业务系统编码[%s]无效", "CallbackHelperUtil_11", "imc-bdm-common"),
                            businessSystem.getString("code")), "");
        } // 加密密钥
        // Only encryption_type "0" needs a key, and it must be exactly 16 characters long; a 15-
        // or 17-character value is rejected, while other encryption types skip this check.
        if ("0".equals(businessSystem.getString("encryption_type"))) {
            String aesPwds = businessSystem.getString("aes_pwds");
            if (StringUtils.isEmpty(aesPwds) || aesPwds.length() != 16) {
                return new CallbackResponseVo(ApiErrCodeEnum.ERROR.getCode(), ResManager.loadKDString("加密秘钥未设置或设置不正确[16位长度]", "CallbackHelperUtil_12", "imc-bdm-common"), "");
            }
        }
        // An OK code with an empty message tells the caller that every check passed.
        return new CallbackResponseVo(ApiErrCodeEnum.OK.getCode(), "", "");
    }

    /**
     * 更新回调结果
     *
     * @param callbackLogVo
     * @param responseVo
     */
    public static void updateCallbackResult(CallbackLogVo callbackLogVo, CallbackResponseVo responseVo) {
        if (null == callbackLogVo.getId()) {
            // Logs that were never stored have no id and nothing to update.
            return;
        }
        // Reloads the full stored record by id; if it no longer exists, the result is dropped
        // without an error.
        DynamicObject callbackLog = BusinessDataServiceHelper.loadSingle(callbackLogVo.getId(), "invsm_callback_log");
        if (null != callbackLog) {
            String message = responseVo.getMessage();
            callbackLog.set("callback_result", responseVo.getCode());
            // Stores at most 180 characters of the message, for example the first 180 of a
            // 300-character error, and an empty string when the message is null.
            callbackLog.set("callback_message", null != message ? message.length() > 180 ? message.substring(0, 180) : message : "");
            // Incremented on every update, successful or not, so the stored count reflects
            // attempts made rather than failures only.
            callbackLog.set("retry_times", callbackLog.getInt("retry_times") + 1);
            // 记录本次回调的traceId
            callbackLog.set("callback_content", RequestContext.get().getTraceId());
            callbackLog.set("callback_content_tag", callbackLogVo.getCallbackContent());
            callbackLog.set("update_time", new Date());
            // Only response code "0" marks the log successful and clears the message; any other
            // code stores status "1". getCallBackStatus later reads this status to skip repeats.
            if ("0".equals(responseVo.getCode())) {
                callbackLog.set("callback_status", "0");
                callbackLog.set("callback_message", "");
            } else {
                callbackLog.set("callback_status", "1");
            }
            ImcSaveServiceHelper.save(callbackLog);
        }
    }

    /**
     * 由于处理失败推送错误信息
     *
     * @param errorMsg
     * @param invoiceDynamicObject
     * @param businessType
     */
    public static void sendErrorCallbackMessage(String errorMsg, DynamicObject invoiceDynamicObject, String businessType) {
        // For buyertype "7" the linked sim_scan_invoice record, found by invoiceid, has its status
        // reset to "0" and is saved.
        if ("7".equals(invoiceDynamicObject.getString("buyertype"))) {
            QFilter qFilter = new QFilter("invoiceid", "=", invoiceDynamicObject.getPkValue());
            DynamicObject scanDynamicObject = BusinessDataServiceHelper.loadSingle("sim_scan_invoice", PropertieUtil.getAllPropertiesSplitByComma("sim_scan_invoice"), qFilter.toArray());
            if (scanDynamicObject != null) {
                scanDynamicObject.set("status", "0");
                ImcSaveServiceHelper.save(scanDynamicObject);
            }
        }
        // Runs before the entity-type check below, so the usage amount log is removed for every
        // object passed in, not only for sim_vatinvoice.
        IssuePolicyHelper.deleteUseAmountLog(invoiceDynamicObject);

        // 仅发票对象执行失败回调
        if (!"sim_vatinvoice".equals(invoiceDynamicObject.getDynamicObjectType().getName())) {
            // Objects of any other entity type stop here, after the scan-invoice and usage-log
            // steps above.
            return;
        }

        // Failure callbacks are switched off only by the value "0"; an empty or any other value
        // leaves them on.
        if (!"0".equals(ImcConfigUtil.getValue(CacheKeyEnum.SIM_ERROR_CALLBACK))) {

            // A force value of "1" sends the failure callback even when automatic reissue would
            // have matched.
            boolean isForceErrorCallBack = "1".equals(ImcConfigUtil.getValue(CacheKeyEnum.SIM_ERROR_FORCE_CALLBACK.getConfigType(), CacheKeyEnum.SIM_ERROR_FORCE_CALLBACK.getConfigKey()));

            // Without the force flag, the callback runs only when neither the org-specific
            // isAutoIssue rule nor the global isAllOrgAutoIssue rules match this error. A match
            // means the invoice is expected to be reissued, so the failure is not reported.
            if (isForceErrorCallBack || (!isAutoIssue(DynamicObjectUtil.getDynamicObjectLongValue(invoiceDynamicObject.get("orgid")), invoiceDynamicObject.getString("orderno"), errorMsg) && !isAllOrgAutoIssue(invoiceDynamicObject, errorMsg))) {
                // Set on the passed object; in the non-FI branch below it is stored together with
                // result by ImcSaveServiceHelper.update.
                invoiceDynamicObject.set("issuestatus", IssueStatusEnum.failed.getCode());
                String systemSource = invoiceDynamicObject.getString("systemsource");
                // A blank source sends nothing. FI-family sources do not get a remote callback;
                // instead their pending record runs the afterissuefail operation.
                if (StringUtils.isBlank(systemSource) || isSystemSourceFi(systemSource)) {
                    try {
                        if (isSystemSourceFi(systemSource)) {
                            // 应收系统下推开票，如果开票失败需要回写单据状态不重新下推
                            if (LOGGER.isInfoEnabled()) {
                                LOGGER.info(String.format("应收单下推开票执行开票失败后操作开始，流水号%s",
                                        invoiceDynamicObject.getString("orderno")));
                            }
                            // Loads the sim_invoice_wait record with the same primary key as the
                            // invoice. Any failure in the operation is logged and swallowed, so
                            // the failure flow itself never throws from here.
                            DynamicObject invoiceWait = BusinessDataServiceHelper.loadSingle(invoiceDynamicObject.getPkValue(), "sim_invoice_wait");
                            OperationServiceHelper.executeOperate("afterissuefail", "sim_invoice_wait", new DynamicObject[]{invoiceWait}, null);
                        }
                    } catch (Exception e) {
                        LOGGER.error(String.format("执行开票失败后操作失败，流水号%s",
                                invoiceDynamicObject.getString("orderno")), e);
                    }

                } else {
                    if (StringUtils.isBlank(errorMsg)) {
                        // A blank message is replaced with a default text so that receivers always
                        // get a reason.
                        errorMsg = "未知异常";
                    }

                    // The message is limited to 200 units by GBKUtils before it is stored in
                    // result and sent.
                    errorMsg = GBKUtils.cutGBKString(errorMsg, 200);

                    LOGGER.info(String.format("sendErrorCallbackMessage %s %s", systemSource, errorMsg));
                    // Maps a system source to its error-callback setting; only
                    // ParamConfigConstant.ErrorCallBack.YES sends a BOTP failure message.
                    Map<String, String> botpErrorCallBackConfig = ImcConfigUtil.getValue("botp_bill_need_error_callback");
                    invoiceDynamicObject.set("result", errorMsg);
                    // The shortened message is stored before any callback, so the receiver and the
                    // stored invoice show the same text.
                    ImcSaveServiceHelper.update(invoiceDynamicObject);
                    // CQOMS failures are handled entirely by its own service. A BOTP source
                    // instead continues after its queue message and may still receive the URL
                    // callbacks below.
                    if (SYSTEM_SOURCE_CQOMS.equals(systemSource)) {
                        new CqomsCallBackServiceImpl().errorCallBack(businessType, invoiceDynamicObject, errorMsg);
                        return;
                    } else if (ParamConfigConstant.ErrorCallBack.YES.equals(botpErrorCallBackConfig.get(systemSource))) {
                        sendCallBackMsgBOTP(invoiceDynamicObject, systemSource, businessType, false);
                    }


                    if ("BILL_CENTER".equals(invoiceDynamicObject.getString("systemsource"))) {
                        LOGGER.info(String.format("开票失败回调账单中心，发票流水号是%s", invoiceDynamicObject.getString("orderno")));
                        // Bill-center failures go to a dispatched service with the invoice primary
                        // key; no URL list is read.
                        DispatchServiceHelper.invokeBizService("imc", "sim", "BillCenterCallBackServiceImpl", "callback",
                                new Object[]{invoiceDynamicObject.getPkValue()});
                    } else {
                        try {
                            List<String> callBackUrlList = new ArrayList<>(4);
                            // XKQJ gets a single marker entry in place of configured URLs, so the
                            // loop below runs exactly once for it.
                            if ("XKQJ".equals(systemSource)) {
                                // 星空旗舰版
                                callBackUrlList.add("XKQJ");
                            } else {
                                callBackUrlList = CallbackHelperUtil.getCallBackUrlList(invoiceDynamicObject.getString("systemsource"));
                            }
                            if (callBackUrlList == null || callBackUrlList.isEmpty()) {
                                // null means no valid access config and an empty list means all
                                // three URLs are blank; either way no callback is sent.
                                return;
                            }
                            for (String callbackUrl : callBackUrlList) {
                                // 中台过滤
                                if (systemSource.startsWith("3std1")) {
                                    SendCallBackHelper.invoiceAllEndCallback(invoiceDynamicObject, businessType, callbackUrl, errorMsg);
                                    continue;
                                }
                                // 回调原有流程
                                SendCallBackHelper.normalExecuteErrorCallBack(errorMsg, invoiceDynamicObject, businessType, systemSource, callbackUrl);
                            }
                        } catch (Exception e) {
                            // Errors from any URL end the loop and are logged at info level only,
                            // so the caller never sees a failure from the callback send.
                            LOGGER.info("sendErrorCallbackMessage response error" + e.getMessage());
                        }
                    }
                }
            } else {
                // Reached when an auto-reissue rule matched and no force flag is set: the failure
                // is only logged.
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info(String.format("已经匹配到自动重开，不执行失败回调，流水号是[%s]",
                            invoiceDynamicObject.getString("orderno")));
                }
            }
        }
    }

    /**
     * 根据系统来源回调业务系统
     *
     * @param invoiceDynamicObject
     * @param systemSource
     * @param businessType
     */
    public static void sendCallbackMessage(DynamicObject invoiceDynamicObject, String systemSource, String businessType) {
        // A null invoice produces only a log line and no callback.
        if (null == invoiceDynamicObject) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("发票接口回调 发票信息为空，不回调");
            }
            return;
        }
        // Runs before the source check, so these writebacks happen even when systemSource or
        // businessType is empty. writebackGiftReceipt itself acts only for buyertype "12", so an
        // invoice with only a wxid reaches just CallbackMcloudUtil.
        if (StringUtils.isNotBlank(invoiceDynamicObject.getString("wxid")) || "12".equals(invoiceDynamicObject.getString("buyertype"))) {
            // 回写发票信息到小票处
            writebackGiftReceipt(invoiceDynamicObject);
            // 回写云平台
            CallbackMcloudUtil.dealInvoice2Mcloud(invoiceDynamicObject);
        }
        // Both the source and the business type are required for any callback to be sent.
        if (!StringUtils.isEmpty(systemSource) && !StringUtils.isEmpty(businessType)) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("CallbackHelperUtil sendCallbackMessage invoiceDynamicObject:%s ,systemSource:%s, businessType:%s", SerializationUtils.toJsonString(invoiceDynamicObject), systemSource, businessType));
            }
            // 判断是否为botp,回调路径固定处理
            if (BotpHelper.isBotpSystemSource(systemSource)) {
                sendCallBackMsgBOTP(invoiceDynamicObject, systemSource, businessType);
            } else if (BotpHelper.getSystemConfigVo(systemSource).isAutoBotpSystem()) {
                sendCallBackMsgBOTP(invoiceDynamicObject, systemSource, businessType);
            } else if (isFromArIssueBill(systemSource)) {
                InvoiceMatchVo matchVo = RelationHelper.getInvoiceMatchVo(invoiceDynamicObject);

                // A batch matched to a red bill is keyed by the first red bill's number, otherwise
                // by the invoice's batchbelong.
                String batchBelong = matchVo.isFromRedMatchBill()
                        ? matchVo.getRedBills().get(0).getString("billno")
                        : invoiceDynamicObject.getString("batchbelong");
                // For example batchbelong "B001" and org id 100 give
                // "B001_100_ar_invoice_callback"; invoices of the same batch in the same org share
                // this lock.
                String lockKey = batchBelong + '_' +
                        DynamicObjectUtil.getDynamicObjectLongValue(invoiceDynamicObject.get("orgid")) + '_' +
                        "ar_invoice_callback";
                DLock callbackLock = DLock.create(lockKey, lockKey + "应收开票单回调锁");
                // 同组织同红票流水同时开票，回调锁（回调时获取此锁，防止部分开票成功就回调给业务系统）
                callbackLock.lock();
                try {
                    if (matchVo.isFromRedMatchBill()) {
                        boolean isAllIssued = isMatchBillAllInv(matchVo, invoiceDynamicObject);
                        // isAllIssued为false时，需要判断发票类型；为true时表示为最后一张蓝票，需要创建回调日志
                        if (!isAllIssued && businessType.equals(OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode())) {
                            LOGGER.info("发票接口回调 没有全部开票成功");
                            return;
                        }
                    } else if (!isAllInv(invoiceDynamicObject) && businessType.equals(OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode())) {
                        LOGGER.info("发票接口回调 没有全部开票成功");
                        return;
                    }
                    // Passes a fixed label where the URL-based paths pass a callback URL.
                    CallBackProcessVo vo = new CallBackProcessVo(invoiceDynamicObject, systemSource, businessType, "应收开票单");
                    if (matchVo.isFromRedMatchBill()) {
                        // Carries the red bill's number and id so the log can refer to the matched
                        // red bill instead of the invoice batch.
                        vo.setBatchNoFromRedMatchBill(matchVo.getRedBills().get(0).getString("billno"));
                        vo.setBillPkFromRedMatchBill(matchVo.getRedBills().get(0).getLong("id"));
                    }
                    CallbackHelperUtil.pushCallBackLogToMQ(vo);
                } finally {
                    callbackLock.unlock();
                }
            } else {
                // A row in invsm_callback_config for this source means a single queued callback
                // with the EAS label; the access-config URL list is then not consulted.
                DynamicObject callBackConfig = BusinessDataServiceHelper.loadSingle("invsm_callback_config", "url", new QFilter("business_system_code", "=", systemSource).toArray());
                if (callBackConfig != null) {
                    // 这里是 eas推单系统 如果推单失败 或者成功 都回调
                    pushCallBackLogToMQ(new CallBackProcessVo(invoiceDynamicObject, systemSource, businessType, ResManager.loadKDString("EAS推单", "CallbackHelperUtil_20", "imc-bdm-common")));
                    return;
                }
                List<String> urlList = new ArrayList<>(4);
                if ("XKQJ".equals(systemSource)) {
                    // 星空旗舰版
                    urlList.add("星空旗舰版");
                } else {
                    urlList = CallbackHelperUtil.getCallBackUrlList(systemSource);
                }
                if (urlList == null) {
                    // Only a missing access config returns null; an empty list simply sends
                    // nothing.
                    return;
                }
                for (String callbackUrl : urlList) {
                    LOGGER.info("发票接口回调 开始发送->" + invoiceDynamicObject.getString("invoiceno"));
                    // 日志中记录回调URL
                    if (systemSource.startsWith("3std1")) {
                        SendCallBackHelper.invoiceAllEndCallback(invoiceDynamicObject, businessType, callbackUrl, null);
                    } else {
                        pushCallBackLogToMQ(new CallBackProcessVo(invoiceDynamicObject, systemSource, businessType, callbackUrl));
                    }

                }
            }
        } else {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("发票接口回调 系统来源为空，不回调");
            }
        }
    }

    /**
     * 匹配红票流水时，需要同一个组织下对应该红票流水所有蓝票都已开
     *
     * @param matchVo
     * @param invoice
     * @return
     */
    private static boolean isMatchBillAllInv(InvoiceMatchVo matchVo, DynamicObject invoice) {
        // 红票流水匹配的蓝票
        Set<Long> billPks = matchVo.getRedBills().stream().map(o -> o.getLong("id")).collect(Collectors.toSet());
        // Each branch counts the other targets linked to the red bills that are already complete,
        // leaving out the current one, and adds one for it. For example 3 linked targets with 2
        // others done gives 3 == 2 + 1, so this invoice is the last.
        Set<Long> invPks = RelationHelper.getRedMatchBlueTBillIds(billPks);
        String issueType = invoice.getString("issuetype");
        String invoiceType = invoice.getString("invoicetype");
        // For red-confirm invoices, linked sim_red_confirm_bill records are counted by issue
        // status, and the current one is excluded by matching number against infocode.
        if (InvoiceUtils.isRedConfirmInvoice(issueType, invoiceType)) {
            QFilter filter = new QFilter("id", "in", invPks)
                    .and("number", "!=", invoice.getString("infocode"))
                    .and("issuestatus", "=", IssueStatusEnum.ok.getCode());
            DynamicObject[] redConfirms = BusinessDataServiceHelper.load("sim_red_confirm_bill", "id", filter.toArray());
            return invPks.size() == (redConfirms.length + 1);
        } else if (InvoiceUtils.isRedInfoInvoice(issueType, invoiceType)) {
            QFilter invFilter = new QFilter("id", "in", invPks)
                    .and("org", "=", DynamicObjectUtil.getDynamicObjectLongValue(invoice.getDynamicObject("orgid")))
                    .and("status", "=", "4")
                    .and("orderno", "!=", invoice.getString("orderno"));
            DynamicObject[] redInfos = BusinessDataServiceHelper.load("sim_red_info", "id", invFilter.toArray());
            return invPks.size() == (redInfos.length + 1);
        }
        // Ordinary invoices count linked sim_vatinvoice records with the OK issue status,
        // excluding the current orderno.
        QFilter filter = new QFilter("id", "in", invPks)
                .and("issuestatus", "=", IssueStatusEnum.ok.getCode())
                .and("orderno", "!=", invoice.getString("orderno"));
        DynamicObject[] invoices = BusinessDataServiceHelper.load("sim_vatinvoice", "id", filter.toArray());
        return invPks.size() == (invoices.length + 1);
    }

    /**
     * 开票后写一张 成功的小票
     *
     * @param invoice
     */
    private static void writebackGiftReceipt(DynamicObject invoice) {
        // Only buyertype "12" invoices have a gift receipt to update.
        if (!"12".equals(invoice.getString("buyertype"))) {
            return;
        }
        // The first load finds the receipt by orderno; the reload by primary key gives the full
        // record that is then changed and saved.
        DynamicObject giftReceipt = BusinessDataServiceHelper.loadSingle("sim_gift_receipt", "",
                new QFilter("orderno", "=", invoice.getString("orderno")).toArray());
        if (giftReceipt == null) {
            return;
        }
        giftReceipt = BusinessDataServiceHelper.loadSingle(giftReceipt.getPkValue(), "sim_gift_receipt");
        // The receipt receives the issued invoice's code and number before the bill-center step
        // below.
        giftReceipt.set("invoicecode", invoice.getString("invoicecode"));
        giftReceipt.set("invoiceno", invoice.getString("invoiceno"));
        ImcSaveServiceHelper.save(giftReceipt);

        //发票生成小票码,账单超收问题，将超收发票回写账单中心。（查无源头会造成重复数据，但没办法在这层处理）
        String source = giftReceipt.getString("source");
        // Only receipts whose source is "billcenter" go on to update the bill-center record.
        if (!"billcenter".equals(source)) {
            return;
        }
        long billcenterId = giftReceipt.getLong("billcenterid");
        DynamicObject bill = BusinessDataServiceHelper.loadSingle("sim_isomerism_bill_data", "", new QFilter("id", "=", billcenterId).toArray());
        if (bill == null) {
            LOGGER.error("未查询到账单中心数据，无法生成小票码。");
            return;
        }
        bill = BusinessDataServiceHelper.loadSingle(bill.getPkValue(), "sim_isomerism_bill_data");
        // Marks the loaded bill-center record with giftstatus "2".
        bill.set("giftstatus", "2");
        DynamicObjectCollection billInvoices = bill.getDynamicObjectCollection("invoice");
        boolean flag = true;
        // An existing row with the same invoice code and number means the invoice is already
        // recorded, so nothing is added or saved and no bill-center callback is sent.
        for (DynamicObject billInvoice : billInvoices) {
            if (invoice.getString("invoicecode").equals(billInvoice.getString("invoicecode")) && invoice.getString("invoiceno").equals(billInvoice.getString("invoiceno"))) {
                flag = false;//已有存在，不重复写回。
                break;
            }
        }
        if (flag) {
            // Appends the invoice's code, number, issue time and amounts, saves the bill, and then
            // notifies the bill-center service with the invoice primary key.
            DynamicObject billInvoice = billInvoices.addNew();
            billInvoice.set("invoicecode", invoice.getString("invoicecode"));
            billInvoice.set("invoiceno", invoice.getString("invoiceno"));
            billInvoice.set("issuetime", invoice.getDate("issuetime"));
            billInvoice.set("invoiceamount", invoice.getBigDecimal("invoiceamount"));
            billInvoice.set("totaltax", invoice.getBigDecimal("totaltax"));
            billInvoice.set("totalamount", invoice.getBigDecimal("totalamount"));
            ImcSaveServiceHelper.save(bill);
            DispatchServiceHelper.invokeBizService("imc", "sim", "BillCenterCallBackServiceImpl", "callback", new Object[]{invoice.getPkValue()});
        }
    }

    /**
     * 是否金蝶的应收单推单，包括 订单推单 和 应收单推单
     */
    public static boolean isFromArIssueBill(String systemSource) {
        // Case-sensitive and limited to two codes, so SYSTEM_SOURCE_ARFI and SYSTEM_ZAN_GU_BILL
        // are not batch-checked in sendCallbackMessage even though isSystemSourceFi accepts them.
        return SYSTEM_SOURCE_FI.equals(systemSource) || SYSTEM_SOURCE_YNZY.equals(systemSource);
    }

    /**
     * 根据业务系统编码获取回调url
     *
     * @param systemSource
     * @return
     */
    public static List<String> getCallBackUrlList(String systemSource) {
        // 根据回调类型 获取需要回调的路径
        DynamicObject accessConfigObject = getAccessConfig(systemSource);
        // Returns null when the source has no access config that passes getAccessConfig's filter.
        return getCallBackUrlList(accessConfigObject);
    }

    public static List<String> getEasSystemSource() {
        // Loads every invsm_callback_config row without a filter and returns their
        // business_system_code values in load order, keeping duplicates.
        DynamicObject[] easSystems = BusinessDataServiceHelper.load("invsm_callback_config", PropertieUtil.getAllPropertiesSplitByComma("invsm_callback_config"), null);
        return Arrays.stream(easSystems).map(x -> x.getString("business_system_code")).collect(Collectors.toList());
    }

    /**
     * 调用eas
     *
     * @param callBackConfig
     * @param dataStr
     * @return
     */
    public static String postEas(DynamicObject callBackConfig, String dataStr, String systemSource) {
        String baseUrl = callBackConfig.getString("url");
        // The login URL is base url plus loginurl with tenantid, language, user and appsecuret
        // appended as query parameters, taken as stored.
        String url = baseUrl + callBackConfig.getString("loginurl") + "?authPattern=BaseDB&isEncodePwd=0&dcName=" + callBackConfig.getString("tenantid")
                + "&language=" + callBackConfig.getString("language") + "&user=" + callBackConfig.getString("user") + "&password=" + callBackConfig.getString("appsecuret");
        if (LOGGER.isInfoEnabled()) {
            // 日志中不输出密码
            LOGGER.info("请求EAS login url：" + baseUrl + callBackConfig.getString("loginurl"));
        }
        String loginResp;
        // Under unit tests a fixed response replaces the HTTP login call.
        if (UnitTestHelper.isUnitTest()) {
            loginResp = "id";
        } else {
            loginResp = HttpClientUtils.get(url, null, 60000, 60000);
        }
        // A blank login response is returned to the caller as is instead of raising an error.
        if (StringUtils.isBlank(loginResp)) {
            LOGGER.info("请求EAS登录返回为空");
            return loginResp;
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("请求EAS login response：" + loginResp);
        }
        try {
            // The login reply must be JSON with errCode 0 and a data field that is itself JSON
            // holding token.
            JSONObject jsonObject = JSON.parseObject(loginResp);
            if (0 != jsonObject.getInteger("errCode")) {
                throw new KDBizException(String.format(ResManager.loadKDString("授权登录业务编码[%1$s]对应的EAS失败，错误信息：%2$s", "CallbackHelperUtil_47", "imc-bdm-common"),
                        systemSource, jsonObject.getString("errMsg")));
            }
            JSONObject tokenJSON = JSON.parseObject(jsonObject.getString("data"));
            // The token is passed as a query parameter on the API URL, so each call to postEas
            // logs in again.
            String apiUrl = baseUrl + callBackConfig.getString("apiurl") + "?token=" + tokenJSON.getString("token");
            try {
                // 日志中不输出token
                LOGGER.info("请求EAS api request url:\n" + baseUrl + callBackConfig.getString("apiurl"));
                LOGGER.info("请求EAS api request data:\n" + dataStr);
                // The same configured timeout is passed as both timeout arguments of the POST.
                int callBackTimeOut = SendCallBackHelper.getCallBackTimeOut();
                String returnDataStr = HttpUtil.doPostJson(apiUrl, null, dataStr, callBackTimeOut, callBackTimeOut);
                LOGGER.info("请求EAS api response:" + returnDataStr);
                return returnDataStr;
            } catch (Exception e) {
                LOGGER.error("请求EAS sendApi data Exception ", e);
                throw new KDBizException(String.format(ResManager.loadKDString("回调业务编码[%1$s]对应的EAS系统失败，错误信息：%2$s", "CallbackHelperUtil_46", "imc-bdm-common"),
                        systemSource, e.getMessage()));
            }
        } catch (Exception e) {
            throw new KDBizException(String.format(ResManager.loadKDString("授权登录业务编码[%1$s]对应的EAS失败，错误信息：%2$s", "CallbackHelperUtil_47", "imc-bdm-common"),
                    systemSource, e.getMessage()));
        }
    }

    /**
     * 回调配置校验
     *
     * @param object
     */
    public static void checkInvsmCallBackConfig(DynamicObject object) {
        // Checks url, tenantid, user and appsecuret in that order and throws for the first empty
        // one; loginurl, apiurl and language are not checked here.
        String systemSource = object.getString("business_system_code");
        String baseUrl = object.getString("url");
        String tenantId = object.getString("tenantid");
        String user = object.getString("user");
        String appSecuret = object.getString("appsecuret");
        if (StringUtils.isEmpty(baseUrl)) {
            throw new KDBizException(String.format(ResManager.loadKDString("请先初始化业务系统编码[%s]对应的EAS回调配置url参数", "CallbackHelperUtil_31", "imc-bdm-common"), systemSource));
        }

        if (StringUtils.isEmpty(tenantId)) {
            throw new KDBizException(String.format(ResManager.loadKDString("请先初始化业务系统编码[%s]对应的EAS回调配置tenantId参数", "CallbackHelperUtil_32", "imc-bdm-common"), systemSource));
        }

        if (StringUtils.isEmpty(user)) {
            throw new KDBizException(String.format(ResManager.loadKDString("请先初始化业务系统编码[%s]对应的EAS回调配置user参数", "CallbackHelperUtil_33", "imc-bdm-common"), systemSource));
        }

        if (StringUtils.isEmpty(appSecuret)) {
            throw new KDBizException(String.format(ResManager.loadKDString("请先初始化业务系统编码[%s]对应的EAS回调配置appSecuret参数", "CallbackHelperUtil_34", "imc-bdm-common"), systemSource));
        }
    }

    /**
     * 获取所有回调路径
     *
     * @param accessConfigObject
     * @return
     */
    private static List<String> getCallBackUrlList(DynamicObject accessConfigObject) {
        if (null == accessConfigObject) {
            // null means no config at all, which callers treat differently from an empty list,
            // where all three URLs are blank.
            return null;
        }
        LOGGER.info(String.format("CallbackHelperUtil sendCallbackMessage conObj:%s", SerializationUtils.toJsonString(accessConfigObject)));
        List<String> urlList = new ArrayList<>(3);
        String callbackUrl1 = accessConfigObject.getString("callback_url");
        String callbackUrl2 = accessConfigObject.getString("callback_url_two");
        String callbackUrl3 = accessConfigObject.getString("callback_url_thr");
        // URLs keep the order url, url_two, url_thr; blank entries are skipped and duplicates are
        // kept, for example two equal URLs give two callbacks.
        if (StringUtils.isNotBlank(callbackUrl1)) {
            urlList.add(callbackUrl1);
        }
        if (StringUtils.isNotBlank(callbackUrl2)) {
            urlList.add(callbackUrl2);
        }
        if (StringUtils.isNotBlank(callbackUrl3)) {
            urlList.add(callbackUrl3);
        }
        return urlList;
    }

    public static DynamicObject getAccessConfig(String systemSource) {
        // A record counts unless is_valid is exactly "0", which is looser than
        // checkBusinessSystemValid, where only "1" passes.
        QFilter filter = new QFilter("code", "=", systemSource).and("is_valid", "!=", "0");
        String selFields = PropertieUtil.getAllPropertiesSplitByComma(BUSINESS_SYSTEM_CONFIG, true);
        DynamicObject conObj = BusinessDataServiceHelper.loadSingle(BUSINESS_SYSTEM_CONFIG, selFields, filter.toArray());
        if (null == conObj) {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("发票接口回调 业务系统编码%s未找到第三方接入配置", systemSource));
            }
            return null;
        }
        return conObj;
    }

    /**
     * 生成回调日志信息并发送MQ消息
     *
     * @param processVo
     * @return
     */
    public static DynamicObject pushCallBackLogToMQ(CallBackProcessVo processVo) {
        //生成回调明细信息
        DynamicObject callbackDynamic = CallBackLogHelper.addCallbackLog(processVo);
        // CallBackLogHelper.addCallbackLog decides whether a log is created; a null result means
        // nothing is queued.
        DynamicObject invoiceDynamicObject = processVo.getInvoice();
        if (null == callbackDynamic) {
            //未生成回调记录信息
            LOGGER.info("发票号：" + invoiceDynamicObject.getString("invoiceno") + "生成回调信息记录失败，不回调");
            // The null return tells callers that no log and no message were produced.
            return null;
        }
        //回调记录信息生成成功后向MQ队列发送消息
        CallbackLogVo callbackLogVo = DynamicObjectUtil.dynamicObject2Bean(CallbackLogVo.class, callbackDynamic);
        MqPublishUtils.publish("imc", "imc.sim.api_queue", JSON.toJSONString(callbackLogVo));
        LOGGER.info("发票回调 " + invoiceDynamicObject.getString("invoiceno") + "回调消息发送成功");
        // Returns the stored log record so the caller can refer to it.
        return callbackDynamic;
    }

    /**
     * 判断是否全部开票成功
     *
     * @param invObj
     * @return
     */
    public static boolean isAllInv(DynamicObject invObj) {

        //是否红字信息表
        boolean isRedInfo = invObj.getBigDecimal("invoiceamount").compareTo(BigDecimal.ZERO) < 0 && InvoiceUtils.isSpecialInvoice(invObj.getString("invoicetype"));

        //找到这张发票 对应的 所有的流水 id
        QFilter filter = new QFilter("tbillid", "=", invObj.getLong("id"));
        // Links run invoice to flow bill through sim_bill_inv_relation, tbillid to sbillid. An
        // invoice counts as red-info when its amount is negative and its type is special; that
        // flag picks the final count used below.
        DynamicObject[] relationObjs = BusinessDataServiceHelper.load("sim_bill_inv_relation", "sbillid", filter.toArray());
        if (relationObjs.length == 0) {
            // A blue invoice without any link cannot be part of a batch, so false. A red invoice
            // borrows links from its red-info record (by orderno) or from its original blue
            // invoice (by code and number).
            if (IssueType.BLUE_INVOICE.getTypeCode().equals(invObj.getString("issuetype"))) {
                return false;
            }
            DynamicObject obj;
            if (isRedInfo) {
                obj = BusinessDataServiceHelper.loadSingle("sim_red_info", "",
                        new QFilter("orderno", "=", invObj.getString("orderno")).toArray());
            } else {
                QFilter qFilter = new QFilter("invoicecode", "=", invObj.getString("originalinvoicecode"))
                        .and("invoiceno", "=", invObj.getString("originalinvoiceno"));
                obj = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", "id", qFilter.toArray());
            }
            if (obj == null) {
                return false;
            }
            filter = new QFilter("tbillid", "=", obj.getPkValue());
            relationObjs = BusinessDataServiceHelper.load("sim_bill_inv_relation", "sbillid", filter.toArray());
            if (relationObjs.length == 0) {
                return false;
            }
        }
        //所有的流水 id
        List<Long> billIdList = new ArrayList<>(relationObjs.length);
        // Collects the bill ids in the relation rows; these bills are the batch whose invoices are
        // checked.
        Arrays.stream(relationObjs).forEach(b -> billIdList.add(b.getLong("sbillid")));
        if (billIdList.isEmpty()) {
            return false;
        }
        //找到这些流水 所对应的发票 id
        QFilter rFilter = new QFilter("sbillid", "in", billIdList);
        // Second hop: every invoice linked to any of those bills, which may include invoices of
        // sibling bills.
        DynamicObject[] rInvObjs = BusinessDataServiceHelper.load("sim_bill_inv_relation", "tbillid", rFilter.toArray());
        if (null == rInvObjs || rInvObjs.length <= 0) {
            return false;
        }

        // Distinct ids, so an invoice linked to two bills counts once; for example links to
        // invoices 1, 2 and 2 give [1, 2].
        List<Long> invIdList = Stream.of(rInvObjs).map(o -> o.getLong("tbillid")).distinct().collect(Collectors.toList());
        if (invIdList.isEmpty()) {
            return false;
        }
        if (!isRedInfo) {
            // Every distinct invoice must have issuestatus "0"; for example 3 linked invoices with
            // 2 issued give 2 != 3, so false.
            QFilter invFilter = new QFilter("id", "in", invIdList).and("issuestatus", "=", "0");
            DynamicObject[] invObjs = BusinessDataServiceHelper.load("sim_vatinvoice", "id", invFilter.toArray());
            if (null == invObjs || invObjs.length <= 0) {
                return false;
            }
            return invObjs.length == invIdList.size();
        }

        //红字信息表
        QFilter invFilter = new QFilter("id", "in", invIdList).and("status", "=", "4")
                .and("orderno", "!=", invObj.getString("orderno"));
        // Red info counts status "4" records other than the current orderno and adds one for the
        // current one, so 3 linked with 2 others done gives true.
        DynamicObject[] invObjs = BusinessDataServiceHelper.load("sim_red_info", "id", invFilter.toArray());
        return invIdList.size() == (invObjs.length + 1);
    }

    /**
     * botp 开票回调推送消息
     *
     * @param object
     * @param businessSystemCode
     * @param businessType
     * @return
     */
    private static boolean sendCallBackMsgBOTP(DynamicObject object, String businessSystemCode, String businessType) {
        // The three-argument form always reports success.
        return sendCallBackMsgBOTP(object, businessSystemCode, businessType, true);
    }

    public static boolean sendCallBackMsgBOTP(DynamicObject object, String businessSystemCode, String businessType, boolean isSuccess) {
        try {
            // No URL is given, so the callback route is left to the log and to the service that
            // later handles it.
            CallBackProcessVo process = new CallBackProcessVo(object, businessSystemCode, businessType, "");

            // isSuccess is passed to addCallbackLog, which separates success logs from the failure
            // logs sent by sendErrorCallbackMessage.
            DynamicObject callbackDynamic = CallBackLogHelper.addCallbackLog(process, isSuccess);
            if (null == callbackDynamic) {
                if (LOGGER.isInfoEnabled()) {
                    LOGGER.info("发票号：" + object.getString("invoiceno") + "生成回调信息失败，不回调");
                }
                return false;
            }
            CallbackLogVo callbackLogVo = DynamicObjectUtil.dynamicObject2Bean(CallbackLogVo.class, callbackDynamic);
            // Uses the same queue as pushCallBackLogToMQ, so callbackHandler processes both kinds
            // of message.
            MqPublishUtils.publish("imc", "imc.sim.api_queue", JSON.toJSONString(callbackLogVo));
        } catch (Exception e) {
            // Any exception is logged and reported as false rather than passed to the caller.
            LOGGER.error("sendCallBackMsg:" + e.getMessage(), e);
            return false;
        }
        return true;
    }

    /**
     * 转换发票类型
     *
     * @param imcInvoiceType
     * @return
     */
    public static String convertInvoiceType(String imcInvoiceType) {
        if (StringUtils.isBlank(imcInvoiceType)) {
            // A blank type maps to an empty string instead of calling the lookup.
            return "";
        }
        String baseCodeByInvoiceTypeCode = InvoiceType.getBaseCodeByInvoiceTypeCode(imcInvoiceType);
        // Unknown codes also map to an empty string, so callers never receive null.
        return baseCodeByInvoiceTypeCode == null ? "" : baseCodeByInvoiceTypeCode;
    }

    /**
     * 转换发票状态
     *
     * @param currStatus
     * @return 0正常，2作废，3红冲
     */
    public static String convertInvStatus(Integer currStatus) {
        // Maps 0 to "0", 3 to "3" and 6 to "2"; any other value, for example 5, stays "0".
        // currStatus must not be null, since it is unboxed for each comparison.
        String invStatus = "0";
        if (currStatus == 0) {
            invStatus = "0";
        }
        if (currStatus == 3) {
            invStatus = "3";
        }
        if (currStatus == 6) {
            invStatus = "2";
        }
        return invStatus;
    }

    /**
     * 判断是否需要进行回调
     *
     * @param invoice
     * @return
     */
    public static boolean isNeedCallBack(DynamicObject invoice) {
        String systemSource = invoice.getString("systemsource");
        // && binds tighter than ||, so the result is (source non-empty and not Kingdee_Excel), or
        // buyertype "12", or the config flag "1". For example a Kingdee_Excel invoice with
        // buyertype "12" still returns true.
        return StringUtils.isNotEmpty(systemSource) && !"Kingdee_Excel".equals(systemSource)
                || "12".equals(invoice.getString("buyertype"))
                || "1".equals(ImcConfigUtil.getValue(CacheKeyEnum.INVOICE_SYSTEMSOURCE_FROM_BUYER_RED_INFO));
    }

    /**
     * 是否需要重开
     *
     * @param orgId
     * @param orderNo
     * @param result
     * @return
     */
    public static boolean isAutoIssue(long orgId, String orderNo, String result) {
        // Any exception, including a missing reason field, is logged and treated as no reissue.
        try {
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info(String.format("开始判断是否失败自动重开，组织id是[%s]，流水号是[%s]，失败原因是[%s]", orgId, orderNo, result));
            }
            // Looks up the single auto-issue config of the invoice's org; with no config the
            // failure is never auto-reissued here.
            DynamicObject issueConfig = QueryServiceHelper.queryOne("sim_auto_issue_config", "reason", new QFilter("useorg", "=", orgId).toArray());
            if (issueConfig == null) {
                return false;
            }
            // The message is shortened to 200 before matching, in the same way
            // sendErrorCallbackMessage shortens what it stores.
            String fail = GBKUtils.cutGBKString(result, 200);
            String failReasonCodes = issueConfig.getString("reason");
            Map<String, String> simAutoIssueConfig = ImcConfigUtil.getValue("sim_auto_issue_config");


            // The reason field is a comma list of codes; each code is looked up in the
            // sim_auto_issue_config map and blank entries are skipped.
            String[] failReasonCodeArr = failReasonCodes.split(",");
            for (String failReasonCode : failReasonCodeArr) {
                String failReason = simAutoIssueConfig.get(failReasonCode);
                if (StringUtils.isBlank(failReason)) {
                    continue;
                }
                // The configured text is used as a regular expression anchored at both ends, so it
                // must match the whole message. For example ".*timeout.*" matches "network
                // timeout", while "timeout" alone does not.
                Pattern failReasonPattern = Pattern.compile('^' + failReason + '$');
                Matcher matcher = failReasonPattern.matcher(fail);
                if (matcher.find()) {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info(String.format("匹配失败自动重开成功，组织id是[%s]，流水号是[%s]，失败原因是[%s]", orgId, orderNo, result));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            LOGGER.error(String.format("判断是否自动重开失败，组织id是[%s]，流水号是[%s]，失败原因是[%s]", orgId, orderNo, result));
        }
        return false;
    }


    public static boolean isIssuedCallBack(DynamicObject invoiceDynamicObject, String systemSourceCallbackType) {
        // 判断回调条件
        return InvoiceUtils.isPaperInvoice(invoiceDynamicObject.getString("invoicetype"))
                ||
                !CallBackTypeEnum.AFTER_PDF.getCode().equals(systemSourceCallbackType);
    }

    public static boolean isAllOrgAutoIssue(DynamicObject invoice, String errorMsg) {
        try {
            // The value is JSON whose "all" array holds rule objects; a blank value or a missing
            // array means no global rule applies.
            String configValue = ImcConfigUtil.getValue(CacheKeyEnum.SIM_ALL_AUTO_ISSUE_CONFIG.getConfigType(), CacheKeyEnum.SIM_ALL_AUTO_ISSUE_CONFIG.getConfigKey());
            if (StringUtils.isBlank(configValue)) {
                return false;
            }
            JSONObject configJson = JSONObject.parseObject(configValue);
            JSONArray all = configJson.getJSONArray("all");
            if (null == all) {
                return false;
            }
            Map<String, String> issueConfigMap = ImcConfigUtil.getValue("sim_auto_issue_config");
            for (Object o : all) {
                JSONObject json = (JSONObject) o;
                // In each rule, a non-blank field must equal the invoice's field and a blank field
                // matches anything; for example a rule with only invoicetype set applies to every
                // invoice of that type.
                if (StringUtils.isNotBlank(json.getString("salertaxno")) && !json.getString("salertaxno").equals(invoice.getString("salertaxno"))) {
                    continue;
                }
                if (StringUtils.isNotBlank(json.getString("buyertaxno")) && !json.getString("buyertaxno").equals(invoice.getString("buyertaxno"))) {
                    continue;
                }
                if (StringUtils.isNotBlank(json.getString("issuesource")) && !json.getString("issuesource").equals(invoice.getString("issuesource"))) {
                    continue;
                }
                if (StringUtils.isNotBlank(json.getString("buyertype")) && !json.getString("buyertype").equals(invoice.getString("buyertype"))) {
                    continue;
                }
                if (StringUtils.isNotBlank(json.getString("invoicetype")) && !json.getString("invoicetype").equals(invoice.getString("invoicetype"))) {
                    continue;
                }
                if (StringUtils.isNotBlank(json.getString("systemsource")) && !json.getString("systemsource").equals(invoice.getString("systemsource"))) {
                    continue;
                }

                // Reason keys are comma separated and resolved through the sim_auto_issue_config
                // map. Unlike isAutoIssue, the message only has to contain the resolved text, with
                // no pattern matching.
                String autoissuereason = json.getString("autoissuereason");
                String[] reasons = autoissuereason.split(",");
                for (String reasonKey : reasons) {
                    String reasonValue = issueConfigMap.get(reasonKey);
                    if (StringUtils.isBlank(reasonValue)) {
                        continue;
                    }
                    if (errorMsg.contains(reasonValue)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any error in reading or applying the rules is logged and gives false, so the failure
            // callback is then sent.
            LOGGER.error("autoConfigError", e);
        }
        return false;
    }

    public static void sendVehicleCallbackMessage(DynamicObject invoice, String systemSource, String businessType) {
        // Follows the non-BOTP route of sendCallbackMessage without the "3std1" direct call and
        // without the batch checks; a remote-login config short-circuits to a single queued log.
        DynamicObject callBackConfig = BusinessDataServiceHelper.loadSingle("invsm_callback_config", "url", new QFilter("business_system_code", "=", systemSource).toArray());
        if (callBackConfig != null) {
            pushCallBackLogToMQ(new CallBackProcessVo(invoice, systemSource, businessType, ResManager.loadKDString("EAS推单", "CallbackHelperUtil_20", "imc-bdm-common")));
            return;
        }
        List<String> urlList = new ArrayList<>(4);
        if ("XKQJ".equals(systemSource)) {
            // 星空旗舰版
            urlList.add("星空旗舰版");
        } else {
            urlList = getCallBackUrlList(systemSource);
        }
        // A null or empty list sends nothing; otherwise each URL gets its own stored log and queue
        // message.
        if (null != urlList && urlList.size() != 0) {
            for (String callbackUrl : urlList) {
                LOGGER.info("发票接口回调 开始发送->" + invoice.getString("invoiceno"));
                // 日志中记录回调URL
                pushCallBackLogToMQ(new CallBackProcessVo(invoice, systemSource, businessType, callbackUrl));
            }
        }

    }

    /**
     * 由于处理失败推送错误信息
     *
     * @param invoice 发票
     */
    public static void sendVehicleErrorCallback(DynamicObject invoice) {
        // Same switch as sendErrorCallbackMessage: only the value "0" turns vehicle failure
        // callbacks off.
        if ("0".equals(ImcConfigUtil.getValue(CacheKeyEnum.SIM_ERROR_CALLBACK))) {
            return;
        }
        String systemSource = invoice.getString("systemsource");
        // The failure reason comes from the invoice's stored result field rather than from a
        // parameter.
        String errorMsg = invoice.getString("result");

        if (StringUtils.isBlank(errorMsg)) {
            errorMsg = "未知异常";
        }
        errorMsg = GBKUtils.cutGBKString(errorMsg, 200);
        LOGGER.info(String.format("sendErrorCallbackMessage %s %s", systemSource, errorMsg));

        try {
            List<String> callBackUrlList = new ArrayList<>(4);
            // XKQJ gets a single marker entry so the loop runs once; other sources use their
            // configured URLs.
            if ("XKQJ".equals(systemSource)) {
                // 星空旗舰版
                callBackUrlList.add("XKQJ");
            } else {
                callBackUrlList = CallbackHelperUtil.getCallBackUrlList(invoice.getString("systemsource"));
            }
            if (callBackUrlList == null || callBackUrlList.isEmpty()) {
                return;
            }
            // Vehicle failures are always reported under the INVOICE_OPEN business type.
            String businessType = OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode();
            for (String callbackUrl : callBackUrlList) {
                // 回调原有流程
                SendCallBackHelper.normalExecuteErrorCallBack(errorMsg, invoice, businessType, systemSource, callbackUrl);
            }
        } catch (Exception e) {
            // Send errors are logged at info level and not passed on to the caller.
            LOGGER.info("sendErrorCallbackMessage response error" + e.getMessage());
        }
    }
}
