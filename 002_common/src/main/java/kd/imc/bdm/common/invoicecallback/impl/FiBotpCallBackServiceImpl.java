/*
 * Writes an issued, cancelled or red-flushed invoice back to the receivable bills it came from.
 * For each business system accepted by support, callBack reloads the invoice and resolves which
 * source bill rows the invoice covers, with amounts, tax, quantity and from-currency values. It
 * takes these either from issued records stored in invsm_botp_callback_log or from
 * sim_bill_inv_relation records, where a deduction row is folded into the row above it. It then
 * follows the BOTP link-up nodes of those source rows to the upstream receivable rows and sends
 * one payload per invoice to a receivable business service. A CallBackProcessDto carries state
 * between the steps, so queryInvoiceItemRelation must run before pushedBillCallBack. On a
 * successful reply, the code calls a write-off service and stores a log row.
 */
package kd.imc.bdm.common.invoicecallback.impl;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.botp.runtime.BFRowId;
import kd.bos.entity.botp.runtime.BFRowLinkUpNode;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.imc.bdm.common.constant.FiBotpReplayEnum;
import kd.imc.bdm.common.constant.InvoiceStatus;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.constant.OpenApiCallbackInterfaceCodeEnum;
import kd.imc.bdm.common.dto.ArBillRelationExtensionDTO;
import kd.imc.bdm.common.dto.BillRelationDTO;
import kd.imc.bdm.common.dto.CallBackProcessDto;
import kd.imc.bdm.common.dto.CallbackLogVo;
import kd.imc.bdm.common.dto.FiBotpCallBackArBillItemVo;
import kd.imc.bdm.common.dto.FiBotpCallBackArBillVo;
import kd.imc.bdm.common.dto.FiBotpCallBackReplayVo;
import kd.imc.bdm.common.dto.FiBotpCallBackVo;
import kd.imc.bdm.common.enums.CacheKeyEnum;
import kd.imc.bdm.common.enums.CallBackLogTypeEnum;
import kd.imc.bdm.common.helper.AllEleAuthHelper;
import kd.imc.bdm.common.helper.BotpHelper;
import kd.imc.bdm.common.helper.CurrencyHelper;
import kd.imc.bdm.common.helper.ImcBaseDataHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.helper.RelationHelper;
import kd.imc.bdm.common.invoicecallback.AbstractInvoiceCallBackServiceImpl;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.openapi.CallbackResponseVo;
import kd.imc.bdm.common.util.DynamicObjectUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * Stateless apart from the entry key field; every call builds its own CallBackProcessDto, so
 * per-invoice state never leaks between callbacks.
 */
public class FiBotpCallBackServiceImpl extends AbstractInvoiceCallBackServiceImpl {

    /**
     * Entry key of the source bill rows whose upstream links are loaded in pushedBillCallBack; the
     * source detail ids of the relations must be row ids of this entry for any link to be found.
     */
    private String tgtEntryNumber = "sim_original_bill_item";

    /**
     * Columns for the fallback relation query in queryBillInvRelation; pushtype, sdetailid,
     * tdetailid, amount, tax and num are all read later by queryInvoiceItemRelation,
     * dealRelationArray and addDto.
     */
    private static final String SIM_BILL_RELATION_FIELDS = "id,sbillid,sdetailid,tbillid,tdetailid,amount,tax,num,pushtype";
    private static final Log LOGGER = LogFactory.getLog(FiBotpCallBackServiceImpl.class);
    /**
     * Config value under which a missing issued record in the callback log yields an empty list,
     * so the bill-invoice relation query is tried instead of failing.
     */
    private static final String QUERY_RELATION_WAY_SMART = "2";
    /**
     * Config value under which isQueryFromBillInvRelation returns true for every invoice, so only
     * fill-in callbacks still read the issued records.
     */
    private static final String QUERY_RELATION_WAY_BILL_INV_RELATION = "1";

    @Override
    public boolean support(CallbackLogVo callbackLogVo) {
        // Only these three codes are accepted; a null code matches none of the equals checks and
        // returns false.
        String businessSystemCode = callbackLogVo.getBusinessSystemCode();
        //应收单回调单据类型
        return "AR_FINARBILL".equals(businessSystemCode) || "财务应收单".equals(businessSystemCode) || "AR_BUSBILL".equals(businessSystemCode);
    }

    @Override
    public CallbackResponseVo callBack(CallbackLogVo callbackLogVo, DynamicObject invoice) {
       // Every Exception raised while building or sending the payload is turned into an error
       // response, so callers get a result object rather than an exception.
       try {
           // Only the number and code of the passed invoice are used; everything after works on a
           // fresh load with all properties.
           String invoiceNo = invoice.getString("invoiceno");
           String invoiceCode = invoice.getString("invoicecode");
           LOGGER.info(String.format("user:%s,FiBotpCallBackServiceImplCallBack发票号码：%s,发票代码：%s,业务系统：%s进入回调", RequestContext.get().getUserName(), invoiceNo, invoiceCode, callbackLogVo.getBusinessSystemCode()));
           invoice = useInvoiceWithPk(invoiceNo, invoiceCode);
           // The payload starts with the invoice's stored status and merge label; both can be
           // overridden below.
           FiBotpCallBackVo callBackVo = generateCallBackVo(invoice);
           CallBackProcessDto processDto = new CallBackProcessDto();
           processDto.setCallBackType(callbackLogVo.getCallbackType());
           processDto.setCallBackNo(callbackLogVo.getCallBackNo());
           // A cancel fill-in always sends status 6, while verificate and addBotpLog still receive
           // the stored status read below.
           if(OpenApiCallbackInterfaceCodeEnum.INVOICE_CANCEL_FILL_IN.getCode().equals(callbackLogVo.getBusinessType())){
               //作废回填时按作废状态回推
               callBackVo.setInvoiceStatus("6");
           }
           //查询开票申请单明细与发票的对应关系
           List<ArBillRelationExtensionDTO> billRelationDTOS = queryInvoiceItemRelation(invoice, processDto);

           String invoiceStatus = invoice.getString("invoicestatus");
           String issueType = invoice.getString("issuetype");
           LOGGER.info(String.format("invoiceNo:%s,invoiceStatus:%s,issueType:%s,firstRelation:%s", invoiceNo, invoiceStatus, issueType, JSONObject.toJSONString(billRelationDTOS)));
           if (null != billRelationDTOS && billRelationDTOS.size() > 0) {
               LOGGER.info("查找到关系");
               // noRelation stays null when setNoRelationValue was skipped or matched no case;
               // having found relations then counts as having a relation.
               if(null == processDto.getNoRelation()){
                   processDto.setNoRelation(false);
               }
               processDto.setInvoiceBillRelation(billRelationDTOS);
               pushedBillCallBack(invoice, callBackVo, billRelationDTOS, processDto);
               // A negative invoice amount also reports the original blue invoice code and number
               // with original status "3".
               if(invoice.getBigDecimal("invoiceamount").compareTo(BigDecimal.ZERO) < 0){
                   callBackVo.setOriInvoiceCode(invoice.getString("originalinvoicecode"));
                   callBackVo.setOriInvoiceNo(invoice.getString("originalinvoiceno"));
                   callBackVo.setOriInvoiceStatus("3");
               }
           } else {
               LOGGER.info("没有查找到关系");
               processDto.setNoRelation(true);
               // Throws when the blue invoice is missing or the red total is not the exact
               // negation of the blue total; the catches below turn that into an error response.
               noRelationCallBack(invoice, callBackVo, processDto);
           }
           // Must be set before dealFromData, which reads this flag to choose between swapping and
           // copying the from values.
           callBackVo.setFrom(processDto.getFrom());
           //回调过程中取到合并标签时，以该合并标签为准
           if(StringUtils.isNotBlank(processDto.getMergeLable())){
               callBackVo.setMergeLable(processDto.getMergeLable());
           }
           LOGGER.info("应收BOTP回推参数："+JSONObject.toJSONString(callBackVo));
           dealFromData(callBackVo);
           String responseStr = callBack(callbackLogVo, callBackVo);
           // Only a Success replay status counts as success; any other status returns the
           // service's error message with the fail code.
           FiBotpCallBackReplayVo response = JSONObject.parseObject(responseStr, FiBotpCallBackReplayVo.class);
           if(FiBotpReplayEnum.Success == response.getReplayStatus()){
               // Write-off and logging run only after a successful write-back, and both catch
               // their own exceptions, so neither can turn this success into a failure.
               verificate(invoiceStatus,issueType,processDto);
               //回写成功后插入日志表
               addBotpLog(invoiceStatus,JSONObject.toJSONString(callBackVo),invoice);
               return CallbackResponseVo.valueOfSuccess(responseStr, FiBotpReplayEnum.Success.getStatus());
           }else {
               return CallbackResponseVo.valueOfError(String.valueOf(FiBotpReplayEnum.fail.getCode()), response.getErrorMsg());
           }
           
       } catch (MsgException msgException) {
            // MsgException carries its own error text, which is returned to the caller in place of
            // the generic exception message.
            LOGGER.error("回写应收业务处理失败:" + msgException.getErrorMsg(), msgException);
            return CallbackResponseVo.valueOfError(String.valueOf(FiBotpReplayEnum.fail.getCode()), msgException.getErrorMsg());
        } catch (Exception e) {
            // This also catches the KDBizException thrown for partial red flushes and for missing
            // relations.
            LOGGER.error("回写应收业务处理失败:" + e.getMessage(), e);
            return CallbackResponseVo.valueOfError(String.valueOf(FiBotpReplayEnum.fail.getCode()), e.getMessage());
        } catch (Throwable t) {
           // Throwables that are not Exceptions are logged and rethrown rather than converted into
           // a response.
           LOGGER.error("回写应收业务处理失败:" + t.getMessage(), t);
           throw t;
       }
    }

