/*
 * Builds an invoice callback, sends it to a business system's callback endpoint and turns the
 * reply into a CallbackResponseVo. sendCallBack resolves the source bill numbers linked to the
 * invoice through the relation entities and writes them into the InvoiceVo it is given. It
 * serialises that object and hands it to sendCallBackRequest, which wraps it in a request
 * envelope. getPostResult then picks one of three transports, and setResponse maps the reply to a
 * code and message. invoiceDynamicConvert2InvoiceVo separately builds an InvoiceVo from an invoice
 * record, filling row numbers, file type, red-confirmation data and the traveler or vehicle lists.
 * The only state kept between calls is the gateway token held in CacheHelper.
 */
package kd.imc.bdm.common.helper.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.util.JSONUtils;
import kd.imc.bdm.common.constant.ApiErrCodeEnum;
import kd.imc.bdm.common.constant.EquipmentType;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.constant.OpenApiCallbackInterfaceCodeEnum;
import kd.imc.bdm.common.constant.table.OriginalBillConstant;
import kd.imc.bdm.common.dto.BillTravelerItemVo;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.dto.allelespecial.BillVehicheVesselShipVo;
import kd.imc.bdm.common.enums.CacheKeyEnum;
import kd.imc.bdm.common.helper.EasBusinessHelper;
import kd.imc.bdm.common.helper.ImcBaseDataHelper;
import kd.imc.bdm.common.helper.RelationHelper;
import kd.imc.bdm.common.message.util.IsmcToken;
import kd.imc.bdm.common.openapi.BizControlVo;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.openapi.InvoiceDetailVo;
import kd.imc.bdm.common.openapi.InvoiceVo;
import kd.imc.bdm.common.util.AesUtil;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.CallbackHelperUtil;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.collections.CollectionUtils;

/**
 * @decription：回调业务系统工具类
 */
public class ApiCallBackHelper {

    private static final Log LOGGER = LogFactory.getLog(ApiCallBackHelper.class);

