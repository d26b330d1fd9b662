/*
 * Builds and saves rows of invsm_callback_log that record a pending callback for an issued
 * invoice. addCallbackLog first narrows an invoice-open business type to red or blue and writes it
 * back into the CallBackProcessVo. For a successful issue it then looks for an existing matching
 * log and returns it, so the same callback is not logged twice; otherwise it builds a row with
 * createCallBackObj and saves it. Rows for receivable-bill sources point at the source bill found
 * through the bill-invoice relation, which getFiBillRelation resolves, with fallbacks for red
 * invoices.
 */
package kd.imc.bdm.common.helper.callback;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.constant.OpenApiCallbackInterfaceCodeEnum;
import kd.imc.bdm.common.dto.CallBackProcessVo;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.util.CallbackHelperUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

public class CallBackLogHelper {

    private static final Log LOGGER = LogFactory.getLog(CallBackLogHelper.class);

    public static DynamicObject addCallbackLog(CallBackProcessVo processVo) {
        // 默认按成功记录
        return addCallbackLog(processVo, true);
    }

    /***
     * 记录 回调日志
     *
     * @param isSuccess
     *            true 成功
     * @return 已存在或新建的回调日志，异常时返回null
     */
    public static DynamicObject addCallbackLog(CallBackProcessVo processVo, boolean isSuccess) {
        try {
            DynamicObject invObj = processVo.getInvoice();
            String businessType = processVo.getBusinessType();
            String issueType = invObj.getString("issuetype");
            // 开票回调按红票、蓝票区分业务类型
            if (OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode().equals(businessType)) {
                // Example: business type INVOICE_OPEN with an issuetype equal to the RED_INVOICE
                // code becomes the INVOICE_RED code. Any other issuetype keeps INVOICE_OPEN.
                businessType = IssueType.RED_INVOICE.getTypeCode().equals(issueType)
                    ? OpenApiCallbackInterfaceCodeEnum.INVOICE_RED.getCode()
                    : OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode();
                // Writing the type back must happen before the query and the create below, because
                // both read the business type from processVo, not from this local.
                processVo.setBusinessType(businessType);
            }
            // The empty default means a failed issue skips the lookup and always gets a new log
            // row.
            DynamicObject[] callBackLogs = new DynamicObject[0];
            if (isSuccess) {
                // 先从数据库捞一下
                callBackLogs = queryDBLogObj(processVo);
            }
            if (callBackLogs.length > 0) {
                LOGGER.info("addCallbackLogFromQuery");
                // Only the first match is reused, and it is returned without being updated.
                return callBackLogs[0];
            } else {
                DynamicObject callBackObj = createCallBackObj(processVo, issueType, isSuccess);
                // A null here means no source bill could be found, so nothing is saved and null is
                // returned to the caller.
                if (null != callBackObj) {
                    SaveServiceHelper.save(new DynamicObject[] {callBackObj});
                }
                return callBackObj;
            }
        } catch (Exception e) {
            // Any error is swallowed, including a null invoice in processVo, and reported to the
            // caller only as a null result.
            LOGGER.error("生成回调日志记录异常", e);
            return null;
        }

    }

    /**
     * 创建回调日志对象（未保存），找不到原单关联时返回null
     */
    public static DynamicObject createCallBackObj(CallBackProcessVo processVo, String issueType, boolean isSuccess) {
        Date time = new Date();
        DynamicObject callbackDynamic = BusinessDataServiceHelper.newDynamicObject("invsm_callback_log");
        String businessType = processVo.getBusinessType();
        String businessSystemCode = processVo.getBusinessSystemCode();
        DynamicObject invObj = processVo.getInvoice();
        String callbackUrl = processVo.getUrl();
        String batchNoFromRedMatchBill = processVo.getBatchNoFromRedMatchBill();
        // 入表数据
        callbackDynamic.set("callbackno", processVo.getCallbackno());
        callbackDynamic.set("business_type", businessType);
        callbackDynamic.set("business_system_code", businessSystemCode);
        // Receivable-bill sources are keyed by the source bill number and id; all other sources
        // are keyed by the invoice id.
        if (CallbackHelperUtil.isFromArIssueBill(businessSystemCode)) {
            callbackDynamic.set("callbacktype", "bill");
            // 红冲匹配产生的回调日志直接使用匹配单据的编号和id，否则取单据关联关系
            if (StringUtils.isNotBlank(batchNoFromRedMatchBill)) {
                callbackDynamic.set("callbackbillno", batchNoFromRedMatchBill);
                callbackDynamic.set("business_fid", processVo.getBillPkFromRedMatchBill());
            } else {
                DynamicObject billRelation = getFiBillRelation(invObj);
                // Without a relation the unsaved row is dropped, which is what makes
                // addCallbackLog save nothing.
                if (billRelation == null) {
                    return null;
                }
                callbackDynamic.set("business_fid", billRelation.getLong("sbillid"));
                callbackDynamic.set("callbackbillno", billRelation.getString("sbillno"));
            }
        } else {
            callbackDynamic.set("callbacktype", "invoice");
            callbackDynamic.set("business_fid", invObj.get("id"));
        }
        // This runs after the branch above, so a failed issue always ends up with the invoiceError
        // type whatever the source system.
        if (!isSuccess) {
            callbackDynamic.set("callbacktype", CallBackLogTypeEnum.invoiceError.getValue());
        }
        // A new row starts with zero retries, empty result and message texts, and equal create and
        // update times.
        callbackDynamic.set("retry_times", 0);
        callbackDynamic.set("create_time", time);
        callbackDynamic.set("update_time", time);
        callbackDynamic.set("callback_result", "");
        callbackDynamic.set("callback_url", callbackUrl);
        callbackDynamic.set("invoicetype", invObj.get("invoicetype"));
        callbackDynamic.set("invoicecode", invObj.get("invoicecode"));
        callbackDynamic.set("invoiceno", invObj.get("invoiceno"));
        callbackDynamic.set("invoicestatus", invObj.get("invoicestatus"));
        callbackDynamic.set("issuetype", issueType);
        callbackDynamic.set("callback_message", "");
        callbackDynamic.set("callback_status", "2");
        // 组织
        callbackDynamic.set("org", invObj.get("orgid"));
        // 目标系统
        callbackDynamic.set("targetsystem", "systemsource");
        return callbackDynamic;
    }