    private void dealFromData(FiBotpCallBackVo callBackVo) {
        // True means the from values are swapped into the main influence fields; false means the
        // main values are copied into the from fields, so the receiver always gets both sets.
        if (callBackVo.getFrom()) {
            convertCallBackVo(callBackVo);
            LOGGER.info("应收BOTP回推外币转化后的参数："+JSONObject.toJSONString(callBackVo));
        } else {
            fillFromData(callBackVo);
        }

    }

    /**
     * Saves the sent payload under the real invoice code and number with business "0";
     * useOriginalIssuedRelation reads this entity by a merge key instead. A failed save is only
     * logged.
     */
    public void addBotpLog(String invoiceStatus,String paramJson,DynamicObject invoice) {
        try {
            DynamicObject log = BusinessDataServiceHelper.newDynamicObject("invsm_botp_callback_log");
            log.set("invoicecode", invoice.getString("invoicecode"));
            log.set("invoiceno", invoice.getString("invoiceno"));
            log.set("createtime", new Date());
            log.set("business", "0");
            log.set("param_tag", paramJson);
            log.set("invoicestatus",invoiceStatus);
            ImcSaveServiceHelper.save(log);
        } catch (Exception e) {
            LOGGER.error("addBotpLogFail"+e.getMessage(), e);
        }
    }

    /**
     * 红冲蓝票，作废自动冲销
     */
    private void verificate(String invoiceStatus,String issueType ,CallBackProcessDto processDto){
        try {
            // In the no-relation path this list is the original blue invoice's relations set by
            // noRelationCallBack. Source bill ids pass through a set, e.g. rows for bills 10, 10,
            // 11 give [10, 11] in set order.
            List<ArBillRelationExtensionDTO> invoiceBillRelation = processDto.getInvoiceBillRelation();
            ArrayList<Long> billPks = new ArrayList<>(invoiceBillRelation.stream().map(BillRelationDTO::getsBillId).collect(Collectors.toSet()));
            Map<String, List<Long>> unVerfyByOp = new HashMap<>(8);

            String key;
            // Key choice: without own relations, a cancelled non-blue invoice sends nothing, a
            // cancelled blue invoice sends billcancel and any other status billred; with
            // relations, status 6 sends billcancel and anything else billopen.
            if (processDto.isNoRelation()) {
                //无关系时红票作废不需要自动冲销
                if("6".equals(invoiceStatus)){
                    if(!IssueType.BLUE_INVOICE.getTypeCode().equals(issueType)){
                        LOGGER.info("红票作废，不调用冲销");
                        return;
                    }
                    key = "billcancel";
                }else {
                    key = "billred";
                }
            } else {
                if ("6".equals(invoiceStatus)) {
                    //正常开票中作废
                    key = "billcancel";
                } else {
                    //正常开票中非作废
                    key = "billopen";
                }
            }
            // Exactly one key is sent, mapped to every source bill id.
            unVerfyByOp.put(key, billPks);

            LOGGER.info("核销接口参数："+JSONObject.toJSONString(unVerfyByOp));
            // The payload is JSON such as {"billopen":[10,11]}; the return value is ignored and an
            // exception is logged at info level only.
            DispatchServiceHelper.invokeBizService("fi", "ar", "SimtoArVerifyByOpService", "simAndArVerifyByOp", new Object[] { JSONObject.toJSONString(unVerfyByOp) });
        } catch (Exception e) {
            LOGGER.info("冲销失败:"+e.getMessage(),e);
        }
    }

    /**
     * AR_BUSBILL goes to updateBusArBill; every other accepted code, including both financial
     * receivable codes, goes to updateFinArBill. Both return a JSON string that the caller parses.
     */
    private String callBack(CallbackLogVo callbackLogVo, FiBotpCallBackVo callBackVo) {
        String systemCode = callbackLogVo.getBusinessSystemCode();
        String responseStr;
        switch (systemCode) {
            case "AR_BUSBILL":
                responseStr = (String) DispatchServiceHelper.invokeBizService("fi", "ar", "updateBusArBill", "updateBusArBill", new Object[]{JSONObject.toJSONString(callBackVo)});
                break;
            default :
                responseStr = (String) DispatchServiceHelper.invokeBizService("fi", "ar", "updateFinArBill", "updateFinArBill", new Object[]{JSONObject.toJSONString(callBackVo)});
                break;
        }
        return responseStr;
    }

    /**
     * Without a from-currency, each row's from values mirror its main values; an influence amount
     * of 90 gives an influence-from amount of 90.
     */
    private void fillFromData(FiBotpCallBackVo callBackVo) {
        List<FiBotpCallBackArBillVo> ars = callBackVo.getArs();
        for (FiBotpCallBackArBillVo billVo : ars) {
            List<FiBotpCallBackArBillItemVo> items = billVo.getArItems();
            for (FiBotpCallBackArBillItemVo item : items) {
                item.setInfluenceFromAmount(item.getInfluenceAmount());
                item.setInfluenceFromTaxAmount(item.getInfluenceAmountIncludeTax());
                item.setInfluenceFromTax(item.getInfluencetax());
            }

        }
    }