    /**
     * 调用回调
     * 
     * @param callbackUrl 完整的回调地址
     * @param businessSystem 业务系统信息
     * @param callbackLog 回调日志
     * @param invoiceVo 发票信息
     * @param invoiceDynamicObject 发票信息
     * @param bizControlVo 扩展信息
     * @return 回调结果
     */
    public static CallbackResponseVo sendCallBack(String callbackUrl, DynamicObject businessSystem,
        CallbackLogVo callbackLog, InvoiceVo invoiceVo, DynamicObject invoiceDynamicObject, BizControlVo bizControlVo) {
        // When the SIM_INVOICE_CALLBACK_CONFIG value is exactly "merge", relations are matched on
        // the invoice's billno through tbillno. Otherwise they are matched on its id through
        // tbillid, which also brings in the red-invoice fallback of getOriBillRelation.
        DynamicObject[] billInvRelations = "merge".equals(ImcConfigUtil.getValue(CacheKeyEnum.SIM_INVOICE_CALLBACK_CONFIG)) ? getMergeOriBillRelation(invoiceDynamicObject)
            : getOriBillRelation(invoiceDynamicObject);
        // A contraststatus of "10" discards the relations found above and uses match-bill
        // relations instead. Those rows also carry sbillno, which the join below reads.
        if ("10".equals(invoiceDynamicObject.getString("contraststatus"))) {
            billInvRelations = getMatchBillRelation(invoiceDynamicObject);
        }
        // Joins the distinct source bill numbers with commas; for example, rows with sbillno A1,
        // A1 and B2 give "A1,B2". No rows give an empty string, and the VO's existing bill number
        // is then left as it was.
        String billNo = billInvRelations != null && billInvRelations.length != 0
            ? Stream.of(billInvRelations).map(relation -> relation.getString("sbillno")).distinct()
                .collect(Collectors.joining(","))
            : "";
        if (StringUtils.isNotBlank(billNo)) {
            invoiceVo.setBillNo(billNo);
        }

        // Falls back to the batch number only when neither the relations nor the VO already
        // supplied a bill number.
        if (StringUtils.isBlank(invoiceVo.getBillNo())) {
            invoiceVo.setBillNo(invoiceVo.getBatch());
        }
        // A linked bill of source type "C" takes over the bill number. The number resolved so far
        // is kept as originalBillNo, so this step must run after the relation and batch
        // assignments.
        DynamicObject invalidBill = getInvalidBill(invoiceDynamicObject);
        if (invalidBill != null) {
            invoiceVo.setOriginalBillNo(invoiceVo.getBillNo());
            invoiceVo.setBillNo(invalidBill.getString("billno"));
        }

        // The default payload is the single VO as a JSON object; the red branch below replaces it
        // with an array.
        String data = JSON.toJSONString(invoiceVo);
        // Red invoices whose systemsource starts with "3std1" are sent as a one-element JSON array
        // under business type "INVOICE.OPEN" instead of the log's own type. They carry the bill
        // numbers of their blue invoice.
        if (InvoiceUtils.isRed(invoiceDynamicObject.getString("issuetype"))
            && invoiceDynamicObject.getString("systemsource").startsWith("3std1")) {
            List<InvoiceVo> invoiceVoList = new ArrayList<>();
            QFilter invoiceFilter = InvoiceUtils.getInvoiceFilter(invoiceDynamicObject.getString("originalinvoicecode"),
                invoiceDynamicObject.getString("originalinvoiceno"));
            // The blue invoice is found by the red invoice's original code and number. If none is
            // found, the bill number becomes an empty string, overwriting every earlier
            // assignment.
            DynamicObject blueInvoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice",
                PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), invoiceFilter.toArray());
            invoiceVo.setBillNo(blueInvoice == null ? "" : getOriBillNoByBillInvRelation(blueInvoice));
            invoiceVoList.add(invoiceVo);
            data = JSONObject.toJSONString(invoiceVoList);
            callbackLog.setBusinessType("INVOICE.OPEN");
        }
        return sendCallBackRequest(callbackUrl, businessSystem, callbackLog, data, bizControlVo);
    }

    /**
     * 包装系统-获取匹配票面箱单关系
     * @param invoiceDynamicObject
     * @return
     */
    private static DynamicObject[] getMatchBillRelation(DynamicObject invoiceDynamicObject) {
        // Follows two hops. sim_match_inv_relation rows for the red-aware bill id supply sdetailid
        // values, which are then matched to tdetailid in sim_matchbill_relation. An empty first
        // hop returns an empty array without the second query, and the HashSet drops repeated
        // detail ids.
        Object pk = RelationHelper.getRedTBillId(invoiceDynamicObject);
        //查询箱单与发票关系
        QFilter filter = new QFilter("tbillid", "=", pk);
        DynamicObject[] relations = BusinessDataServiceHelper.load("sim_match_inv_relation",
            PropertieUtil.getAllPropertiesSplitByComma("sim_match_inv_relation", true), filter.toArray());
        if (relations.length == 0){
            return new DynamicObject[0];
        }
        //查询箱单与明细关系
        HashSet<Long> matchBillItemPks = new HashSet<>();
        for (DynamicObject relation : relations) {
            matchBillItemPks.add(relation.getLong("sdetailid"));
        }
        filter =new QFilter("tdetailid","in",matchBillItemPks.toArray(new Object[0]));
        return  BusinessDataServiceHelper.load("sim_matchbill_relation",
            PropertieUtil.getAllPropertiesSplitByComma("sim_matchbill_relation", true), filter.toArray());
    }

    /**
     * Finds the sim_original_bill with source type "C" for the same org, invoice code and invoice
     * number. It loads only billno and returns null when no such bill exists.
     */
    private static DynamicObject getInvalidBill(DynamicObject invoice) {
        QFilter qFilter = new QFilter("orgid", "=", DynamicObjectUtil.getDynamicObjectLongValue(invoice.get("orgid"))).and("invoicecode", "=", invoice.getString("invoicecode"))
            .and("invoiceno", "=", invoice.getString("invoiceno")).and("billsourcetype", "=", "C");
        return BusinessDataServiceHelper.loadSingle("sim_original_bill", "billno", qFilter.toArray());

    }

    /**
     * Uses the same comma join as sendCallBack but only the id-based lookup, with no merge or
     * match-bill path. An invoice with no relations yields an empty string.
     */
    public static String getOriBillNoByBillInvRelation(DynamicObject invoiceDynamicObject) {
        DynamicObject[] billInvRelations = getOriBillRelation(invoiceDynamicObject);
        return billInvRelations != null && billInvRelations.length != 0
            ? Stream.of(billInvRelations).map(relation -> relation.getString("sbillno")).distinct()
                .collect(Collectors.joining(","))
            : "";
    }

    /**
     * Matches relations on tbillno equal to the invoice's billno, so every relation row pointing
     * at that bill number is returned. Only sbillid and sbillno are loaded.
     */
    public static DynamicObject[] getMergeOriBillRelation(DynamicObject invoiceDynamicObject) {
        QFilter qFilter = new QFilter("tbillno", "=", invoiceDynamicObject.getString("billno"));
        return BusinessDataServiceHelper.load("sim_bill_inv_relation", String.join(",", "sbillid", "sbillno"), qFilter.toArray());
    }

    /**
     * The direct lookup is by invoice id. The red-invoice fallback runs only when that finds
     * nothing and the issue type is the red type; other invoices may get an empty array.
     */
    public static DynamicObject[] getOriBillRelation(DynamicObject invoiceDynamicObject) {
        QFilter qFilter = new QFilter("tbillid", "=", invoiceDynamicObject.getLong("id"));
        DynamicObject[] billInvRelations =
            BusinessDataServiceHelper.load("sim_bill_inv_relation", String.join(",", "sbillid", "sbillno"), qFilter.toArray());
        if (billInvRelations.length == 0 && IssueType.RED_INVOICE.getTypeCode().equals(invoiceDynamicObject.getString("issuetype"))) {
            billInvRelations = getRedInvoiceRelation(invoiceDynamicObject);
        }
        return billInvRelations;
    }

    /**
     * 获取红字发票原始发票
     * @param invoice
     * @return
     */
    private static DynamicObject[] getRedInvoiceRelation(DynamicObject invoice) {
        // Chooses which filter to run against sim_bill_inv_relation from the invoice type. Each
        // branch either targets the red invoice's own bill, the red info or confirmation document,
        // or the blue invoice.
        String originalInvoiceCode = invoice.getString("originalinvoicecode");  //原始发票代码
        String originalInvoiceNo = invoice.getString("originalinvoiceno");  //原始发票号码
        QFilter qFilter;
        if (InvoiceUtils.isSpecialInvoice(invoice.getString("invoicetype"))) {   //专票　全电专票
            String invoiceStatus = invoice.getString("invoicestatus");
            if ("6".equals(invoiceStatus)) { // 发票状态为已作废
                // A voided special invoice uses relations that point at its own bill number rather
                // than at any red document.
                qFilter =new QFilter("tbillno", "=", invoice.getString("billno"));  //通过票面单据号
            } else {
                // Looks up the red info record by infocode within the invoice's org. Only
                // infosource is needed, to decide which document the relations hang on.
                DynamicObject redInfo =
                        BusinessDataServiceHelper.loadSingle("sim_red_info", "infosource",
                                        new QFilter("infocode", "=", invoice.getString("infocode"))
                                                .and("org","=", Long.valueOf(DynamicObjectUtil.getDynamicObjectLongValue(invoice.get("orgid"))))
                                                .toArray());
                if (redInfo == null) {
                    // Without a red info record, the invoice's own bill number is the only key
                    // left.
                    qFilter = new QFilter("tbillno", "=", invoice.getString("billno"));
                }else {
                    String infoSource = redInfo.getString("infosource");
                    if ("5".equals(infoSource) || "6".equals(infoSource)) { //自动清卡获取 和 尾数自动处理获取
                        // For these two sources, the business bills hang on the red info record
                        // itself, so its pk is used as tbillid and rows marked deleted with "Y"
                        // are excluded.
                        qFilter = new QFilter("tbillid","=", redInfo.getPkValue()).and("isdelete","!=","Y"); //相应红字信息中的业务单据
                    }else {
                        //获取对应的蓝票
                        qFilter = getOriginalInvoiceRelation(originalInvoiceCode, originalInvoiceNo);
                    }
                }
            }
        } else if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) { //全电发票
            // For all-electric invoices the red confirmation bill is found by number equal to the
            // invoice's infocode. If it is missing, an empty array is returned and no relation
            // query runs.
            DynamicObject redConfirm = BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", "source", new QFilter("number","=",invoice.getString("infocode")).toArray());
            if (redConfirm == null){
                return new DynamicObject[0];
            }
            String infoSource = redConfirm.getString("source");
            if (!"5".equals(infoSource)) {  //不等于自动清卡
                //获取对应的蓝票
                qFilter = getOriginalInvoiceRelation(originalInvoiceCode, originalInvoiceNo);
            } else {
                // As with red info, an auto-sourced confirmation bill is itself the target bill,
                // and rows flagged "Y" in isdelete are skipped.
                qFilter = new QFilter("tbillid","=", redConfirm.getPkValue()).and("isdelete", "!=", "Y"); //相应红字信息中的业务单据
            }
        } else {
            // Other invoice types always take their relations from the blue invoice.
            qFilter = getOriginalInvoiceRelation(originalInvoiceCode, originalInvoiceNo);
        }
        return BusinessDataServiceHelper.load("sim_bill_inv_relation", String.join(",", "sbillid", "sbillno"), qFilter.toArray());
    }

    /**
     * Always returns a filter, never null, so the caller's load call needs no null check. A blank
     * invoice number or a missing blue invoice yields the filter id = 0 instead of a tbillid
     * match.
     */
    private static QFilter getOriginalInvoiceRelation(String invoiceCode, String invoiceNo) {
        if (StringUtils.isNotBlank(invoiceNo)) {
            // Loads with an empty field list because only the primary key is used.
            DynamicObject blueInvoice =
                BusinessDataServiceHelper.loadSingle("sim_vatinvoice", "", new QFilter("invoicecode", "=", invoiceCode).and("invoiceno", "=", invoiceNo).toArray());
            if(blueInvoice == null){
                return new QFilter("id", "=", 0);
            }
            return new QFilter("tbillid", "=", blueInvoice.getPkValue());
        }
        return new QFilter("id", "=", 0);
    }

    private static Map<String, Object> createCallBackReqDataMap(DynamicObject accessConfigObject, String interfaceCode,
        String data) throws Exception {
        // The envelope holds four keys, and returnCode and returnMsg are fixed as "0" and
        // "success". The payload is passed through AesUtil.getData with the business system record
        // and argument 0 before it is placed under "data".
        Map<String, Object> requestDataMap = new HashMap<>(4);
        requestDataMap.put("interfaceCode", interfaceCode);
        requestDataMap.put("returnCode", "0");
        requestDataMap.put("returnMsg", "success");
        requestDataMap.put("data", AesUtil.getData(accessConfigObject, 0, data));

        return requestDataMap;
    }

    public static CallbackResponseVo sendCallBackRequest(String callbackUrl, DynamicObject businessSystem,
        CallbackLogVo callbackLog, String data, BizControlVo bizControlVo) {
        // 发起回调
        callbackLog.setCallbackContent(data);
        callbackLog.setRetryTimes(callbackLog.getRetryTimes() + 1);
        CallbackResponseVo responseVo = new CallbackResponseVo();
        try {
            // 创建请求json数据
            Map<String, Object> requestDataMap =
                createCallBackReqDataMap(businessSystem, callbackLog.getBusinessType(), data);
            if (bizControlVo != null) {
                requestDataMap.put("bizControl", bizControlVo);
            }

            // 调用业务系统，得到返回值
            DynamicObject easCallBackConfig = BusinessDataServiceHelper.loadSingle("invsm_callback_config",
                PropertieUtil.getAllPropertiesSplitByComma("invsm_callback_config"),
                new QFilter("business_system_code", "=", callbackLog.getBusinessSystemCode()).toArray());
            // data now holds the raw reply. If the post itself fails, data still holds the
            // outgoing payload, and that is what the catch block logs.
            data = getPostResult(easCallBackConfig, callbackLog.getBusinessSystemCode(), callbackUrl, requestDataMap, data);

            setResponse(responseVo, easCallBackConfig, data);
            // The response data is the callback log serialised as JSON, including the updated
            // retry count.
            responseVo.setData(JSON.toJSONString(callbackLog));
        } catch (Exception e) {
            // Any failure while building, posting or mapping the request ends here: the error code
            // is used with the exception text, and no response data is set.
            LOGGER.error(String.format("发票回调业务系统返回的异常报文是：%s", data), e);
            responseVo.setCode(ApiErrCodeEnum.ERROR.getCode());
            responseVo.setMessage(e.getMessage());
        }
        return responseVo;
    }

    public static void setResponse(CallbackResponseVo responseVo, DynamicObject easCallBackConfig, String data) {
        // A null or empty reply is reported as an error without parsing.
        if (StringUtils.isEmpty(data)) {
            responseVo.setCode(ApiErrCodeEnum.ERROR.getCode());
            responseVo.setMessage("请求业务系统返回数据为空");
        } else {
            try {
                JSONObject json = JSON.parseObject(data);
                // Three reply shapes are handled. A "success" key maps to "0" or "9999", and only
                // a JSON boolean true counts as success. With a config record, the EAS handler
                // runs and errorCode is read. Otherwise the reply is parsed as a
                // CallbackResponseVo and only its code is kept.
                if (json.containsKey("success")) {
                    responseVo.setCode(Boolean.TRUE.equals(json.get("success")) ? "0" : "9999");
                    responseVo.setMessage(json.getString("message"));
                } else {
                    if (easCallBackConfig != null) {
                        EasBusinessHelper.handleEasResponse(json);
                        responseVo.setCode(json.getString("errorCode"));
                        responseVo.setMessage(json.getString("message"));
                    } else {
                        responseVo.setCode(JSON.parseObject(data, CallbackResponseVo.class).getCode());
                    }
                }
                // Whichever branch ran, the message the caller receives is this prefixed raw
                // reply.
                responseVo.setMessage(String.format("对接方返回报文: %s", data));
            } catch (Exception e) {
                // A parse failure, or an exception from the EAS handler, turns the result into the
                // error code with the raw reply quoted.
                LOGGER.error(String.format("发票回调业务系统返回的异常报文是：%s", data), e);
                responseVo.setCode(ApiErrCodeEnum.ERROR.getCode());
                responseVo.setMessage(String.format("对接方返回报文不一致：%s", data));
            }
        }
    }

    /**
     * Routes the request one of three ways. A config record sends a rebuilt body through
     * CallbackHelperUtil. The code "XKQJ" goes to a fixed gateway path and ignores callbackUrl.
     * Anything else posts the envelope as JSON to callbackUrl.
     */
    public static String getPostResult(DynamicObject easCallBackConfig, String businessSystemCode, String callbackUrl, Map<String, Object> requestDataMap, String data) throws IOException {
        // 如果对接方式为eas，进行处理请求参数和返回参数处理
        if (easCallBackConfig != null) {
            // The config is checked before posting. The body is rebuilt from the raw payload and
            // the interface code, not taken from the encrypted envelope.
            CallbackHelperUtil.checkInvsmCallBackConfig(easCallBackConfig);
            return CallbackHelperUtil.postEas(easCallBackConfig, EasBusinessHelper.getEasRequestData(data, (String) requestDataMap.get("interfaceCode")), easCallBackConfig.getString("business_system_code"));
        } else {
            //如果是星空旗舰版的回调特殊处理
            if ("XKQJ".equals(businessSystemCode)) {
                return postXK(requestDataMap);
            }
            // Headers come only from the callback URL's query string; see setRequestHeader.
            Map<String, String> requestHeader = setRequestHeader(callbackUrl);

            int callBackTimeOut = SendCallBackHelper.getCallBackTimeOut();
            // Only the part of the URL before the first "?" is written to this log line.
            LOGGER.info("发票回调请求url_" + callbackUrl.split("\\?")[0]);
            LOGGER.info("发票回调请求完整报文_" + JSONUtils.toString(requestDataMap));
            // The single configured timeout is passed as both timeout arguments of doPostJson.
            data = HttpUtil.doPostJson(callbackUrl, requestHeader, JSON.toJSONString(requestDataMap), callBackTimeOut, callBackTimeOut);
            if (LOGGER.isInfoEnabled()) {
                LOGGER.info("发票回调返回_" + data);
            }
            return data;
        }
    }

    /**
     * 调用星空旗舰版单据回调接口
     * @param requestDataMap
     * @return
     */
    private static String postXK(Map<String, Object> requestDataMap) {
        try {
            // Every gateway setting is read from the "fpyiv_conifg" map through ImcConfigUtil,
            // with a prefixed key and a short key per setting.
            Map<String, String> fpyCallbackConfig = ImcConfigUtil.getValue("fpyiv_conifg");
            String accesstoken = getFpyToken(fpyCallbackConfig);
            Map<String, String> header = new HashMap<>();
            // The same token is sent under two header names, "accesstoken" and "access_token".
            header.put("accesstoken", accesstoken);
            header.put("access_token", accesstoken);
            String xAcgwIdentity = ImcConfigUtil.getValue(fpyCallbackConfig, "fpyiv_conifg_xAcgwIdentity", "xAcgwIdentity");
            // A configured identity wins. Otherwise it is taken from the third_app record whose
            // number equals the configured appId, but only if the third_app entity defines an
            // identity property.
            if (StringUtils.isBlank(xAcgwIdentity)) {
                LOGGER.info("未配置x-acgw-identity，去第三方应用去查询");
                //第三方应用实体是否有identity字段
                DataEntityPropertyCollection properties = EntityMetadataCache.getDataEntityType("third_app").getProperties();
                if (properties.containsKey("identity")) {
                    LOGGER.info("third_app包含identity参数");
                    String appId = ImcConfigUtil.getValue(fpyCallbackConfig, "fpyiv_conifg_appId", "appId");
                    DynamicObject thirdApp = QueryServiceHelper.queryOne("third_app", "identity", new QFilter("number", "=", appId).toArray());
                    if (thirdApp != null) {
                        LOGGER.info("已查询到第三方应用，取第三方应用中的x-acgw-identity值 : " + thirdApp.getString("identity"));
                        xAcgwIdentity = thirdApp.getString("identity");
                    }
                }
            }
            // The identity header is added only when one of the two sources produced a non-blank
            // value.
            if (StringUtils.isNotBlank(xAcgwIdentity)) {
                header.put("x-acgw-identity", xAcgwIdentity);
            }

            // The endpoint is the configured baseUrl followed by a fixed path.
            String apiUrl = ImcConfigUtil.getValue(fpyCallbackConfig, "fpyiv_conifg_baseUrl", "baseUrl") + "/kapi/v2/fpy/fpy_iv/fpyiv/imccallback/doBusiness";
            LOGGER.info("请求XK api request url:\n" + apiUrl);
            int callBackTimeOut = SendCallBackHelper.getCallBackTimeOut();
            String returnDataStr = HttpUtil.doPostJson(apiUrl, header, JSONObject.toJSONString(requestDataMap), callBackTimeOut, callBackTimeOut);
            LOGGER.info("请求XK api response:" + returnDataStr);

            return returnDataStr;
        } catch (Exception e) {
            LOGGER.error("请求XK sendApi data Exception ", e);
            // Every failure here, including a token login error, is rethrown as KDBizException
            // with a localized message. sendCallBackRequest's catch then turns it into an error
            // response.
            throw new KDBizException(String.format(ResManager.loadKDString("回调星空旗舰版系统失败，错误信息：%s", "ApiCallBackHelper_8", "imc-bdm-common", new Object[0]), e.getMessage()));
        }
    }

    /**
     * 获取token
     * @param fpyCallbackConfig
     * @return
     */
    private static String getFpyToken(Map<String, String> fpyCallbackConfig) {
        // A cached token under "imc_fpy_callback_token" is reused while it is non-blank. On a
        // miss, it logs in with the configured values and caches the result with the lifetime
        // argument 3600.
        String token = CacheHelper.get("imc_fpy_callback_token");
        if (StringUtils.isNotBlank(token)) {
            return token;
        } else {
            String configPrefix = "fpyiv_conifg_";
            String url = ImcConfigUtil.getValue(fpyCallbackConfig, configPrefix + "baseUrl", "baseUrl");
            String accountId = ImcConfigUtil.getValue(fpyCallbackConfig, configPrefix + "accountId", "accountId");
            String appId = ImcConfigUtil.getValue(fpyCallbackConfig, configPrefix + "appId", "appId");
            String appSecret = ImcConfigUtil.getValue(fpyCallbackConfig, configPrefix + "appSecret", "appSecret");
            String user = ImcConfigUtil.getValue(fpyCallbackConfig, configPrefix + "user", "user");
            String userType = ImcConfigUtil.getValue(fpyCallbackConfig, configPrefix + "userType", "userType");
            String fpyToken = IsmcToken.login(url, "", appId, appSecret, accountId, user, userType);
            CacheHelper.put("imc_fpy_callback_token", fpyToken, 3600);
            return fpyToken;
        }
    }

    public static Map<String, String> setRequestHeader(String callbackUrl) {
        // Parses the callback URL's query and sends a userPassword parameter as Basic
        // authorization. For example, "cb?a=1&userPassword=abc" gives the header "Basic YWJj".
        // With no query or no such parameter, the map is empty, and if the parameter repeats, the
        // last one wins.
        HashMap<String, String> paramMap = Maps.newHashMap();
        String[] split = callbackUrl.split("\\?");
        if (split.length > 1) {
            String paramsStr = split[1];
            String[] params = paramsStr.split("&");
            for (String param : params) {
                String[] split1 = param.split("=");
                if (split1.length > 1 && "userPassword".equals(split1[0])) {
                    String userPassword = split1[1];
                    paramMap.put("Authorization", "Basic " + Base64.encodeBase64String(userPassword.getBytes(StandardCharsets.UTF_8)));
                }
            }
        }
        return paramMap;
    }

    public static InvoiceVo invoiceDynamicConvert2InvoiceVo(DynamicObject invoice, String businessType) {
        // Copies the invoice fields into a new InvoiceVo and then adjusts the fields that differ
        // between invoice kinds and business types.
        InvoiceVo invoiceVo = DynamicObjectUtil.dynamicObject2Bean(InvoiceVo.class, invoice);
        DynamicObjectCollection items = invoice.getDynamicObjectCollection("items");
        if (CollectionUtils.isNotEmpty(items)) {
            List<InvoiceDetailVo> invoiceDetailList = new ArrayList<>(items.size());
            // Detail rows are numbered from 1 in collection order, so three items get 1, 2 and 3.
            // An empty or null collection leaves the detail list as the bean copy set it.
            int inx = 1;
            for (DynamicObject item : items) {

                InvoiceDetailVo invoiceDetail = DynamicObjectUtil.dynamicObject2Bean(InvoiceDetailVo.class, item);
                invoiceDetail.setDetailRowNo(inx);
                invoiceDetailList.add(invoiceDetail);
                inx++;
            }
            invoiceVo.setInvoiceDetail(invoiceDetailList);
        }
        // originalBillNo is filled only when a linked source bill has a special source type; see
        // getNormalOriginalBillNo.
        invoiceVo.setOriginalBillNo(getNormalOriginalBillNo(invoice));
        //设置原始发票状态
        invoiceVo.setOriginalInvoiceStatus(setOriginalInvoiceStatusByBusinessType(businessType));
        String invoiceType = invoice.getString("invoicetype");
        // fileType is "1" for all-electric invoices or OFD equipment, and "0" otherwise. Only the
        // "0" case with a non-blank file URL also copies that URL into the PDF URL.
        invoiceVo.setFileType(InvoiceUtils.isAllEInvoice(invoiceType) || EquipmentType.isOFDEquipment(invoice.getString("issuesource")) ?
            "1" : "0");
        if (!InvoiceUtils.isAllEInvoice(invoiceType) && !EquipmentType.isOFDEquipment(invoice.getString("issuesource")) && StringUtils.isNotBlank(invoiceVo.getInvoiceFileUrl())) {
            invoiceVo.setInvoicePdfFileUrl(invoiceVo.getInvoiceFileUrl());
        }
        // Red confirmation fields apply only to all-electric invoices.
        if (InvoiceUtils.isAllEInvoice(invoiceType)) {
            setRedConfirmInfo(invoice, invoiceVo);
        }

        String specialType = invoiceVo.getSpecialType();
        // A traveler list is built only when the collection is non-empty. The special type is then
        // rewritten by business type: invoice open keeps "E09", all-electric open uses "09", and
        // other types leave the value as copied.
        if ("E09".equals(specialType)) { //铁路电子客票
            DynamicObjectCollection travelerCollection = invoice.getDynamicObjectCollection("travelers");
            if (CollectionUtils.isNotEmpty(travelerCollection)) {
                List<BillTravelerItemVo> billTravelerItemList = new ArrayList<>(travelerCollection.size());
                for (DynamicObject travlerObject : travelerCollection) {
                    BillTravelerItemVo billTravelerItemVo = DynamicObjectUtil.dynamicObject2Bean(BillTravelerItemVo.class, travlerObject);
                    formatTravelDateMethod(billTravelerItemVo);
                    billTravelerItemList.add(billTravelerItemVo);
                }
                invoiceVo.setTravelerList(billTravelerItemList);
                invoiceVo.setVehicheVesselShipVoList(null);
                if (OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode().equals(businessType)) {
                    invoiceVo.setSpecialType("E09");
                } else if (OpenApiCallbackInterfaceCodeEnum.ALLE_INVOICE_OPEN.getCode().equals(businessType)) {
                    invoiceVo.setSpecialType("09");
                }
            }
        } else if ("E07".equals(specialType)){ // 车船税
            DynamicObjectCollection vehicheVesselShipCollection = invoice.getDynamicObjectCollection("vehichevesselships");
            if (CollectionUtils.isNotEmpty(vehicheVesselShipCollection)) {
                List<BillVehicheVesselShipVo> vehicheVesselShipVoList = new ArrayList<>(vehicheVesselShipCollection.size());
                for (DynamicObject vehicheVesselShipObject : vehicheVesselShipCollection) {
                    BillVehicheVesselShipVo billVehicheVesselShipVo = DynamicObjectUtil.dynamicObject2Bean(BillVehicheVesselShipVo.class, vehicheVesselShipObject);
                    // The three amounts are rounded to two decimals, half up; for example, 12.345
                    // becomes 12.35 and 12.344 becomes 12.34.
                    billVehicheVesselShipVo.setVehicleLateAmount(billVehicheVesselShipVo.getVehicleLateAmount().setScale(2, RoundingMode.HALF_UP));
                    billVehicheVesselShipVo.setVehicleVesselAmount(billVehicheVesselShipVo.getVehicleVesselAmount().setScale(2, RoundingMode.HALF_UP));
                    billVehicheVesselShipVo.setVehicleTotalAmount(billVehicheVesselShipVo.getVehicleTotalAmount().setScale(2, RoundingMode.HALF_UP));
                    vehicheVesselShipVoList.add(billVehicheVesselShipVo);
                }
                invoiceVo.setVehicheVesselShipVoList(vehicheVesselShipVoList);
                invoiceVo.setTravelerList(null);
                // As with travelers, invoice open keeps "E07" and all-electric open uses "07".
                if (OpenApiCallbackInterfaceCodeEnum.INVOICE_OPEN.getCode().equals(businessType)) {
                    invoiceVo.setSpecialType("E07");
                } else if (OpenApiCallbackInterfaceCodeEnum.ALLE_INVOICE_OPEN.getCode().equals(businessType)) {
                    invoiceVo.setSpecialType("07");
                }
            }
        } else {
            // Any other special type clears both lists, so neither appears in the callback.
            invoiceVo.setTravelerList(null);
            invoiceVo.setVehicheVesselShipVoList(null);
        }
        return invoiceVo;
    }

    private static void formatTravelDateMethod(BillTravelerItemVo billTravelerItemVo) {
        // Parses the travel date and formats it again, so the callback carries the date in
        // DateUtils' default format.
        String travelDate = billTravelerItemVo.getTravelDate();
        Date travel_date = DateUtils.stringToDate(travelDate);
        travelDate = DateUtils.format(travel_date);
        billTravelerItemVo.setTravelDate(travelDate);
    }

    private static void setRedConfirmInfo(DynamicObject invoice, InvoiceVo invoiceVo) {
        // The red bill number is set as soon as infocode is non-empty. The uuid and confirm status
        // are added only if a matching confirmation bill is found within the org's filter.
        String redBillNo = invoice.getString("infocode");
        Object orgIdObj = invoice.get("orgid");
        try {
            if (StringUtils.isNotEmpty(redBillNo)) {
                invoiceVo.setRedInfoBillNo(redBillNo);
                QFilter baseDataFilter = ImcBaseDataHelper.getRedConfirmFilter(orgIdObj);
                baseDataFilter.and("number", "=",redBillNo);
                DynamicObject redConfirmBill =
                    BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", String.join(",", "govuuid", "uploaddate", "confirmstatus"), baseDataFilter.toArray());
                if (redConfirmBill != null) {
                    invoiceVo.setGovRedConfirmBillUuid(redConfirmBill.getString("govuuid"));
                    invoiceVo.setRedConfirmBillStatus(redConfirmBill.getString("confirmstatus"));
                }
            }
        } catch (Exception e) {
            // Errors are only logged, so invoice conversion continues without the confirmation
            // details.
            LOGGER.error("设置红字确认单信息出现异常", e.getMessage(), e);
        }
    }

    public static String setOriginalInvoiceStatusByBusinessType(String businessType){
        // Invoice red maps to "3" and invoice cancel maps to "6". Every other business type gives
        // an empty string.
        String originalInvoiceStatus = "";
        if (OpenApiCallbackInterfaceCodeEnum.INVOICE_RED.getCode().equals(businessType)) {
            originalInvoiceStatus = "3";
        }else if (OpenApiCallbackInterfaceCodeEnum.INVOICE_CANCEL.getCode().equals(businessType)) {
            originalInvoiceStatus = "6";
        }
        return originalInvoiceStatus;
    }

    public static String getNormalOriginalBillNo(DynamicObject invoice) {
        // Collects the distinct source bill ids of the invoice. It returns "" when there are none,
        // or when none of those bills has a special source type; only then does it walk up the
        // bill relations.
        DynamicObject[] relations = getOriBillRelation(invoice);
        List<Long> billIds = Arrays.stream(relations).map(relation -> relation.getLong("sbillid"))
                .distinct().collect(Collectors.toList());
        if (CollectionUtils.isEmpty(billIds)) {
            return "";
        }
        DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill",
                "billsourcetype", new QFilter("id", "in", billIds).toArray());
        if (Arrays.stream(bills).noneMatch(bill -> OriginalBillConstant.isSpecialSourcType(bill.getString("billsourcetype")))) {
            return "";
        }
        return getNormalBillNo(bills);
    }

    private static String getNormalBillNo(DynamicObject[] bills) {
        // Walks upward through relation type "0" in sim_bill_relation, one level per call. It
        // stops at the first level where any bill has source type "A" and returns every billno of
        // that level joined with commas, including bills of other types. For example, X leads to Y
        // (type B), which leads to Z (type A), giving "Z"; a level with no upstream rows returns
        // "".
        QFilter qFilter = new QFilter("tbillid", "in", Arrays.stream(bills).map(DataEntityBase::getPkValue).toArray())
                .and("relationtype", "=", "0");
        DynamicObject[] billRelations = BusinessDataServiceHelper.load("sim_bill_relation", "sbillid", qFilter.toArray());
        List<Long> billIds = Arrays.stream(billRelations).map(relation -> relation.getLong("sbillid"))
                .distinct().collect(Collectors.toList());
        if (CollectionUtils.isEmpty(billIds)) {
            return "";
        }
        DynamicObject[] oriBills = BusinessDataServiceHelper.load("sim_original_bill",
                String.join(",", "billsourcetype", "billno"), new QFilter("id", "in", billIds).toArray());
        if (Arrays.stream(oriBills).anyMatch(oriBill -> "A".equals(oriBill.getString("billsourcetype")))) {
            return Arrays.stream(oriBills).map(oriBill -> oriBill.getString("billno")).collect(Collectors.joining(","));
        }
        return getNormalBillNo(oriBills);
    }
}