    /**
     * 回调历史表是否存在，有则直接返回该对象而不重复
     */
    private static DynamicObject[] queryDBLogObj(CallBackProcessVo processVo) {
        String businessSystemCode = processVo.getBusinessSystemCode();
        DynamicObject invObj = processVo.getInvoice();
        String businessType = processVo.getBusinessType();
        String callbackUrl = processVo.getUrl();
        String batchNoFromRedMatchBill = processVo.getBatchNoFromRedMatchBill();
        QFilter qFilter;
        // For receivable bills the match uses only the bill number and, when present, the business
        // type; unlike the other branch, it does not filter out error-typed rows.
        if (CallbackHelperUtil.isFromArIssueBill(businessSystemCode)) {
            // 应收单开票场景
            String batchBelong = StringUtils.isNotBlank(batchNoFromRedMatchBill) ? batchNoFromRedMatchBill
                : invObj.getString("batchbelong");
            qFilter = new QFilter("callbackbillno", "=", batchBelong);
            // With an empty business type the filter matches logs of any business type for that
            // bill number.
            if (StringUtils.isNotEmpty(businessType)) {
                qFilter.and("business_type", "=", businessType);
            }
        } else {
            // 其他开票场景
            qFilter = new QFilter("callbacktype", "not in",
                new String[] {CallBackLogTypeEnum.billError.getValue(), CallBackLogTypeEnum.invoiceError.getValue()})
                    .and("invoicecode", "=", invObj.get("invoicecode"))
                    .and("invoiceno", "=", invObj.get("invoiceno"))
                    .and("callback_url", "=", callbackUrl)
                    .and("business_system_code", "=", businessSystemCode)
                    .and("business_type", "=", businessType)
                    .and("targetsystem", "!=", "originalbill");
        }
        // Loads rows with all their properties so that a returned existing log is fully populated.
        return BusinessDataServiceHelper.load("invsm_callback_log",
            PropertieUtil.getAllPropertiesSplitByComma("invsm_callback_log", true), qFilter.toArray());
    }

    // 根据发票获取原单关联，红票找不到时再按红字信息表、红字确认单或蓝票查找
    public static DynamicObject getFiBillRelation(DynamicObject invObj) {
        // The first attempt looks for a relation whose target is this invoice itself; only a red
        // invoice without one goes on to the fallbacks.
        DynamicObject billRelation = getOriginalBillFromVatInvoiceId(invObj.get("id"));
        if (billRelation == null && IssueType.RED_INVOICE.getTypeCode().equals(invObj.getString("issuetype"))) {
            String invoiceType = invObj.getString("invoicetype");
            // A special red invoice is traced through its red information record, found by invoice
            // code and number.
            if (InvoiceUtils.isSpecialInvoice(invoiceType)) {
                QFilter qFilter;
                qFilter = new QFilter("invoicecode", "=", invObj.getString("invoicecode")).and("invoiceno", "=",
                    invObj.getString("invoiceno"));
                DynamicObject redInfo = BusinessDataServiceHelper.loadSingle("sim_red_info", "", qFilter.toArray());
                if (redInfo == null) {
                    return null;
                }
                billRelation = getOriginalBillFromVatInvoiceId(redInfo.getPkValue());
            } else if (InvoiceUtils.isAllEInvoice(invoiceType)) {
                QFilter qFilter;
                // A fully digital red invoice is traced through its red confirmation bill, found
                // by infocode when it is set, otherwise by invoice number.
                if (StringUtils.isNotBlank(invObj.getString("infocode"))) {
                    qFilter = new QFilter("number", "=", invObj.getString("infocode"));
                } else {
                    qFilter = new QFilter("invoiceno", "=", invObj.getString("invoiceno"));
                }
                DynamicObject redConfirm =
                    BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", "", qFilter.toArray());
                if (redConfirm == null) {
                    return null;
                }
                billRelation = getOriginalBillFromVatInvoiceId(redConfirm.getPkValue());
            } else {
                // Any other red invoice is traced through its blue invoice, found by the original
                // invoice code and number.
                QFilter qFilter = new QFilter("invoicecode", "=", invObj.getString("originalinvoicecode")).and(
                    "invoiceno", "=", invObj.getString("originalinvoiceno"));
                DynamicObject blueInvoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", "", qFilter.toArray());
                // Each fallback returns null as soon as its intermediate record is missing.
                if (blueInvoice == null) {
                    return null;
                }
                billRelation = getOriginalBillFromVatInvoiceId(blueInvoice.getPkValue());
            }
        }
        return billRelation;
    }

    private static DynamicObject getOriginalBillFromVatInvoiceId(Object invoiceId) {
        // Fetches only the source bill id and number and ignores relation rows flagged deleted
        // with "Y".
        return BusinessDataServiceHelper.loadSingle("sim_bill_inv_relation",
            String.join(",", "sbillid", "sbillno"), new QFilter("tbillid", "=", invoiceId).and("isdelete", "!=", "Y").toArray());
    }

    public static DynamicObject createCallBackObj(DynamicObject invoice, String systemSource, String issueType, String url,
        String batchBelong, boolean callbackResult) {
        return null;
    }

}