    /**
     * Swaps the three main influence values with the three from values on every row; quantity is
     * not touched. A row with amount 100 and from amount 14.16 leaves with amount 14.16 and from
     * amount 100.
     */
    public void convertCallBackVo(FiBotpCallBackVo callBackVo) {
        List<FiBotpCallBackArBillVo> ars = callBackVo.getArs();
        for (FiBotpCallBackArBillVo ar : ars) {
            List<FiBotpCallBackArBillItemVo> arItems = ar.getArItems();
            for (FiBotpCallBackArBillItemVo arItem : arItems) {
                // The from values are read first, because the setters below overwrite them before
                // they are moved into the main fields.
                BigDecimal influenceTax = arItem.getInfluenceFromTax();
                BigDecimal influenceAmount = arItem.getInfluenceFromAmount();
                BigDecimal influenceTaxAmount = arItem.getInfluenceFromTaxAmount();
                arItem.setInfluenceFromAmount(arItem.getInfluenceAmount());
                arItem.setInfluenceFromTax(arItem.getInfluencetax());
                arItem.setInfluenceFromTaxAmount(arItem.getInfluenceAmountIncludeTax());
                arItem.setInfluencetax(influenceTax);
                arItem.setInfluenceAmount(influenceAmount);
                arItem.setInfluenceAmountIncludeTax(influenceTaxAmount);
            }
        }
    }

    private DynamicObject useInvoiceWithPk(String invoiceNo, String invoiceCode) {
        // Matches on code and number together; an invoice with an empty code is found only if
        // stored that way.
        QFilter allFilter =
            new QFilter("invoicecode", "=", invoiceCode).and(new QFilter("invoiceno", "=", invoiceNo));
        DynamicObject[] array =
            BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), allFilter.toArray());
        // No match raises MsgException, which becomes an error response; with several matches, the
        // first loaded record is used.
        if (array.length == 0) {
            throw new MsgException(
                ResManager.loadKDString("没有查到该发票，回调失败", "FiBotpCallBackServiceImpl_9", "imc-bdm-common"));
        }
        return array[0];
    }

    /**
     * 没有查到关系时，按原蓝票的关系重新组装回调参数。
     */
    private void noRelationCallBack(DynamicObject invoice, FiBotpCallBackVo callBackVo, CallBackProcessDto processDto) {
        String invoiceCode = invoice.getString("invoicecode");
        String invoiceNo = invoice.getString("invoiceno");
        String issueType = invoice.getString("issuetype");
        String invoiceStatus = invoice.getString("invoicestatus");
        String oriInvoiceCode = invoice.getString("originalinvoicecode");
        String oriInvoiceNo = invoice.getString("originalinvoiceno");

        // Looks up the blue invoice through the red invoice's original code and number.
        QFilter allFilter =
            new QFilter("invoicecode", "=", oriInvoiceCode).and(new QFilter("invoiceno", "=", oriInvoiceNo));
        DynamicObject[] oriBlueInvoice =
            BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), allFilter.toArray());
        if (oriBlueInvoice.length == 0) {
            throw new MsgException(String.format(ResManager.loadKDString(
                "发票代码：%1$s，发票号码：%2$s,对应的蓝票没有找到", "FiBotpCallBackServiceImpl_15", "imc-bdm-common"), invoiceCode, invoiceNo));
        }
        // Full red flush is detected by numeric equality of the negated blue total and the red
        // total. compareTo ignores scale, so a blue total of 113.00 matches a red total of -113,
        // while a red total of -100 goes to the else branch.
        if (oriBlueInvoice[0].getBigDecimal("totalamount").negate()
            .compareTo(invoice.getBigDecimal("totalamount")) == 0) {
            // 整单红冲：使用原蓝票的关系
            List<ArBillRelationExtensionDTO> oriBlueRelation = queryInvoiceItemRelation(oriBlueInvoice[0], processDto);
            processDto.setInvoiceBillRelation(oriBlueRelation);
            pushedBillCallBack(oriBlueInvoice[0], callBackVo, oriBlueRelation, processDto);
            callBackVo.setOriInvoiceCode(oriInvoiceCode);
            callBackVo.setOriInvoiceNo(oriInvoiceNo);
            //红票作废时，原蓝票恢复正常
            if("6".equals(invoiceStatus)){
                callBackVo.setOriInvoiceStatus("0");
                callBackVo.setInvoiceStatus("6");
            }
            // For a normal red invoice, every value built from the blue relations has its sign
            // flipped, this invoice is sent with status 0 and the original with status 3.
            if(InvoiceStatus.isNormalInvIncludePartRed(invoiceStatus)){
                callBackVo.setOriInvoiceStatus("3");
                callBackVo.setInvoiceStatus("0");
                negateAllNum(callBackVo);
            }
        } else {
            // Partial red flush is rejected: issuetype "1" with status "0" or "6" gets its own
            // message, and any other combination gets the generic no-relation message.
            if("1".equals(issueType) && "0".equals(invoiceStatus)){
                throw new KDBizException(ResManager.loadKDString("应收单部分红冲回调暂不支持", "FiBotpCallBackServiceImpl_11", "imc-bdm-common"));

            }else if("1".equals(issueType) && "6".equals(invoiceStatus)){
                throw new KDBizException(ResManager.loadKDString("对应收单部分红冲的发票进行作废回调暂不支持", "FiBotpCallBackServiceImpl_12", "imc-bdm-common"));
            }
            throw new KDBizException(ResManager.loadKDString("没有查询到关系", "FiBotpCallBackServiceImpl_13", "imc-bdm-common"));
        }
    }

    /**
     * Flips the sign of all seven values on every row, quantity included; each must be non-null,
     * since negate is called without a check.
     */
    public void negateAllNum(FiBotpCallBackVo callBackVo) {
        List<FiBotpCallBackArBillVo> ars = callBackVo.getArs();
        for (FiBotpCallBackArBillVo ar : ars) {
            List<FiBotpCallBackArBillItemVo> items = ar.getArItems();
            for (FiBotpCallBackArBillItemVo item : items) {
                item.setInfluenceAmountIncludeTax(item.getInfluenceAmountIncludeTax().negate());
                item.setInfluenceAmount(item.getInfluenceAmount().negate());
                item.setInfluencetax(item.getInfluencetax().negate());
                item.setInfluenceNum(item.getInfluenceNum().negate());
                //外币
                item.setInfluenceFromTax(item.getInfluenceFromTax().negate());
                item.setInfluenceFromAmount(item.getInfluenceFromAmount().negate());
                item.setInfluenceFromTaxAmount(item.getInfluenceFromTaxAmount().negate());

            }
        }
    }

    private void pushedBillCallBack(DynamicObject invoice, FiBotpCallBackVo callBackVo,
            List<ArBillRelationExtensionDTO> billRelationDTOS, CallBackProcessDto processDto) {
        ArrayList<Long> itemPks = new ArrayList<>();
        ArrayList<Long> billPks = new ArrayList<>();
        // This map from processDto also acts as a cache of source bills in createNewArItemVo,
        // which adds bills it has to load itself.
        Map<Object, DynamicObject> billPkMap = processDto.getBillPkMap();
        HashMap<String, ArBillRelationExtensionDTO> relationMap = new HashMap<>();
        for (ArBillRelationExtensionDTO billRelation : billRelationDTOS) {
            itemPks.add(billRelation.getsDetailId());
            billPks.add(billRelation.getsBillId());
            // The key is a plain string join of bill id and detail id, e.g. bill 12 and detail 345
            // give "12345"; createNewArItemVo builds the same key from the link node's row id.
            relationMap.put(billRelation.getsBillId()+""+billRelation.getsDetailId(), billRelation);
        }

        LOGGER.info(String.format("billPks:%s,billItemPks:%s", JSONObject.toJSONString(billPks), itemPks));
        // For each source bill row, this loads its link node. The upstream nodes returned by
        // getSNodes are the receivable rows, whose bill and entry ids become arBillPk and entryPk.
        List<BFRowLinkUpNode> bfRowLinkUpNodes = BFTrackerServiceHelper.loadLinkUpNodes("sim_original_bill", tgtEntryNumber,
            billPks.toArray(new Long[0]), itemPks.toArray(new Long[0]), OperateOption.create());
        LOGGER.info("queryRelationsSize:" + bfRowLinkUpNodes.size());

        // One FiBotpCallBackArBillVo per receivable bill id, each collecting its item rows across
        // all link nodes.
        HashMap<Long, FiBotpCallBackArBillVo> arBillMap = new HashMap<>();
        for (BFRowLinkUpNode node : bfRowLinkUpNodes) {
            Map<BFRowId, BFRowLinkUpNode> sNodes = node.getSNodes();
            for (Map.Entry<BFRowId, BFRowLinkUpNode> entry : sNodes.entrySet()) {
                createNewArItemVo(invoice, arBillMap, entry, node, relationMap, billPkMap, processDto);
            }
        }
        // The order of receivable bills in the payload follows HashMap iteration, not link order.
        List<FiBotpCallBackArBillVo> arBillVos = new ArrayList<>(arBillMap.values());
        callBackVo.setArs(arBillVos);
    }
    
    private List<ArBillRelationExtensionDTO> useOriginalIssuedRelation(DynamicObject invoice,CallBackProcessDto process) {
        String invoiceStatus = invoice.getString("invoicestatus");
        // A cancelled invoice asks BotpHelper for the negated merge key, so cancel and issue look
        // up different stored records.
        boolean needNegate = "6".equals(invoiceStatus);
        String mergeKey = BotpHelper.getMergeKey(invoice, needNegate);
        // A fill-in callback replaces the key with one built from code, number and callback
        // number.
        if (CallBackLogTypeEnum.fillin.getValue().equals(process.getCallBackType())) {
            //回填时使用回填编号生成合并键
            mergeKey = BotpHelper.getFillInMergeKey(invoice.getString("invoicecode"),
                invoice.getString("invoiceno"), process.getCallBackNo());
        }
        // The stored records are matched by putting the merge key into the invoiceno column.
        DynamicObject[] array =
            BusinessDataServiceHelper.load("invsm_botp_callback_log", PropertieUtil.getAllPropertiesSplitByComma("invsm_botp_callback_log"), new QFilter("invoiceno", "=", mergeKey).toArray());
        // With config value "2", an empty list makes queryInvoiceItemRelation fall back to
        // sim_bill_inv_relation; with any other value, the missing record is an error.
        if (array.length == 0) {
            String value = ImcConfigUtil.getValue(CacheKeyEnum.SIM_CALL_BACK_AR_BILL_FROM_BILL_INV_RELATION);
            if(QUERY_RELATION_WAY_SMART.equals(value)){
                return new ArrayList<>();
            }
            throw new KDBizException(ResManager.loadKDString("没有查询到开票申请单记录的已开关系", "FiBotpCallBackServiceImpl_16", "imc-bdm-common"));
        }
        // Only the first matching row is read; its param_tag must hold a JSON array of relation
        // DTOs.
        String param = array[0].getString("param_tag");
        return JSONObject.parseArray(param,ArBillRelationExtensionDTO.class);
    }

    /**
     * Starts the payload with identity, status, merge label and issue time only; the receivable
     * rows are added later by pushedBillCallBack.
     */
    private FiBotpCallBackVo generateCallBackVo(DynamicObject invoice) {
        FiBotpCallBackVo callBackVo = new FiBotpCallBackVo();
        callBackVo.setInvoiceCode(invoice.getString("invoicecode"));
        callBackVo.setInvoiceNo(invoice.getString("invoiceno"));
        callBackVo.setInvoiceStatus(invoice.getString("invoicestatus"));
        callBackVo.setMergeLable(invoice.getString("mergelable"));
        callBackVo.setIssueDate(invoice.getDate("issuetime"));
        return callBackVo;
    }

    private void createNewArItemVo(DynamicObject invoice, HashMap<Long, FiBotpCallBackArBillVo> arBillMap,
        Map.Entry<BFRowId, BFRowLinkUpNode> entry, BFRowLinkUpNode node, HashMap<String, ArBillRelationExtensionDTO> relationMap,
        Map<Object,DynamicObject> originalBillsMap,CallBackProcessDto processDto) {
        // node's row id is the source bill row; entry's key is the upstream receivable row linked
        // to it.
        BFRowId rowId = node.getRowId();
        Long tgtBillId = rowId.getBillId();
        Long tgtEntryId = rowId.getEntryId();
        // Bills missing from the map are loaded with only closestatus, which is the only field
        // read from this map later.
        if (!originalBillsMap.containsKey(tgtBillId)) {
            DynamicObject[] array =
                BusinessDataServiceHelper.load("sim_original_bill", "closestatus", new QFilter("id", "=", tgtBillId).toArray());
            if (array.length > 0) {
                originalBillsMap.put(tgtBillId, array[0]);
            }
        }
        // A missing key yields null, and fillInArItemVo then fails when it reads the amounts.
        ArBillRelationExtensionDTO billRelationDTO = relationMap.get(tgtBillId+""+tgtEntryId);
        BFRowId key =  entry.getKey();
        Long arBillPk =  key.getBillId();
        Long entryId1 = key.getEntryId();
        List<FiBotpCallBackArBillItemVo> arBillItems;
        // Reuses the item list of an already-seen receivable bill; otherwise creates the bill
        // entry with an empty list that later calls append to.
        if (arBillMap.containsKey(arBillPk)) {
            FiBotpCallBackArBillVo fiBotpCallBackArBillVo = arBillMap.get(arBillPk);
            arBillItems = fiBotpCallBackArBillVo.getArItems();
        }else {
            FiBotpCallBackArBillVo fiBotpCallBackArBillVo = new FiBotpCallBackArBillVo();
            arBillMap.put(arBillPk, fiBotpCallBackArBillVo);
            fiBotpCallBackArBillVo.setArBillPk(arBillPk);
            arBillItems = new ArrayList<>();
            fiBotpCallBackArBillVo.setArItems(arBillItems);
        }
        // One item per source row and upstream row pair, so a source row linked from two
        // receivable rows yields two items carrying the same relation amounts.
        FiBotpCallBackArBillItemVo arItem = new FiBotpCallBackArBillItemVo();
        arBillItems.add(arItem);
        fillInArItemVo(invoice, originalBillsMap, tgtBillId, billRelationDTO, entryId1,arItem,processDto);
    }

    private void fillInArItemVo(DynamicObject invoice, Map<Object, DynamicObject> originalBillsMap, Long tgtBillId,
        ArBillRelationExtensionDTO billRelationDTO, Long entryId1, FiBotpCallBackArBillItemVo arItem,
        CallBackProcessDto processDto) {
        arItem.setEntryPk(entryId1);
        String invoiceStatus = invoice.getString("invoicestatus");
        boolean needNegate= "6".equals(invoiceStatus);
        // Relations read from the issued log are never negated here; the key used to find them was
        // already chosen with the same cancel flag.
        if (Boolean.TRUE.equals(processDto.getFromBillIssueRelation())) {
            needNegate = false;
        }
        arItem.setInfluenceNum(needNegate ? billRelationDTO.getNum().negate() : billRelationDTO.getNum());
        DynamicObject originalBill = originalBillsMap.get(tgtBillId);
        // closestatus "1" marks the row closed; when the bill could not be loaded, the closed flag
        // is left unset.
        if(originalBill != null){
            arItem.setClosed("1".equals(originalBill.get("closestatus")));
        }
        arItem.setInfluenceAmount(needNegate ? billRelationDTO.getAmount().negate() : billRelationDTO.getAmount());
        arItem.setInfluencetax(needNegate ? billRelationDTO.getTax().negate() : billRelationDTO.getTax());
        // Built from the unsigned relation values and negated after, e.g. amount 100 and tax 13
        // give 113, sent as -113 for a cancelled invoice.
        BigDecimal amountIncludeTax = billRelationDTO.getAmount().add(billRelationDTO.getTax());
        BigDecimal fromTaxAmount = billRelationDTO.getFromTaxAmount();
        BigDecimal fromTax = billRelationDTO.getFromTax();
        BigDecimal fromAmount = billRelationDTO.getFromAmount();
        arItem.setInfluenceAmountIncludeTax(needNegate ? amountIncludeTax.negate() : amountIncludeTax);
        // From values follow the same sign rule as the main values and are passed through as found
        // on the relation.
        arItem.setInfluenceFromTax(needNegate ? fromTax.negate() : fromTax);
        arItem.setInfluenceFromAmount(needNegate ? fromAmount.negate() : fromAmount);
        arItem.setInfluenceFromTaxAmount(needNegate ? fromTaxAmount.negate() : fromTaxAmount);
    }


    public List<ArBillRelationExtensionDTO> queryInvoiceItemRelation(DynamicObject invoice, CallBackProcessDto process) {
       // Issued records are tried when the config does not route this invoice to the relation
       // entity, and always for fill-in callbacks.
       if(!isQueryFromBillInvRelation(invoice) || CallBackLogTypeEnum.fillin.getValue().equals(process.getCallBackType())){
           // The noRelation flag is set only on this path; invoices routed to the relation entity
           // keep it null.
           setNoRelationValue(invoice,process);
           List<ArBillRelationExtensionDTO> billRelations = useOriginalIssuedRelation(invoice, process);
           // An empty list is possible here only under config value "2"; control then falls
           // through to the relation entity below.
           if(billRelations.size() > 0){
               LOGGER.info("arRelationFrom:OriginalBillIssuedInfo");
               Set<Long> billPks =
                   billRelations.stream().map(BillRelationDTO::getsBillId).collect(Collectors.toSet());
               // Loads every source bill named by the stored relations so the later steps can read
               // them from process.
               QFilter pkFilter = new QFilter("id", "in", billPks);
               DynamicObject[] bills =
                   BusinessDataServiceHelper.load("sim_original_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_original_bill", true), pkFilter.toArray());
               HashMap<Object, DynamicObject> billPkMap = new HashMap<>();
               for (DynamicObject bill : bills) {
                   billPkMap.put(bill.getPkValue(), bill);
               }
               process.setBillPkMap(billPkMap);
               process.setFromBillIssueRelation(true);
               // The from flag and merge label come from the first stored relation only, and the
               // merge label overrides the invoice's own label in callBack.
               process.setFrom(billRelations.get(0).getFrom());
                if(StringUtils.isNotBlank(billRelations.get(0).getMergeLabel())){
                    process.setMergeLable(billRelations.get(0).getMergeLabel());
                }
               return billRelations;
           }
       }
       LOGGER.info("arRelationFrom:BillInvRelation");
        ArrayList<ArBillRelationExtensionDTO> relationResult = new ArrayList<>();
        // Returns the relations of a red confirm bill, a red info form or the invoice itself, in
        // that order of preference.
        DynamicObject[] array = queryBillInvRelation(invoice);
        if (null == array || array.length == 0) {
            //没有关系时返回空
            return relationResult;
        }
        HashMap<Long, ArBillRelationExtensionDTO> oriItemPkRelation = new HashMap<>();
        HashSet<Object> sbillPks = new HashSet<>();
        HashMap<String,DynamicObject> relationMap = new HashMap<>();
        // After merging, each source and target detail pair appears once and sbillPks holds every
        // source bill id.
        dealRelationArray(array,sbillPks,relationMap);
        array = relationMap.values().toArray(new DynamicObject[0]);
        // 只需要校验第一条就知道是不是push生单
        boolean isPushRelate = "-1".equalsIgnoreCase(array[0].getString("pushtype"));
        QFilter filter = new QFilter("id", "in", sbillPks.toArray(new Object[0]));
        DynamicObject[] bills =
            BusinessDataServiceHelper.load("sim_original_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_original_bill", true), filter.toArray());
        // Push-created relations are rebuilt from the bill rows themselves rather than from the
        // relation amounts.
        if (isPushRelate) {
            relationResult = createRelationFromBill(array, bills,process);
            return relationResult;
        }
        
        boolean isFrom = false;
        // The currency and precision come from the first loaded bill only; with no bills, from
        // stays false and precision keeps its earlier value.
        if (bills.length > 0) {
            DynamicObject currency = bills[0].getDynamicObject("fromcurr");
           if (CurrencyHelper.isFrom(currency)) {
               isFrom = true;
           }
            int amtPrecision = currency.getInt("amtprecision");
            process.setAmtValue(amtPrecision);
        }
        process.setFrom(isFrom);
        // Must run before addDto, which reads the item map and amount precision from process.
        fillInfoFromRelationDto(bills, process);
        for (DynamicObject object : array) {
            addDto(relationResult, oriItemPkRelation, object,process);
        }
        LOGGER.info("发票管理的开票申请单明细："+JSONObject.toJSONString(oriItemPkRelation.keySet()));

        DynamicObjectCollection items = invoice.getDynamicObjectCollection("items");
        // Invoice rows with rowtype "1" are counted here only to decide whether the deduction
        // regrouping below is needed.
        ArrayList<Long> deductionPks = queryInvoiceDeductionPks(items);
        if (deductionPks.size() == 0) {
            //没有扣减行直接返回
            return relationResult;
        }
        ArrayList<ArBillRelationExtensionDTO> changedRelation = new ArrayList<>();
        // changedRelation starts with the relations whose source row is not a deduction row.
        addBlueRelation(relationResult,changedRelation,deductionPks, process);
        HashSet<Object> billZkSet = process.getBillZkSet();
        // Each relation on a deduction row is moved onto the row above it. Example: row 1 has
        // amount 100 and tax 13, row 2 is a deduction with amount -10 and tax -1.30; the copy for
        // row 2 gets detail id 1, and merging later gives amount 90 and tax 11.70.
        for (ArBillRelationExtensionDTO relationDto : relationResult) {
            if (billZkSet.contains(relationDto.getsDetailId())) {
               Long originalPk = relationDto.getsBillId();
               Long originalDetailPk = relationDto.getsDetailId();
               HashMap<Object, Object> zkRelationMap = process.getBillZkRelation();
               // The link map holds both directions; for a deduction row id it returns the
               // preceding row id.
               Long deducatedPk = (Long)zkRelationMap.get(originalDetailPk);
               ArBillRelationExtensionDTO deducatedRelationDto = new ArBillRelationExtensionDTO();
               deducatedRelationDto.setsBillId(originalPk);
               deducatedRelationDto.setsDetailId(deducatedPk);
               deducatedRelationDto.setTax(relationDto.getTax());
               deducatedRelationDto.setAmount(relationDto.getAmount());
               deducatedRelationDto.setNum(relationDto.getNum());
               deducatedRelationDto.setFromAmount(relationDto.getFromAmount());
                deducatedRelationDto.setFromTax(relationDto.getFromTax());
                deducatedRelationDto.setFromTaxAmount(relationDto.getFromTaxAmount());
               // oriItemPkRelation is keyed by source detail id, so this is the deduction row's
               // own DTO, and its values are recorded as the deducted amounts.
               ArBillRelationExtensionDTO deducationRelationDto = oriItemPkRelation.get(originalDetailPk);
               deducatedRelationDto.setDeducatedRow(Boolean.TRUE);
               deducatedRelationDto.setDeducatedAmount(deducationRelationDto.getAmount());
               deducatedRelationDto.setDeducatedTax(deducationRelationDto.getTax());
               deducatedRelationDto.setDeducatedFromAmt(deducationRelationDto.getFromAmount());
               deducatedRelationDto.setDeducatedFromTax(deducationRelationDto.getFromTax());
               deducatedRelationDto.setDeducatedFromTaxAmt(deducationRelationDto.getFromTaxAmount());
               changedRelation.add(deducatedRelationDto);
            }
        }
        //按源明细合并关系
        HashMap<Long, ArBillRelationExtensionDTO> sDetailIdRelationMap = new HashMap<>();
        // Merges by source detail id, summing quantity, amount, tax, from values and deducted from
        // values; the first DTO seen for a row receives the totals.
        for (ArBillRelationExtensionDTO dto : changedRelation) {
            if(sDetailIdRelationMap.containsKey(dto.getsDetailId())){
                ArBillRelationExtensionDTO oriDto = sDetailIdRelationMap.get(dto.getsDetailId());
                oriDto.setNum(oriDto.getNum().add(dto.getNum()));
                oriDto.setAmount(oriDto.getAmount().add(dto.getAmount()));
                oriDto.setTax(oriDto.getTax().add(dto.getTax()));
                oriDto.setDeducatedFromTax(oriDto.getDeducatedFromTax().add(dto.getDeducatedFromTax()));
                oriDto.setDeducatedFromTaxAmt(oriDto.getDeducatedFromTaxAmt().add(dto.getDeducatedFromTaxAmt()));
                oriDto.setDeducatedFromAmt(oriDto.getDeducatedFromAmt().add(dto.getDeducatedFromAmt()));
                oriDto.setFromTaxAmount(oriDto.getFromTaxAmount().add(dto.getFromTaxAmount()));
                oriDto.setFromTax(oriDto.getFromTax().add(dto.getFromTax()));
                oriDto.setFromAmount(oriDto.getFromAmount().add(dto.getFromAmount()));
            }else {
                sDetailIdRelationMap.put(dto.getsDetailId(), dto);
            }
        }
        // Order follows HashMap iteration over source detail ids.
        return new ArrayList<>(sDetailIdRelationMap.values());
    }

    private void setNoRelationValue(DynamicObject invoice, CallBackProcessDto process) {
        // Only red invoices are checked; for any other issue type, noRelation stays as it was.
        if(IssueType.RED_INVOICE.getTypeCode().equals(invoice.getString("issuetype"))){
            long orgId = DynamicObjectUtil.getDynamicObjectLongValue(invoice.get("orgid"));
            String infoCode = invoice.getString("infocode");
            // For an ordinary-type invoice, noRelation is true only when no relation row has this
            // invoice's id as target.
            if (InvoiceUtils.isNormalInvoice(invoice.getString("invoicetype"))) {
                DynamicObject[] relations =
                    BusinessDataServiceHelper.load("sim_bill_inv_relation", "id", new QFilter("tbillid", "=", invoice.getLong("id")).toArray());
                if(relations.length == 0){
                    process.setNoRelation(true);
                }else {
                    process.setNoRelation(false);
                }
            }
            if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) {
                // Red confirm bills are matched by the org filter from ImcBaseDataHelper and by
                // number equal to the invoice's infocode.
                QFilter redConfirmFilter = ImcBaseDataHelper.getRedConfirmFilter(orgId).and("number", "=", infoCode);
                DynamicObject[] redConfirms = BusinessDataServiceHelper.load("sim_red_confirm_bill", "source", redConfirmFilter.toArray());
                if (redConfirms.length > 0) {
                    String source = redConfirms[0].getString("source");
                    // A confirm with source "10" always counts as related; any other source counts
                    // as related only when a relation row targets the confirm bill's id.
                    if (!"10".equals(source) && !QueryServiceHelper.exists("sim_bill_inv_relation",
                        new QFilter("tbillid", "=", redConfirms[0].getLong("id")).toArray())) {
                        process.setNoRelation(true);
                    }else {
                        process.setNoRelation(false);
                    }
                }
            }
            if (InvoiceUtils.isSpecialInvoice(invoice.getString("invoicetype"))) {
                QFilter filter = new QFilter("org", "=", orgId).and("infocode", "=", infoCode);
                DynamicObject[] infos =
                    BusinessDataServiceHelper.load("sim_red_info", "infosource", filter.toArray());
                // Same rule for special invoices, using the red info form's infosource and id;
                // when no form is found, the flag is left unchanged.
                if (infos.length > 0) {
                    if (!"10".equals(infos[0].getString("infosource")) && !QueryServiceHelper.exists(
                        "sim_bill_inv_relation", new QFilter("tbillid", "=", infos[0].getLong("id")).toArray())) {
                        process.setNoRelation(true);
                    }else {
                        process.setNoRelation(false);
                    }
                }
            }
        }
    }

    private boolean isQueryFromBillInvRelation(DynamicObject invoice) {
            String systemSource = invoice.getString("systemsource");
            // Config value "1" routes every invoice to the relation entity.
            if(QUERY_RELATION_WAY_BILL_INV_RELATION.equals(ImcConfigUtil.getValue(CacheKeyEnum.SIM_CALL_BACK_AR_BILL_FROM_BILL_INV_RELATION))){
                return true;
            }
            String invoiceStatus = invoice.getString("invoicestatus");
            // 终态为作废
            boolean isCancel = "6".equals(invoiceStatus);
            // A cancelled invoice whose systemsource is listed in the cancel config also goes to
            // the relation entity.
            if(isCancel){
                String cancelNotWriteBackSystemSources = ImcConfigUtil.getValue(CacheKeyEnum.SIM_WRITEBACK_CONFIG_CANCEL);
                if(StringUtils.isNotBlank(cancelNotWriteBackSystemSources)){
                    // Entries are compared exactly after splitting on commas, so a space next to a
                    // comma stops a source from matching.
                    String[] systems = cancelNotWriteBackSystemSources.split(",");
                    for (String system : systems) {
                        if (Objects.equals(system,systemSource)) {
                            return true;
                        }
                    }
                }
            }
           String issueType = invoice.getString("issuetype");
           // 蓝票不从开票关系查询
           if(IssueType.BLUE_INVOICE.getTypeCode().equals(issueType)){
               return false;
           }
            String redNotWriteBackSystemSources =
                ImcConfigUtil.getValue(CacheKeyEnum.SIM_WRITEBACK_CONFIG_REDPUSH);
        // With no red config, red invoices use issued records.
        if (StringUtils.isBlank(redNotWriteBackSystemSources)) {
            return false;
        }
        String[] systems = redNotWriteBackSystemSources.split(",");
            for (String system : systems) {
                if (Objects.equals(system, systemSource)) {
                    // 配置的来源系统没有开票关系时才从关系表查询
                    DynamicObject[] array = queryBillInvRelation(invoice);
                    if(null == array){
                        return true;
                    }
                    return array.length == 0;
                }
            }
        return false;
    }

    private DynamicObject[] queryBillInvRelation(DynamicObject invoice) {
        // When the red confirm bill or red info form is not found, the next check runs, ending at
        // relations that target the invoice itself.
        if (isRedConfirmInvoice(invoice)) {
            DynamicObject redConfirm = RelationHelper.getRedConfirmByInvoice(invoice);
            if (null != redConfirm) {
                return getRelationsByTBillId(redConfirm.getPkValue());
            }
        }
        if (InvoiceUtils.isRedInfo(invoice)) {
            DynamicObject redInfoByInvoice = RelationHelper.getRedInfoByInvoice(invoice);
            if (null != redInfoByInvoice) {
                return getRelationsByTBillId(redInfoByInvoice.getPkValue());
            }
        }
        // Only this fallback uses the fixed column list; the other two branches load every
        // property of the relation entity.
        return BusinessDataServiceHelper.load("sim_bill_inv_relation", SIM_BILL_RELATION_FIELDS,
            new QFilter("tbillid", "=", invoice.getPkValue()).toArray());
    }

    /**
     * True for an all-electronic or electronic-paper invoice with a negative total, e.g. -113
     * gives ZERO.compareTo(-113) = 1; a zero total returns false.
     */
    private boolean isRedConfirmInvoice(DynamicObject invoice) {
        String invoiceType = invoice.getString("invoicetype");
        String isElePaper = invoice.getString("iselepaper");
        BigDecimal totalAmount = invoice.getBigDecimal("totalamount");
        return (InvoiceUtils.isAllEInvoice(invoiceType) || AllEleAuthHelper.isElePaper(isElePaper))
                && BigDecimal.ZERO.compareTo(totalAmount) > 0;
    }

    private ArrayList<ArBillRelationExtensionDTO> createRelationFromBill(DynamicObject[] array, DynamicObject[] bills, CallBackProcessDto process) {
        ArrayList<ArBillRelationExtensionDTO> relations = new ArrayList<>();
        // 上边判断过长度了至少有一条
        DynamicObject relationObj = array[0];
        // The first bill's currency sets the from flag and precision for every bill; bills must
        // hold at least one element, because it is read directly.
        DynamicObject fromCurr = bills[0].getDynamicObject("fromcurr");
        boolean isFrom = CurrencyHelper.isFrom(fromCurr);
        process.setFrom(isFrom);
        int amtPrecision = fromCurr.getInt("amtprecision");
        process.setAmtValue(amtPrecision);
        HashMap<Object, DynamicObject> billPkMap = new HashMap<>();
        //遍历开票申请单明细，跳过折扣行，折扣金额并入上一行
        process.setBillPkMap(billPkMap);
        // billPkMap was already handed to process above and is filled in this loop, so process
        // sees every bill.
        for (DynamicObject bill : bills) {
            billPkMap.put(bill.getPkValue(), bill);
            DynamicObjectCollection items = bill.getDynamicObjectCollection("sim_original_bill_item");
            int size = items.size();
            for (int i = 0;i<size;i++) {
                DynamicObject currentRow = items.get(i);
                // Deduction rows are skipped here; their amounts are folded into the row above by
                // dealDeducateRowDto.
                if("1".equals(currentRow.getString("rowtype"))){
                    continue;
                }
                ArBillRelationExtensionDTO dto = new ArBillRelationExtensionDTO();
                // The target bill id is the id of the first relation record, used for every DTO
                // built here.
                dto.settBillId(relationObj.getLong("id"));
                dto.setsBillId(bill.getLong("id"));
                dto.setsDetailId(currentRow.getLong("id"));
                dto.setNum(currentRow.getBigDecimal("num"));
                BotpHelper.setBeforeModelNumRate(currentRow.getBigDecimal("num"), dto, currentRow);
                relations.add(dto);
                // A row followed by a deduction row gets the sum of both, e.g. amount 100 plus -10
                // gives 90; the last row, or one followed by a normal row, keeps its own values.
                if(i+1<size){
                    DynamicObject nextRow = items.get(i + 1);
                    if("1".equals(nextRow.getString("rowtype"))){
                        dealDeducateRowDto(isFrom, currentRow, dto, nextRow);
                    }else {
                        dealNormalRowDto(isFrom, currentRow, dto);
                    }
                }else {
                    //最后一行没有后续扣减行
                    dealNormalRowDto(isFrom, currentRow, dto);
                }

            }
        }
        return relations;
    }

    /**
     * Sums amount and tax of the row and its deduction row; the from values are summed only when
     * the bill uses a from-currency and stay unset otherwise.
     */
    private void dealDeducateRowDto(boolean isFrom, DynamicObject currentRow, ArBillRelationExtensionDTO dto,
        DynamicObject nextRow) {
        if(isFrom){
            dto.setFromAmount(currentRow.getBigDecimal("fromamount").add(nextRow.getBigDecimal("fromamount")));
            dto.setFromTax(currentRow.getBigDecimal("fromtax").add(nextRow.getBigDecimal("fromtax")));
            dto.setFromTaxAmount(currentRow.getBigDecimal("fromtaxamount").add(nextRow.getBigDecimal("fromtaxamount")));
            dto.setAmount(currentRow.getBigDecimal("amount").add(nextRow.getBigDecimal("amount")));
            dto.setTax(currentRow.getBigDecimal("tax").add(nextRow.getBigDecimal("tax")));
        }else {
            dto.setAmount(currentRow.getBigDecimal("amount").add(nextRow.getBigDecimal("amount")));
            dto.setTax(currentRow.getBigDecimal("tax").add(nextRow.getBigDecimal("tax")));
        }
    }

    /**
     * Copies the row's own amount and tax, and the from values only when the bill uses a
     * from-currency.
     */
    private void dealNormalRowDto(boolean isFrom, DynamicObject currentRow, ArBillRelationExtensionDTO dto) {
        if(isFrom){
            dto.setFromAmount(currentRow.getBigDecimal("fromamount"));
            dto.setFromTax( currentRow.getBigDecimal("fromtax"));
            dto.setFromTaxAmount(currentRow.getBigDecimal("fromtaxamount"));
            dto.setAmount(currentRow.getBigDecimal("amount"));
            dto.setTax(currentRow.getBigDecimal("tax"));
        }else {
            dto.setAmount(currentRow.getBigDecimal("amount"));
            dto.setTax(currentRow.getBigDecimal("tax"));
        }
    }

    /**
     * Collects source bill ids and collapses relations sharing a source and target detail, summing
     * num, tax and amount into the first one seen; the loaded objects are changed in place.
     */
    private void dealRelationArray(DynamicObject[] array, HashSet<Object> sbillPks,
                                   HashMap<String, DynamicObject> relationMap) {
        for (DynamicObject dynamicObject : array) {
            sbillPks.add(dynamicObject.get("sbillid"));
            Object sDetailId = dynamicObject.get("sdetailid");
            Object tDetailId = dynamicObject.get("tdetailid");
            // Key is a plain string join, e.g. source detail 5 and target detail 9 give "59"; a
            // second relation for the same pair with amount 20 added to one with 30 leaves 50.
            String relationKey= sDetailId + "" + tDetailId;
            if(relationMap.containsKey(relationKey)){
                // 源明细与目标明细相同的关系合并数量和金额
                DynamicObject oriRelation = relationMap.get(relationKey);
                oriRelation.set("num", dynamicObject.getBigDecimal("num").add(oriRelation.getBigDecimal("num")));
                oriRelation.set("tax", dynamicObject.getBigDecimal("tax").add(oriRelation.getBigDecimal("tax")));
                oriRelation.set("amount",dynamicObject.getBigDecimal("amount").add(oriRelation.getBigDecimal("amount")));
            }else {
                relationMap.put(relationKey, dynamicObject);
            }
        }
    }

    /**
     * Keeps relations whose source row is not a deduction row; the deduction relations are handled
     * by the loop in queryInvoiceItemRelation.
     */
    private void addBlueRelation(ArrayList<ArBillRelationExtensionDTO> relationResult,
        ArrayList<ArBillRelationExtensionDTO> changedRelation, ArrayList<Long> deductionPks,
        CallBackProcessDto process) {
        HashSet<Object> billZkSet = process.getBillZkSet();
        for (ArBillRelationExtensionDTO dto : relationResult) {
            Long sDetailId = dto.getsDetailId();
            if (!billZkSet.contains(sDetailId)) {
                changedRelation.add(dto);
            }
        }
    }

    /**
     * Returns the ids of the invoice rows with rowtype "1", in row order.
     */
    private ArrayList<Long> queryInvoiceDeductionPks(DynamicObjectCollection items) {
        ArrayList<Long> deductionPks = new ArrayList<>();
        for (DynamicObject item : items) {
            if ("1".equals(item.getString("rowtype"))) {
                deductionPks.add(item.getLong("id"));
            }
        }
        return  deductionPks;
    }

    /**
     * Indexes every source bill row by id and links each deduction row to the row above it. It
     * stores all maps and sets in process, replacing earlier ones.
     */
    public void fillInfoFromRelationDto(DynamicObject[] bills, CallBackProcessDto process) {
        HashMap<Object,DynamicObject> billItemMap = new HashMap<>();
        HashMap<Object,DynamicObject> billPkMap = new HashMap<>();
        HashSet<Object> bzkSet = new HashSet<>();
        HashSet<Object> zkSet = new HashSet<>();
        HashMap<Object,Object> zkRelation = new HashMap<>();
        for (DynamicObject bill : bills) {
            // 扣减行与其上一行互相关联
            DynamicObjectCollection items = bill.getDynamicObjectCollection("sim_original_bill_item");
            for (int i = 0;i<items.size();i++) {
                DynamicObject item = items.get(i);
                billItemMap.put(item.getPkValue(), item);
                // The first row of a bill is indexed but never treated as a deduction row, since
                // it has no row above it.
                if(i == 0){
                    continue;
                }
                // Example: rows 1 and 2, where 2 has rowtype "1", give zkSet {2}, bzkSet {1} and
                // links 2→1 and 1→2.
                if("1".equals(item.getString("rowtype"))){
                    Object pkValue = items.get(i - 1).getPkValue();
                    Object currentPk = item.getPkValue();
                    zkSet.add(currentPk);
                    bzkSet.add(items.get(i-1).getPkValue());
                    zkRelation.put(currentPk, pkValue);
                    zkRelation.put(pkValue, currentPk);
                }
            }
            billPkMap.put(bill.getPkValue(),bill);
        }
        // These replace anything set earlier on process, including a bill map from the
        // issued-record path.
        process.setBillPkMap(billPkMap);
        process.setBillBzkSet(bzkSet);
        process.setBillItemPkMap(billItemMap);
        process.setBillZkSet(zkSet);
        process.setBillZkRelation(zkRelation);
    }

    public void addDto(ArrayList<ArBillRelationExtensionDTO> relationResult,
        HashMap<Long, ArBillRelationExtensionDTO> oriItemPkRelation, DynamicObject relation,
        CallBackProcessDto process) {
        ArBillRelationExtensionDTO dto = new ArBillRelationExtensionDTO();
        // Amount and tax are rounded half-up to 2 places and quantity to 8, before any
        // from-currency values are derived.
        BigDecimal amount = relation.getBigDecimal("amount").setScale(2, RoundingMode.HALF_UP);
        dto.setAmount(amount);
        BigDecimal tax = relation.getBigDecimal("tax").setScale(2, RoundingMode.HALF_UP);
        dto.setTax(tax);
        dto.setNum(relation.getBigDecimal("num").setScale(8, RoundingMode.HALF_UP));
        dto.setsBillId(relation.getLong("sbillid"));
        dto.setsDetailId(relation.getLong("sdetailid"));
        dto.settBillId(relation.getLong("tbillid"));
        dto.settDetailId(relation.getLong("tdetailid"));
        dto.setDeducatedRow(Boolean.FALSE);
        // A later relation with the same source detail id replaces this entry, so the deduction
        // regrouping sees only the last one.
        oriItemPkRelation.put(relation.getLong("sdetailid"), dto);
        long sBillItemPk = relation.getLong("sdetailid");
        Map<Object,DynamicObject> itemMap = process.getBillItemPkMap();
        DynamicObject item = itemMap.get(sBillItemPk);
        int amtValue = process.getAmtValue();
        //处理换算信息
        if(process.getFrom()){
            BigDecimal fromTaxAmount = item.getBigDecimal("fromtaxamount");
            BigDecimal itemtaxAmount = item.getBigDecimal("taxamount");
            BigDecimal influenceTaxAmount = amount.add(tax);
            //fromTaxAmount * （influenceTaxAmount / itemtaxAmount）
            BigDecimal influenceFromTaxAmt =
                influenceTaxAmount.divide(itemtaxAmount, 20, RoundingMode.HALF_UP).multiply(fromTaxAmount)
                    .setScale(amtValue, RoundingMode.HALF_UP);
            BigDecimal influenceFromAmt =
                amount.divide(influenceTaxAmount, 20, RoundingMode.HALF_UP).multiply(influenceFromTaxAmt)
                    .setScale(amtValue, RoundingMode.HALF_UP);
            BigDecimal influenceFromTax = influenceFromTaxAmt.subtract(influenceFromAmt);
            dto.setFromTaxAmount(influenceFromTaxAmt);
            dto.setFromTax(influenceFromTax);
            dto.setFromAmount(influenceFromAmt);
        }
        // Receives the relation's unrounded quantity and the source row found in the item map.
        BotpHelper.setBeforeModelNumRate(relation.getBigDecimal("num"), dto, item);
        LOGGER.info("beforeCalFrom:" + JSONObject.toJSONString(dto) + "afterCalFrom:" + JSONObject.toJSONString(dto));
        relationResult.add(dto);
    }

    /**
     * True unless the invoice is a special invoice with a negative invoice amount; a zero amount
     * counts as not negative.
     */
    public boolean isNotNegativeSpecialInvoice(DynamicObject invoice) {
        return !InvoiceUtils.isSpecialInvoice(invoice.getString("invoicetype"))
                || invoice.getBigDecimal("invoiceamount").compareTo(BigDecimal.ZERO) >= 0;
    }

    /**
     * Loads every property of the relations whose target bill id equals the given id; an empty
     * array means none.
     */
    public DynamicObject[] getRelationsByTBillId(Object invoiceId) {
        return BusinessDataServiceHelper.load("sim_bill_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"),
                new QFilter("tbillid", "=", invoiceId).toArray());
    }

    /**
     * Same as the id lookup, but matched on the target bill number.
     */
    public DynamicObject[] getRelationsByTBillNo(Object invoiceBillNo) {
        return BusinessDataServiceHelper.load("sim_bill_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"),
                new QFilter("tbillno", "=", invoiceBillNo).toArray());
    }
}
