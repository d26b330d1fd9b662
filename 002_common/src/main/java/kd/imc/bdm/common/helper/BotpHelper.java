/*
 * Static helpers for original bills (sim_original_bill) that move between accounts receivable and
 * invoicing through BOTP links. They cover three areas. The first is system-source and
 * completeness predicates plus combine-amount and pushed/unpushed amount recalculation on bill
 * rows, where a discount row (rowtype "1") is folded into the row before it. The second is the
 * red-flush and cancel checks: they trace invoice → relation → original bill → downstream
 * ar_finarbill → upstream source bills, and they collect document ids and bill ids into a JSON
 * object that writeOffArBillAndAddMark later uses to call the AR write-off service and set the
 * cancel/red mark. The third is cached callback configuration and a one-off background backfill of
 * push amounts, guarded by tenant cache keys.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.bill.OperationStatus;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.botp.runtime.BFRowId;
import kd.bos.entity.botp.runtime.BFRowLinkDownNode;
import kd.bos.entity.botp.runtime.BFRowLinkUpNode;
import kd.bos.entity.datamodel.IDataModel;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.exception.KDBizException;
import kd.bos.form.plugin.AbstractFormPlugin;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.botp.BFTrackerServiceHelper;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.bos.threads.ThreadPools;
import kd.imc.bdm.common.constant.BaseInvoiceConstant;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.dto.ArBillRelationExtensionDTO;
import kd.imc.bdm.common.dto.AutoBotpConfigVo;
import kd.imc.bdm.common.dto.RelationProcessDTO;
import kd.imc.bdm.common.enums.CancelRedEum;
import kd.imc.bdm.common.helper.bill.BillHelper;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.model.BaseInvoice;
import kd.imc.bdm.common.util.BigDecimalUtil;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

public class BotpHelper {

	/**
	 * Shared by the write-off, cancel/red and history-backfill paths to log intermediate ids and
	 * service results.
	 */
	private static Log LOGGER = LogFactory.getLog(BotpHelper.class);

	public static String ArFiTipKEY = "ArFiTip";

	/**
	 * Resolved through ResManager once, when the class is initialized, and then shared as a plain
	 * static string; it says the write-off records for the invoice's invoicing application already
	 * have vouchers and must be handled by hand after issuing.
	 */
	public static String ArFiTip = ResManager.loadKDString(
			"发票关联的开票申请单对应的应收开票核销记录已经生成凭证，开票成功后请手工处理核销记录相关凭证后反核销。", "BotpHelper_62",
			"imc-bdm-common", new Object[0]);

	/**
	 * Same kind of prompt as ArFiTip, but worded for the invoicing application behind the original
	 * blue invoice.
	 */
	public static String redFiTip = ResManager.loadKDString(
			"原蓝票关联的开票申请单对应的应收开票核销记录已经生成凭证，开票成功后请手工处理核销记录相关凭证后反核销。",
			"BotpHelper_63", "imc-bdm-common", new Object[0]);

	public static final String CANCEL_OR_RED_AR_INVOICE = "cancelOrRedArInvoice";

	public static final String CANCEL_OR_RED_AR_INVOICE_BILL_PKS = "cancelOrRedArInvoiceBillPks";

	/**
	 * 判断单据是否是来源于botp单据
	 *
	 * @param billSource
	 * @return
	 */
	public static boolean isFromBotp(String billSource) {
		// Only the exact code "3" counts; null or any other value gives false.
		return "3".equals(billSource);
	}

	/**
	 * 判断系统来源是否属于botp联查生成的系统
	 *
	 * @param systemSource
	 * @return
	 */
	public static boolean isBotpSystemSource(String systemSource) {
		// Blank sources (null, empty or whitespace) are never BOTP sources.
		if (StringUtils.isBlank(systemSource)) {
			return false;
		}
		// The two project-style sources match as substrings, so any value that merely contains
		// PMGT_BILL or REPC_BILL qualifies; the remaining six values must match exactly.
		if (systemSource.contains("PMGT_BILL") || systemSource.contains("REPC_BILL")) {
			return true;
		} else {
			return "财务应收单".equals(systemSource) || "AR_FINARBILL".equals(systemSource)
					|| "OCPOS_SALEORDER".equals(systemSource) || "OCPOS_SALEORDER_RETURN".equals(systemSource)
					|| "CQOMS".equals(systemSource) || "AR_BUSBILL".equals(systemSource);
		}
	}

	/**
	 * 是否botp联查新增单据
	 *
	 * @param plugin
	 * @return
	 */
	public static boolean isBotpCreateBill(AbstractFormPlugin plugin) {
		// Both must hold: the form model's systemsource is one of the three AR values accepted by
		// isFromAr, and the form was opened in ADDNEW status; editing or viewing the same bill
		// gives false.
		return isFromAr(plugin.getView().getModel().getValue("systemsource"))
				&& OperationStatus.ADDNEW.equals(plugin.getView().getFormShowParameter().getStatus());
	}

	/**
	 * 是否是来自应收单
	 *
	 * @param systemSource
	 * @return
	 */
	public static boolean isFromAr(Object systemSource) {
		// Takes Object so model values can be passed in directly; a non-String value never equals
		// these literals and gives false. Unlike isFromArFi, AR_BUSBILL is included.
		return "AR_FINARBILL".equals(systemSource) || "财务应收单".equals(systemSource)
				|| "AR_BUSBILL".equals(systemSource);
	}

	/**
	 * 是否是应收编辑单据
	 *
	 * @param systemSource
	 * @param status
	 * @return
	 */
	public static boolean isArEdit(Object systemSource, OperationStatus status) {
		// The opposite status test to isBotpCreateBill: any status other than ADDNEW, null
		// included, counts as editing an AR bill.
		return isFromAr(systemSource) && !OperationStatus.ADDNEW.equals(status);
	}

	/**
	 * 是否空单未完整
	 *
	 * @param billComplete
	 * @return
	 */
	public static boolean isBillNotComplete(Object billComplete) {
		// Flag value "1" marks an empty bill that still has to be completed; isNotComplete applies
		// the same test.
		return "1".equals(billComplete);
	}

	/**
	 * 是否来自REPC_BILL或PMGT_BILL系统
	 *
	 * @param systemSource
	 * @return
	 */
	public static boolean isFromXMY(Object systemSource) {
		// String.valueOf turns a null source into the text "null", so null returns false instead
		// of throwing; matching is by substring, not equality.
		String systemSourceStr = String.valueOf(systemSource);
		return systemSourceStr.contains("REPC_BILL") || systemSourceStr.contains("PMGT_BILL");
	}

	/**
	 * 是否空单未完整
	 *
	 * @param complete
	 * @return
	 */
	public static boolean isNotComplete(Object complete) {
		// Same "1" test as isBillNotComplete; isArBotpCompleteBill negates it.
		return "1".equals(complete);
	}

	/**
	 * 关闭单据
	 *
	 * @param originalBills
	 */
	public static void closeBills(DynamicObject[] originalBills) {
		// 查询单据关联的补开记录
		Set<Long> billPks = Arrays.stream(originalBills).map(o -> o.getLong("id")).collect(Collectors.toSet());
		// Bills that still have a non-cancelled make-up invoice record in sim_bill_add_invoice
		// keep their combine amounts; only the other bills are recalculated below. The ids are
		// collected into a set, so duplicate bills are queried once.
		DynamicObject[] dbRelate = BusinessDataServiceHelper.load("sim_bill_add_invoice",
				String.join(",", "id", "serialno", "originalbillid"),
				new QFilter("originalbillid", "in", billPks.toArray()).and(BillHelper.notCancelFilter()).toArray());
		// Ids of the original bills that have such a record, used for the membership test inside
		// the loop.
		Set<Long> relateBillPks = Arrays.stream(dbRelate).map(o -> o.getLong("originalbillid")).collect(Collectors.toSet());
		for (DynamicObject originalBill : originalBills) {
			if (!relateBillPks.contains(originalBill.getLong("id"))) {
				// 计算合并的金额字段
				calBillCombineData(originalBill);
			}
			// Every bill is marked closed and, while still unconfirmed, stripped of its info and
			// blue invoice references, whether or not its amounts were recalculated.
			originalBill.set("closestatus", "1");
			clearInfoData(originalBill);
		}
		// All bills are saved together through the writebacksave operation; an unsuccessful result
		// is turned into a KDBizException carrying the operation message.
		OperationResult operationResult = OperationServiceHelper.executeOperate("writebacksave", "sim_original_bill",
				originalBills, null);
		if (!operationResult.isSuccess()) {
			String errMsg = operationResult.getMessage();
			throw new KDBizException(
					String.format(ResManager.loadKDString("关闭失败，异常信息[%s]", "BotpHelper_64", "imc-bdm-common"), errMsg));
		}
	}

	private static void clearInfoData(DynamicObject originalBill) {
		// Only bills whose confirmstate is "0" lose the info code and the blue invoice code,
		// number, type, e-invoice number and issue time; bills in any other state keep them.
		if ("0".equals(originalBill.getString("confirmstate"))) {
			originalBill.set("infocode", null);
			originalBill.set("blueinvoicecode", null);
			originalBill.set("blueinvoiceno", null);
			originalBill.set("originaletaxinvoiceno", null);
			originalBill.set("originalissuetime", null);
			originalBill.set("blueinvoicetype", null);
		}
	}

	/**
	 * 计算合并的金额字段
	 */
	public static void calBillCombineData(DynamicObject originalBill) {
		String hsbz = originalBill.getString("hsbz");
		// The currency decides whether combineamount takes the source-side issued amount (the
		// foreign case, per the row comments) or the same value as combinelocalamount.
		DynamicObject curr = originalBill.getDynamicObject("fromcurr");
		boolean isFrom = CurrencyHelper.isFrom(curr);
		DynamicObjectCollection items = originalBill.getDynamicObjectCollection("sim_original_bill_item");
		// Rows must be handled in order: a discount row overwrites the combine amounts that the
		// normal pass has just written on the row before it, so that row ends up holding the
		// pair's total.
		for (int i = 0; i < items.size(); i++) {
			DynamicObject currentRow = items.get(i);
			String rowType = currentRow.getString("rowtype");
			if ("1".equals(rowType)) {
				calDiscountRowCombineAmt(hsbz, isFrom, items, i, currentRow);
			} else {
				calNormalRowCombineAmt(hsbz, isFrom, currentRow);
			}
		}
	}

	/**
	 * 计算普通行合并的金额
	 *
	 * @param hsbz
	 * @param isFrom
	 * @param currentRow
	 */
	private static void calNormalRowCombineAmt(String hsbz, boolean isFrom, DynamicObject currentRow) {
		// Combine values are the part already used: the row total minus what is still remaining
		// valid.
		BigDecimal remainTax = currentRow.getBigDecimal("remainvalidtax");
		BigDecimal remainAmount = currentRow.getBigDecimal("remainvalidamount");
		BigDecimal remainNum = currentRow.getBigDecimal("remainvalidnum");
		BigDecimal oriCombineNum = currentRow.getBigDecimal("num");
		BigDecimal itemTaxAmount = currentRow.getBigDecimal("taxamount");
		BigDecimal fromIssuedAmount = currentRow.getBigDecimal("fromissuedamount");
		BigDecimal fromIssuedTax = currentRow.getBigDecimal("fromissuedtax");
		// 源头开票金额 外币场景
		BigDecimal fromCombineAmount = fromIssuedAmount.add(fromIssuedTax);
		// 本位币下合并金额
		BigDecimal realCombineAmount;
		// With hsbz "1" only the remaining amount is subtracted from taxamount; any other value
		// also subtracts the remaining tax. Example: taxamount 113, remainvalidamount 50 and
		// remainvalidtax 6.5 give 63 with hsbz "1" and 56.5 otherwise.
		if ("1".equals(hsbz)) {
			realCombineAmount = itemTaxAmount.subtract(remainAmount);
		} else {
			realCombineAmount = itemTaxAmount.subtract(remainAmount).subtract(remainTax);
		}
		// In the foreign case combineamount takes fromissuedamount plus fromissuedtax, e.g. 100 +
		// 13 = 113, while combinelocalamount keeps the value derived above; otherwise both fields
		// get the same value.
		if (isFrom) {
			currentRow.set("combinelocalamount", realCombineAmount);
			currentRow.set("combineamount", fromCombineAmount);
		} else {
			currentRow.set("combineamount", realCombineAmount);
			currentRow.set("combinelocalamount", realCombineAmount);
		}
		// 折算率处理
		BigDecimal modelNumRate = currentRow.getBigDecimal("modelnumrate");
		BigDecimal combineNum;
		// The used quantity is converted by modelnumrate (8 decimals, HALF_UP) only when
		// BigDecimalUtil.compareZero is false for the rate. Example: num 10, remainvalidnum 4 and
		// rate 2 give 3.00000000; when the rate is skipped the result stays 6.
		if (!BigDecimalUtil.compareZero(modelNumRate)) {
			combineNum = oriCombineNum.subtract(remainNum).divide(modelNumRate, 8, BigDecimal.ROUND_HALF_UP);
		} else {
			combineNum = oriCombineNum.subtract(remainNum);
		}
		currentRow.set("combinenum", combineNum);
	}

	/**
	 * 计算折扣行合并的金额
	 *
	 * @param hsbz
	 * @param isFrom
	 * @param items
	 * @param i
	 * @param currentRow
	 */
	public static void calDiscountRowCombineAmt(String hsbz, boolean isFrom, DynamicObjectCollection items, int i,
			DynamicObject currentRow) {
		// Expects index i to point at a discount row whose preceding row (i - 1) is the row it
		// discounts; the two rows are treated as one pair.
		BigDecimal remainTax = currentRow.getBigDecimal("remainvalidtax");
		BigDecimal remainAmount = currentRow.getBigDecimal("remainvalidamount");
		BigDecimal currentRowTaxAmount = currentRow.getBigDecimal("taxamount");

		DynamicObject lastRow = items.get(i - 1);
		BigDecimal lastRowTaxAmount = lastRow.getBigDecimal("taxamount");
		BigDecimal lastRowRemainTax = lastRow.getBigDecimal("remainvalidtax");
		BigDecimal lastRowRemainAmount = lastRow.getBigDecimal("remainvalidamount");

		// The amounts of both rows are added before subtracting, so the discount row's negative
		// taxamount lowers the pair total. Example: taxamount 100 and -10 with nothing remaining
		// give 90.
		BigDecimal row2TotalTaxAmount = currentRowTaxAmount.add(lastRowTaxAmount);
		BigDecimal row2TotalRemainTax = remainTax.add(lastRowRemainTax);
		BigDecimal row2TotalRemainAmount = remainAmount.add(lastRowRemainAmount);
		// 源头开票金额，数量不涉及到折扣行所以不加
		BigDecimal fromIssuedAmount = currentRow.getBigDecimal("fromissuedamount");
		BigDecimal lastRowIssuedAmount = lastRow.getBigDecimal("fromissuedamount");
		BigDecimal fromIssuedTax = currentRow.getBigDecimal("fromissuedtax");
		BigDecimal lastRowIssuedTax = lastRow.getBigDecimal("fromissuedtax");
		// Source issued amount and tax of both rows, all four added together; quantities are left
		// alone because the discount row carries none.
		BigDecimal from2RowIssuedAmount = fromIssuedAmount.add(lastRowIssuedAmount).add(fromIssuedTax)
				.add(lastRowIssuedTax);
		// 本位币下合并金额
		BigDecimal realCombineAmount;
		// Same hsbz rule as for normal rows, applied to the pair sums.
		if ("1".equals(hsbz)) {
			realCombineAmount = row2TotalTaxAmount.subtract(row2TotalRemainAmount);
		} else {
			realCombineAmount = row2TotalTaxAmount.subtract(row2TotalRemainAmount).subtract(row2TotalRemainTax);
		}

		// 折扣行的合并金额记在被折扣行上
		if (isFrom) {
			// Results are written only on the preceding row; the discount row's own combine fields
			// stay as they were, and so does the combinenum set on the preceding row by the normal
			// pass.
			lastRow.set("combineamount", from2RowIssuedAmount);
			lastRow.set("combinelocalamount", realCombineAmount);
		} else {
			lastRow.set("combineamount", realCombineAmount);
			lastRow.set("combinelocalamount", realCombineAmount);
		}
	}

	/**
	 * 检查原始单是否已经被其他用户关闭
	 *
	 * @param billArr                      单据
	 * @param billStatusMap                已经查询过的数据放里面
	 * @param originBillDynamicObject      一条单据
	 * @return
	 */
	public static HashMap<Object, String> checkCloseStatusClosed(DynamicObject[] billArr,
			HashMap<Object, String> billStatusMap, DynamicObject originBillDynamicObject) {
		// The map is built from the database only on the first call (null argument); callers pass
		// the returned map back in for later bills of the same batch, so only one query is needed.
		if (null == billStatusMap) {
			ArrayList<Object> billList = new ArrayList<>();
			Object orgPk = null;
			// All bill numbers go into one IN filter, but orgPk ends up holding the org of the
			// last bill, so the batch is expected to share one org.
			for (DynamicObject bill : billArr) {
				billList.add(bill.getString("billno"));
				DynamicObject org = bill.getDynamicObject("orgid");
				orgPk = org.getPkValue();
			}
			QFilter filter = new QFilter("billno", "in", billList.toArray(new String[0])).and("orgid", "=", orgPk);
			DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "closestatus,billno",
					filter.toArray());
			// Keyed by bill number; a bill missing from the result gets a null status and passes
			// the check.
			billStatusMap = new HashMap<>();
			for (DynamicObject bill : bills) {
				billStatusMap.put(bill.getString("billno"), bill.getString("closestatus"));
			}
		}
		String closeStatus = billStatusMap.get(originBillDynamicObject.getString("billno"));
		// Fails only when the stored status is closed ("1") but the in-memory copy is not, which
		// means the copy being worked on is out of date.
		if ("1".equals(closeStatus) && !closeStatus.equals(originBillDynamicObject.getString("closestatus"))) {
			throw new KDBizException(String.format(ResManager.loadKDString(
					"存在其他用户关闭单据:%s引起网络互斥，请刷新页面后重新操作", "BotpHelper_65", "imc-bdm-common"), originBillDynamicObject.getString("billno")));
		}
		return billStatusMap;
	}

	/**
	 * 空单检查
	 *
	 * @param bills
	 */
	public static void checkBillsComplete(DynamicObject[] bills) {
		// The first bill's values become the reference for the whole batch, and every later bill
		// must match both of them.
		String firstBillComplete = null;
		String firstBillSystemSource = null;
		for (DynamicObject bill : bills) {
			String billComplete = bill.getString("billcomplete");
			// Anything other than "1", including null, is normalised to "0", so blank and "0"
			// count as the same complete state.
			billComplete = "1".equals(billComplete) ? "1" : "0";
			String systemSource = bill.getString("systemsource");
			// 判断先添加的单据是否完整
			if (null == firstBillComplete) {
				firstBillComplete = billComplete;
			}
			// Within each bill the completeness mismatch is checked before the source mismatch, so
			// a bill with both problems reports completeness.
			if (!firstBillComplete.equals(billComplete)) {
				throw new KDBizException(ResManager.loadKDString("所选同一批单据，不能同时包含空单补充完整的单据和非空单的单据",
						"BotpHelper_66", "imc-bdm-common"));
			}
			// 判断先添加的单据来源是否相同
			if (null == firstBillSystemSource) {
				firstBillSystemSource = systemSource;
			}
			// System sources are compared exactly, with no normalisation.
			if (!firstBillSystemSource.equals(systemSource)) {
				throw new KDBizException(ResManager.loadKDString("所选同一批单据，系统来源不一致不能进行单据合并",
						"BotpHelper_67", "imc-bdm-common"));
			}
		}
	}

	/**
	 * 获取系统来源对应的配置
	 *
	 * @param systemSource
	 * @return
	 */
	public static AutoBotpConfigVo getSystemConfigVo(String systemSource) {
		// Defaults to a non-auto-BOTP system; only a matching configuration entry switches it on.
		AutoBotpConfigVo result = new AutoBotpConfigVo();
		result.setAutoBotpSystem(false);
		// The cached value is the JSON map written by createResult, keyed by system source.
		String cacheConfig = CacheHelper.get("sim_invoice_call_back");
		if (StringUtils.isNotBlank(cacheConfig)) {
			JSONObject json = JSONObject.parseObject(cacheConfig);
			// On a cache hit, a source missing from the map stays false, and the database is not
			// read again until the cache entry expires.
			for (String system : json.keySet()) {
				if (system.equals(systemSource)) {
					result.setAutoBotpSystem(true);
					JSONObject callBackConfig = json.getJSONObject(systemSource);
					result.setCallBackConfig(callBackConfig);
				}
			}
		} else {
			// On a cache miss the whole table is loaded, result is filled from it, and the cache
			// is rebuilt as a side effect.
			createResult(systemSource, result);
		}
		return result;
	}

	public static void createResult(String systemSource, AutoBotpConfigVo result) {
		// No filter is given, so every callback configuration row is read.
		DynamicObject[] allAutoConfigs = BusinessDataServiceHelper.load("sim_invoice_call_back",
				PropertieUtil.getAllPropertiesSplitByComma("sim_invoice_call_back", true), null);
		HashMap<String, JSONObject> param = new HashMap<>();
		for (DynamicObject allAutoConfig : allAutoConfigs) {
			// Only these six fields go into the JSON, so the callback config that callers receive
			// has the same shape on both the cache-hit and database paths.
			JSONObject json = new JSONObject();
			String dbSystemSource = allAutoConfig.getString("systemsource");
			json.put("factoryQualifiedPrefix", allAutoConfig.getString("factoryQualifiedPrefix"));
			json.put("systemsource", dbSystemSource);
			json.put("cloudid", allAutoConfig.getString("cloudid"));
			json.put("appid", allAutoConfig.getString("appid"));
			json.put("servicename", allAutoConfig.getString("servicename"));
			json.put("methodname", allAutoConfig.getString("methodname"));
			// If two rows share a system source, the later row wins, both in the cached map and in
			// result.
			param.put(allAutoConfig.getString("systemsource"), json);
			if (systemSource.equals(dbSystemSource)) {
				result.setAutoBotpSystem(true);
				result.setCallBackConfig(json);
			}
		}
		// Stored with a timeout argument of 86400, so the table is read again once the entry
		// expires.
		CacheHelper.put("sim_invoice_call_back", JSONObject.toJSONString(param), 86400);
	}

	/**
	 * 判断是否来源于AR蓝票
	 *
	 * @param blueInvoiceCode
	 * @param blueInvoiceNo
	 * @return
	 */
	public static boolean isFromArBlueInvoice(String blueInvoiceCode, String blueInvoiceNo) {
		// Finds the blue invoice by code and number; when several match, only the first is used.
		DynamicObject[] invoiceArray = BusinessDataServiceHelper.load("sim_vatinvoice",
				PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true),
				InvoiceUtils.getInvoiceFilter(blueInvoiceCode, blueInvoiceNo).toArray());
		if (invoiceArray.length == 0) {
			return false;
		}
		// Chain: invoice → first relation → its sbillid → original bill; a miss at any step gives
		// false.
		DynamicObject[] relations = RelationHelper.getRelationByInvoice(invoiceArray[0]);
		if (relations.length == 0) {
			return false;
		}
		Object sBillPk = relations[0].get("sbillid");
		DynamicObject[] oriBills = BusinessDataServiceHelper.load("sim_original_bill", "systemsource",
				new QFilter("id", "=", sBillPk).toArray());
		if (oriBills.length == 0) {
			return false;
		}
		// A substring test, unlike isFromAr, so AR_FINARBILL or AR_BUSBILL inside a longer value
		// also count; the plain-text AR label is not matched here.
		return String.valueOf(oriBills[0].getString("systemsource")).contains("AR_FINARBILL")
				|| String.valueOf(oriBills[0].getString("systemsource")).contains("AR_BUSBILL");
	}

	/**
	 * 判断是否存在关联此发票的源单据
	 *
	 * @param invoice
	 * @return
	 */
	public static boolean isExistBillByInvoiceOrderNo(BaseInvoice invoice) {
		QFilter relationFilter;
		// Negative special invoices are traced through their red info sheet (info code plus org),
		// negative all-electronic ones through the red confirmation bill numbered by the info
		// code, and every other invoice through its order number.
		if (InvoiceUtils.isSpecialInvoice(invoice.getInvoicetype())
				&& invoice.getInvoiceamount().compareTo(BigDecimal.ZERO) < 0) {
			QFilter qFilter = new QFilter("infocode", "=", invoice.getInfoCode()).and("org", "=",
					Long.parseLong(invoice.getOrgid()));
			DynamicObject redInfo = BusinessDataServiceHelper.loadSingle("sim_red_info", "", qFilter.toArray());
			relationFilter = new QFilter("tbillid", "=", redInfo.getPkValue());
		} else if (InvoiceUtils.isAllEInvoice(invoice.getInvoicetype())
				&& invoice.getInvoiceamount().compareTo(BigDecimal.ZERO) < 0) {
			QFilter qFilter = new QFilter("number", "=", invoice.getInfoCode());
			DynamicObject redConfirm = BusinessDataServiceHelper.loadSingle("sim_red_confirm_bill", "",
					qFilter.toArray());
			relationFilter = new QFilter("tbillid", "=", redConfirm.getPkValue());
		} else {
			// Without an order number there is nothing to trace, so the result is false.
			if (StringUtils.isBlank(invoice.getOrderno())) {
				return false;
			}
			QFilter filter = new QFilter("orderno", "=", invoice.getOrderno());
			// Finds the invoice record that owns the order number; its id is then the target id in
			// the relation table.
			DynamicObject invoiceObj = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", "", filter.toArray());
			if (invoiceObj == null) {
				return false;
			}
			relationFilter = new QFilter("tbillid", "=", invoiceObj.getPkValue());
		}
		// Relations where the resolved document is the target; their source bill ids are then
		// checked against sim_original_bill.
		DynamicObject[] relations = BusinessDataServiceHelper.load("sim_bill_inv_relation", "sbillid",
				relationFilter.toArray());

		// True when at least one related source id still exists as an original bill.
		return QueryServiceHelper.exists("sim_original_bill",
				new QFilter("id", "in", Arrays.stream(relations).map(relation -> relation.getLong("sbillid")).toArray())
						.toArray());
	}

	/**
	 * 非单票部分红冲
	 *
	 * @param redConfirms
	 */
	public static void checkRedConfirmPartRed(DynamicObject[] redConfirms) {
		// Only red confirmation bills without linked bills are checked; the ones linked to bills
		// are dropped here.
		ArrayList<DynamicObject> needCheckList = filterWithBillInfos(redConfirms);
		redConfirms = needCheckList.toArray(new DynamicObject[0]);
		// An empty list ends the check before any invoice query runs.
		if (needCheckList.size() == 0) {
			return;
		}
		HashMap<String, DynamicObject> redConfirmsMap = new HashMap<>();
		QFilter filter = null;
		// One equality filter per original blue invoice number, OR-ed together; the map is keyed
		// by the number alone, which matches getKey for all-electronic blue invoices.
		for (DynamicObject red : redConfirms) {
			String oriBlueInvoiceNo = red.getString("originalinvoiceno");
			if (StringUtils.isNotBlank(oriBlueInvoiceNo)) {
				if (filter == null) {
					filter = new QFilter("invoiceno", "=", oriBlueInvoiceNo);
				} else {
					filter = filter.or(new QFilter("invoiceno", "=", oriBlueInvoiceNo));
				}
				redConfirmsMap.put(oriBlueInvoiceNo, red);
			}
		}
		checkRedConfirmOrRedInfoPartIssued(filter, redConfirmsMap);
	}

	private static void checkRedConfirmOrRedInfoPartIssued(QFilter filter,
			HashMap<String, DynamicObject> redConfirmsMap) {
		// A null filter means no red document carried an original invoice number.
		if (null == filter) {
			return;
		}
		DynamicObject[] blueInvoices = BusinessDataServiceHelper.load("sim_vatinvoice",
				PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"), filter.toArray());
		if (blueInvoices.length == 0) {
			return;
		}
		// The first original bill of each blue invoice decides: only bills pushed through BOTP
		// from AR lead to the amount comparison.
		for (DynamicObject blueInvoice : blueInvoices) {
			DynamicObject[] bills = RelationHelper.getOriBillByInvoice(blueInvoice);
			// The key has the shape the caller's map uses; an unmatched key gives null, and
			// checkRedInfoPartRed then returns without checking.
			String key = getKey(blueInvoice);
            if (bills.length == 0) {
                continue;
            }
            if (isBillFromArFi(bills[0])) {
                checkRedInfoPartRed(blueInvoice, redConfirmsMap.get(key));
            }
        }
	}

	private static String getKey(DynamicObject blueInvoice) {
		// All-electronic invoices are keyed by number alone, others by number followed by code,
		// e.g. number N1 and code C1 give "N1C1", matching the keys built by
		// checkRedInfoPartRed(DynamicObject[]).
		String invoiceCode = blueInvoice.getString("invoicecode");
		String invoiceNo = blueInvoice.getString("invoiceno");
		if (InvoiceUtils.isAllEInvoice(blueInvoice.getString("invoicetype"))) {
			return invoiceNo;
		}
		return invoiceNo + invoiceCode;
	}

	/**
	 * 非单票部分红冲
	 *
	 * @param redInfos
	 */
	public static void checkRedInfoPartRed(DynamicObject[] redInfos) {
		// Same narrowing as for red confirmation bills: only red info sheets with no linked bill
		// go on.
		ArrayList<DynamicObject> needCheckList = filterWithBillInfos(redInfos);
		redInfos = needCheckList.toArray(new DynamicObject[0]);
		if (needCheckList.size() == 0) {
			return;
		}
		QFilter filter = null;
		HashMap<String, DynamicObject> redInfoBlueInfoMap = new HashMap<>();
		for (DynamicObject redInfo : redInfos) {
			String oriBlueInvoiceCode = redInfo.getString("originalinvoicecode");
			String oriBlueInvoiceNo = redInfo.getString("originalinvoiceno");
			// The map key is number plus code, the reverse of the code-plus-number order used
			// elsewhere, so that it matches getKey for non-electronic blue invoices.
			if (StringUtils.isNotBlank(oriBlueInvoiceNo)) {
				if (filter == null) {
					filter = new QFilter("invoicecode", "=", oriBlueInvoiceCode).and("invoiceno", "=",
							oriBlueInvoiceNo);
				} else {
					filter = filter.or(new QFilter("invoicecode", "=", oriBlueInvoiceCode).and("invoiceno", "=",
							oriBlueInvoiceNo));
				}
				redInfoBlueInfoMap.put(oriBlueInvoiceNo + oriBlueInvoiceCode, redInfo);
			}
		}
		checkRedConfirmOrRedInfoPartIssued(filter, redInfoBlueInfoMap);
	}

	private static ArrayList<DynamicObject> filterWithBillInfos(DynamicObject[] redInfos) {
		ArrayList<DynamicObject> needCheckList = new ArrayList<>();
		for (DynamicObject redInfo : redInfos) {
			// Keeps a red document only when RelationHelper finds no bills for its primary key;
			// the same lookup serves both red info sheets and red confirmation bills.
			DynamicObject[] bills = RelationHelper.getBillsByRedInfoPk(redInfo.getPkValue());
			if (bills.length == 0) {
				needCheckList.add(redInfo);
			}
		}
		return needCheckList;
	}

	/**
	 * 非单票部分红冲
	 *
	 * @param blueInvoice 蓝字发票
	 * @param redInfo     红字信息表
	 */
	private static void checkRedInfoPartRed(DynamicObject blueInvoice, DynamicObject redInfo) {
		// A blue invoice with no matching red document is skipped.
		if (null == redInfo) {
			return;
		}
		// 获取蓝字发票的价税合计
		BigDecimal blueTotalAmount = blueInvoice.getBigDecimal("totalamount");
		// 获取红字信息表或者红字确认单的价税合计
		BigDecimal redInfoTotalAmount = redInfo.getBigDecimal("totalamount");
		// 如果蓝字发票的价税合计大于红字信息表或者红字确认单的价税合计，则表示存在部分红冲
		if (blueTotalAmount.compareTo(redInfoTotalAmount.abs()) > 0) {
			// Fails only when the blue total is larger than the magnitude of the red total; e.g.
			// blue 1130 with red -1000 throws, while red -1130 passes. This path throws
			// MsgException rather than KDBizException.
			throw new MsgException(String.format(
					ResManager.loadKDString("应收下推的单据不允许部分红冲（价税合计和原蓝票的价税合计不相等），单据编号：%s", "BotpHelper_68",
							"imc-bdm-common"),
					redInfo.getString("billno")));
		}
	}

	/**
	 * 是否botp下推且来自应收
	 */
	public static boolean isBillFromArFi(DynamicObject bill) {
		// Needs both the BOTP bill source "3" and one of the three AR system sources, AR_BUSBILL
		// included.
		return "3".equals(bill.getString("billsource")) && isFromAr(bill.getString("systemsource"));
	}

	/**
	 * 判断是否存在关联此发票的源单据
	 *
	 * @param batchFid
	 * @return
	 */
	public static boolean isInvoiceExistBill(Object batchFid) {
		// batchFid is used as the invoice id; an unknown id leads to false.
		DynamicObject[] invoices = BusinessDataServiceHelper.load("sim_vatinvoice",
				PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"),
				new QFilter("id", "=", batchFid).toArray());
		return isRelateBillExist(invoices);
	}

	/**
	 * 此发票是否已经关联了单据
	 *
	 * @param invoices
	 * @return
	 */
	private static boolean isRelateBillExist(DynamicObject[] invoices) {
		// Only the first invoice is considered.
		if (invoices.length > 0) {
			DynamicObject[] bills = RelationHelper.getOriBillByInvoice(invoices[0]);
            return bills.length > 0;
        }
		return false;
	}

	/**
	 * 处理单票红冲时，非单票部分红冲的情况
	 *
	 * @param plugin
	 * @param itemsJson
	 */
	public static void checkSingleIssuePartRed(AbstractFormPlugin plugin, String itemsJson) {
		// The failed invoice's id is read from the page cache; when it is absent there is nothing
		// to check.
		String batchFid = plugin.getPageCache().get("invoiceBatchFid");
		if (StringUtils.isBlank(batchFid)) {
			return;
		}
		IDataModel model = plugin.getView().getModel();
		// 获取失败单据的开票类型
		Object issueType = model.getValue("issuetype");
		// Blue issues are not checked; only red issues can be partial.
		if (!IssueType.RED_INVOICE.getTypeCode().equals(issueType)) {
			return;
		}
		// 如果已经关联了单据则不进行校验
		if (isInvoiceExistBill(Long.parseLong(batchFid))) {
			return;
		}
		// The original code and number come from the form model, and the items JSON comes from the
		// caller.
		checkOriInvoicePartedIssue(itemsJson, model.getValue("originalinvoicecode"), model.getValue("originalinvoiceno"));
	}

	/**
	 * 原蓝票来自应收时不允许部分红冲
	 *
	 * @param itemsJson
	 * @param oriInvoiceCode
	 * @param oriInvoiceNo
	 */
	public static void checkOriInvoicePartedIssue(String itemsJson, Object oriInvoiceCode, Object oriInvoiceNo) {
		// 从原蓝票是否来自应收，如果是则进行校验
		if (!isFromArBlueInvoice(String.valueOf(oriInvoiceCode), String.valueOf(oriInvoiceNo))) {
			return;
		}
		// The same lookup as in the guard above is repeated to read the blue invoice's totals; the
		// guard has already returned when no invoice was found.
		DynamicObject[] array = BusinessDataServiceHelper.load("sim_vatinvoice",
				PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true),
				InvoiceUtils.getInvoiceFilter(oriInvoiceCode, oriInvoiceNo).toArray());
		// Each item carries xmje and se as strings; xmje is summed into the amount and se into the
		// tax, and blank values are skipped.
		JSONArray itemJSONArray = JSON.parseArray(itemsJson);
		BigDecimal totalTax = BigDecimal.ZERO;
		BigDecimal invoiceAmount = BigDecimal.ZERO;
		for (int i = 0; i < itemJSONArray.size(); i++) {
			JSONObject itemJson = itemJSONArray.getJSONObject(i);
			String xmje = itemJson.getString("xmje");
			String se = itemJson.getString("se");
			if (StringUtils.isNotBlank(xmje)) {
				invoiceAmount = invoiceAmount.add(new BigDecimal(xmje));
			}
			if (StringUtils.isNotBlank(se)) {
				totalTax = totalTax.add(new BigDecimal(se));
			}
		}
		// Example: items with xmje -100 and -900 and se -13 and -117 give amount -1000, tax -130
		// and total -1130, so the blue invoice must show 1000, 130 and 1130.
		BigDecimal totalAmount = invoiceAmount.add(totalTax);
		BigDecimal blueTotalAmount = array[0].getBigDecimal("totalamount");
		BigDecimal blueInvoiceAmount = array[0].getBigDecimal("invoiceamount");
		BigDecimal blueTotalTax = array[0].getBigDecimal("totaltax");
		// Checks run tax first, then total, then amount. Each compares with the absolute value, so
		// negative red sums match positive blue values, and any difference, larger or smaller,
		// fails.
		if (blueTotalTax.compareTo(totalTax.abs()) != 0) {
			throw new KDBizException(ResManager.loadKDString("应收下推的单据不允许部分红冲（税额和原蓝票的税额不相等）",
					"BotpHelper_69", "imc-bdm-common"));
		}
		if (blueTotalAmount.compareTo(totalAmount.abs()) != 0) {
			throw new KDBizException(ResManager.loadKDString("应收下推的单据不允许部分红冲（价税合计和原蓝票的价税合计不相等）",
					"BotpHelper_70", "imc-bdm-common"));
		}
		if (blueInvoiceAmount.compareTo(invoiceAmount.abs()) != 0) {
			throw new KDBizException(ResManager.loadKDString("应收下推的单据不允许部分红冲（合计金额和原蓝票的合金金额不相等）",
					"BotpHelper_71", "imc-bdm-common"));
		}
	}

	/**
	 * 是否强制开票订单货物一致性校验
	 *
	 * @return
	 */
	public static boolean isForceGoodsMatch() {
		String botpForceMatchConfig = ImcConfigUtil.getValue("sim_botp_config", "enforce_goods_match");
		// A missing or blank setting means the match is enforced; otherwise only "1" enforces it.
		if (StringUtils.isBlank(botpForceMatchConfig)) {
			return true;
		}
		return "1".equals(botpForceMatchConfig);
	}

	/**
	 * 获取配置是否下推重算金额，配置为空时如果版本大于5.1.8系统参数保存为1，否则保存为0
	 *
	 * @return 配置不为1时返回true
	 */
	public static boolean needReCalAmount() {
		String botpConfig = ImcConfigUtil.getValue("sim_botp_config", "sim_ar_push_recal");
		// When unset, the default comes from the installed version and is written back so that
		// later calls read it from configuration.
		if (StringUtils.isBlank(botpConfig)) {
			boolean greaterThan518 = isGreaterThan518();
			botpConfig = greaterThan518 ? "1" : "0";
			QFilter filter = new QFilter("config_type", "=", "sim_botp_config").and("config_key", "=",
					"sim_ar_push_recal");
			// A row is inserted only if none exists for this key; an existing row with a blank
			// value is left as it is, and the default is recomputed on every call.
			if (!QueryServiceHelper.exists("invsm_param_configuration", filter.toArray())) {
				DynamicObject config = BusinessDataServiceHelper.newDynamicObject("invsm_param_configuration");
				config.set("config_type", "sim_botp_config");
				config.set("config_key", "sim_ar_push_recal");
				config.set("config_value", botpConfig);
				ImcSaveServiceHelper.save(config);
			}
		}
		// Returns the inverse of the flag: "1" (the default on newer versions) means no
		// recalculation, and anything else, "0" included, means recalculate.
		return !"1".equals(botpConfig);
	}

	/**
	 * 是否大于5.1.8
	 *
	 * @return
	 */
	public static boolean isGreaterThan518() {
		try {
			// Any product row can qualify; the first version that passes returns true.
			JSONArray param = getVersionInfos();
            for (Object o : param) {
                JSONObject json = (JSONObject) o;
                String version = json.getString("version");
                if (StringUtils.isNotBlank(version)) {
                    // Example: "6.0.001" has first digit 6 and returns true at once; "5.0.019"
                    // keeps its first 7 characters, loses the dots to become 50019, and returns
                    // true because that exceeds 50018; "5.0.018" gives 50018 and does not.
                    String firstChar = version.substring(0, 1);
                    String allVersion = null;
                    int firstValue = Integer.parseInt(firstChar);
                    if (firstValue > 5) {
                        return true;
                    } else if (firstValue == 5) {
                        // A version shorter than 7 characters, or one with a non-digit first
                        // character, throws, and the catch below turns that into false for the
                        // whole scan, even when a later row would qualify.
                        allVersion = version.substring(0, 7);
                        String allVersionReplacedValue = allVersion.replaceAll("\\.", "");
                        if (Integer.parseInt(allVersionReplacedValue) > 50018) {
                            return true;
                        }
                    }
                }
            }
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 查询财务产品的版本信息
	 * 
	 * @return
	 */
	public static JSONArray getVersionInfos() {
		// Reads the two finance product rows through the metadata database route.
		String sql = "select fid, fproductnumber, fversion, fupgradetime from t_bas_industry_version where fproductnumber in (?, ?);";
		Object[] params = new Object[] { "constellation_fi", "cosmic_fi" };
		List<Version> versions = Collections.emptyList();
		try {
			versions = DB.query(DBRoute.meta, sql, params, resultSet -> {
				// resultSet.getRow() only sets the initial list capacity.
				List<Version> result = new ArrayList<Version>(resultSet.getRow());
				while (resultSet.next()) {
					Version version = new Version();
					version.setId(resultSet.getString("fid"));
					version.setVersion(resultSet.getString("fversion"));
					version.setProductNumber(resultSet.getString("fproductnumber"));
					version.setUpgradeTime(resultSet.getDate("fupgradetime"));
					result.add(version);
				}
				return result;
			});
		} catch (Exception ignored) {
		}
		// A failed query leaves the empty list in place, so the method returns an empty array
		// rather than null.
		if (null != versions) {
			// Round-trips through fastjson so callers get JSONObjects; the version text sits under
			// the "version" key, taken from getVersion.
			return JSONObject.parseArray(JSONObject.toJSONString(versions));
		}
		return new JSONArray();
	}

	/**
	 * 获取ar的数据和数量关系
	 * 
	 * @param billNum    ar单据行的数量
	 * @param currentRow IMC单据行
	 * @return 折算IMC的单据行数量后的ar的数据
	 */
	public static BigDecimal getNumBeforeNumRate(BigDecimal billNum, DynamicObject currentRow) {
		BigDecimal modelNumRate = currentRow.getBigDecimal("modelnumrate");
		// The quantity comes back unchanged whenever compareZero holds for it or for the rate, so
		// no division happens in those cases. Example: billNum 6 and rate 2 give 3.00000000.
		if (BigDecimalUtil.compareZero(billNum)) {
			return billNum;
		}
		if (BigDecimalUtil.compareZero(modelNumRate)) {
			return billNum;
		}
		return billNum.divide(modelNumRate, 8, RoundingMode.HALF_UP);
	}

	/**
	 * ar的数据和数量关系保存在dto中
	 * 
	 * @param billNum    ar的数据和数量
	 * @param dto        dto
	 * @param currentRow IMC单据行
	 */
	public static void setBeforeModelNumRate(BigDecimal billNum, ArBillRelationExtensionDTO dto,
			DynamicObject currentRow) {
		BigDecimal modelNumRate = currentRow.getBigDecimal("modelnumrate");
		// Same conditions as getNumBeforeNumRate, but when either holds, the dto's num is left
		// untouched instead of being set.
		if (BigDecimalUtil.compareZero(billNum)) {
			return;
		}
		if (BigDecimalUtil.compareZero(modelNumRate)) {
			return;
		}
		dto.setNum(billNum.divide(modelNumRate, 8, RoundingMode.HALF_UP));
	}

	/**
	 * 获取发票的合并key，isValid为true时追加CANCEL后缀
	 * 
	 * @param invoice 发票
	 * @param isValid 是否追加作废标识
	 * @return 返回合并key
	 */
	public static String getMergeKey(DynamicObject invoice, boolean isValid) {
		String invoiceCode = invoice.getString("invoicecode");
		String invoiceNo = invoice.getString("invoiceno");
		// Plain concatenation: code C1 and number N1 give "C1N1", or "C1N1CANCEL" when isValid is
		// true; a null part becomes the text "null".
		String invoiceCodeNoStr = invoiceCode + invoiceNo;
		return isValid ? invoiceCodeNoStr + "CANCEL" : invoiceCodeNoStr;
	}

	/**
	 * 获取发票代码号码与回调编号组合的key
	 * 
	 * @param invoiceCode
	 * @param invoiceNo
	 * @param callBackNo  回调编号
	 * @return
	 */
	public static String getFillInMergeKey(String invoiceCode, String invoiceNo, String callBackNo) {
		// A blank code drops out, so the key is number plus callBackNo; otherwise it is code,
		// number and callBackNo in that order.
		String codeNo = StringUtils.isBlank(invoiceCode) ? invoiceNo : invoiceCode + invoiceNo;
		return getFillInMergeKey(codeNo, callBackNo);
	}

	/**
	 * 获取发票代码号码和回调编号的key
	 * 
	 * @param invoiceCodeNo
	 * @param callBackNo
	 * @return
	 */
	public static String getFillInMergeKey(String invoiceCodeNo, String callBackNo) {
		return invoiceCodeNo + callBackNo;
	}

	/**
	 * 手工核销应收开票核销记录
	 *
	 * @param billPkSet
	 */
	public static void manualWriteOffArBill(Set<Object> billPkSet) {
		// Each element is cast to Long, so the ids must already be Long objects; duplicates
		// collapse in the set.
		Set<Long> originalBIllSet = billPkSet.stream().map(o -> (Long) o).collect(Collectors.toSet());
		// Empty input, or bills with no downstream ar_finarbill, map to an empty list, which is
		// still passed to confirm.
		List<Long> arBill = getArBillPksFromOriginalBillPks(originalBIllSet);
		confirm(arBill);
	}

	/**
	 * 产品版本信息
	 */
	static class Version {
		/**
		 * Plain holder filled once per result row in getVersionInfos and then serialised to JSON.
		 */
		private String id;

		/**
		 * 版本号
		 */
		private String ownVersion;

		/**
		 * 产品代码
		 */
		private String productNumber;

		/**
		 * 升级时间
		 */
		private Date upgradeTime;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Exposed as getVersion although the field is ownVersion, so the serialised key is
		 * "version", which isGreaterThan518 reads.
		 */
		public String getVersion() {
			return ownVersion;
		}

		public void setVersion(String ownVersion) {
			this.ownVersion = ownVersion;
		}

		String getProductNumber() {
			return productNumber;
		}

		void setProductNumber(String productNumber) {
			this.productNumber = productNumber;
		}

		Date getUpgradeTime() {
			return upgradeTime;
		}

		void setUpgradeTime(Date upgradeTime) {
			this.upgradeTime = upgradeTime;
		}
	}

	/**
	 * 仅提交校验
	 * 
	 * @param oriBill
	 * @return
	 */
	public static boolean onlySubmitCheck(DynamicObject oriBill) {
		// Checks run in order: null gives false; an incomplete bill gives true whatever its
		// source; enabled recalculation gives false; otherwise the result is true only for AR
		// sources.
		if (oriBill == null) {
			return false;
		}
		if (isBillNotComplete(oriBill.getString("billcomplete"))) {
			return true;
		}
		// needReCalAmount may query configuration and, on first use, insert a row.
		if (needReCalAmount()) {
			return false;
		}
		return isFromAr(oriBill.getString("systemsource"));
	}
	
	/**
     * 是否应收发起空单补充完整的数据
     *
     * @param systemSource 来源系统
     * @param billComplete 是否完整
     * @return
     */
    public static boolean isArBotpCompleteBill(Object systemSource, Object billComplete) {
        // True for AR sources whose billcomplete is anything other than "1", null included.
        return isFromAr(systemSource) && !isNotComplete(billComplete);
    }
	
	/**
     * 处理botp下推的数据
     *
     * @param bills
     */
    public static void dealPushArFields(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            // Bills that are confirmed, closed or invalid are skipped. The three checks share one
            // try block, so a missing field stops the checks and the bill is processed anyway.
            try {
                // 仅处理确认状态为0的单据
                String confirmState = bill.getString("confirmstate");
                if (!"0".equals(confirmState)) {
                    continue;
                }
                // 不是关闭的单据，可以处理
                String closeStatus = bill.getString("closestatus");
                if ("1".equals(closeStatus)) {
                    continue;
                }
                // 不是作废的单据，可以处理
                String validState = bill.getString("validstate");
                if (!"0".equals(validState)) {
                    continue;
                }
            } catch (Exception e) {
                // 部分单据可能缺字段，缺字段时直接处理
            }
            // Whether the bill comes from AR decides which side is derived: for AR bills the
            // pushed values come from the unpushed ones, for the rest the reverse. AR_BUSBILL does
            // not count as AR here.
            dealBillPushFields(bill, isFromArFiOrArInv(bill.getString("systemsource")));
        }
    }
    
    /**
     * 处理单据的已下推、未下推字段
     * 
     * @param bill 单据
     * @param isFromArFi 是否来自ar单据的下推
     */
    public static void dealBillPushFields(DynamicObject bill, boolean isFromArFi) {
        DynamicObject fromCurr = bill.getDynamicObject("fromcurr");
        boolean isFrom = CurrencyHelper.isFrom(fromCurr);
        DynamicObjectCollection items = bill.getDynamicObjectCollection("sim_original_bill_item");
        // A bill whose first row is a discount row is left unchanged, since there is no row before
        // it to fold into; an empty item list goes on and ends with zero header totals.
        if (items.size() > 0) {
            String firstRowType = items.get(0).getString("rowtype");
            if ("1".equals(firstRowType)) {
                return;
            }
        }
        // The foreign case updates local and source-currency fields from separate totals;
        // otherwise both come from taxamount.
        if (isFrom) {
            dealFromItem(items, bill, isFromArFi);
        } else {
            dealRMBItem(items, bill, isFromArFi);
        }
    }
    
    
    /**
     * 外币场景
     *
     * @param items 数据
     * @param bill 单据
     * @param isFromArFi 是否来自ar单据
     */
    public static void dealFromItem(DynamicObjectCollection items, DynamicObject bill, boolean isFromArFi) {
        // Rows are walked in order, and a discount row overwrites the fields just set on the row
        // before it.
        for (int i = 0; i < items.size(); i++) {
            DynamicObject item = items.get(i);
            String rowType = item.getString("rowtype");
            if ("1".equals(rowType)) {
                // 更新合计对象，折扣行数量为空 原币
                DynamicObject lastRow = items.get(i - 1);
                // For AR bills the preceding row's pushed values become the pair's totals, e.g.
                // taxamount 100 and -10 give pushlocalamt 90; for other bills the unpushed values
                // do. The discount row's own push fields keep whatever they held.
                if (isFromArFi) {
                    lastRow.set("pushlocalamt", lastRow.getBigDecimal("taxamount").add(item.getBigDecimal("taxamount")));
                    lastRow.set("pushamt", lastRow.getBigDecimal("fromtaxamount").add(item.getBigDecimal("fromtaxamount")));
                } else {
                    lastRow.set("unpushlocalamt", lastRow.getBigDecimal("taxamount").add(item.getBigDecimal("taxamount")));
                    lastRow.set("unpushamt", lastRow.getBigDecimal("fromtaxamount").add(item.getBigDecimal("fromtaxamount")));
                }
            } else {
                // On normal rows the AR side takes the unpushed fields as given and derives pushed
                // = total - unpushed; other sources derive unpushed = total - pushed. Example: num
                // 10 with unpushnum 4 gives pushnum 6.
                if (isFromArFi) {
                    item.set("pushnum", item.getBigDecimal("num").subtract(item.getBigDecimal("unpushnum")));
                    item.set("pushlocalamt", item.getBigDecimal("taxamount").subtract(item.getBigDecimal("unpushlocalamt")));
                    item.set("pushamt", item.getBigDecimal("fromtaxamount").subtract(item.getBigDecimal("unpushamt")));
                } else {
                    item.set("unpushnum", item.getBigDecimal("num").subtract(item.getBigDecimal("pushnum")));
                    item.set("unpushlocalamt", item.getBigDecimal("taxamount").subtract(item.getBigDecimal("pushlocalamt")));
                    item.set("unpushamt", item.getBigDecimal("fromtaxamount").subtract(item.getBigDecimal("pushamt")));
                }
            }
        }
        // 统计合计金额
        countHeadPushAmt(items, bill);
    }
    
    /**
     * 本币场景
     *
     * @param items 数据
     * @param bill 单据
     * @param isFromArFi 是否来自ar单据
     */
    private static void dealRMBItem(DynamicObjectCollection items, DynamicObject bill, boolean isFromArFi) {
        for (int i = 0; i < items.size(); i++) {
            DynamicObject item = items.get(i);
            String rowType = item.getString("rowtype");
            if ("1".equals(rowType)) {
                // Keeps items.get(i - 1) from reaching index -1 when a discount row comes first.
                if (i == 0) {
                    throw new KDBizException("折扣行不能为第一行");
                }
                // 更新合计对象，折扣行数量为空 原币
                DynamicObject lastRow = items.get(i - 1);
                if (isFromArFi) {
                    // In local currency the local field is copied from the transaction field, so
                    // both hold the pair total.
                    lastRow.set("pushamt", lastRow.getBigDecimal("taxamount").add(item.getBigDecimal("taxamount")));
                    lastRow.set("pushlocalamt", lastRow.getBigDecimal("pushamt"));
                } else {
                    lastRow.set("unpushamt", lastRow.getBigDecimal("taxamount").add(item.getBigDecimal("taxamount")));
                    lastRow.set("unpushlocalamt", lastRow.getBigDecimal("unpushamt"));
                }
            } else {
                // Normal rows use the same derivation as the foreign case, with taxamount as the
                // total for both amount fields.
                if (isFromArFi) {
                    item.set("pushnum", item.getBigDecimal("num").subtract(item.getBigDecimal("unpushnum")));
                    item.set("pushamt", item.getBigDecimal("taxamount").subtract(item.getBigDecimal("unpushamt")));
                    item.set("pushlocalamt", item.getBigDecimal("taxamount").subtract(item.getBigDecimal("unpushlocalamt")));
                } else {
                    item.set("unpushnum", item.getBigDecimal("num").subtract(item.getBigDecimal("pushnum")));
                    item.set("unpushamt", item.getBigDecimal("taxamount").subtract(item.getBigDecimal("pushamt")));
                    item.set("unpushlocalamt", item.getBigDecimal("taxamount").subtract(item.getBigDecimal("pushlocalamt")));
                }
            }
        }
    
        // 统计合计金额
        countHeadPushAmt(items, bill);
    
    }
    
    private static void countHeadPushAmt(DynamicObjectCollection items, DynamicObject bill) {
        // 统计合计金额
        BigDecimal totalUnPushAmt = BigDecimal.ZERO;
        BigDecimal totalUnPushLocalAmt = BigDecimal.ZERO;
        BigDecimal totalPushAmt = BigDecimal.ZERO;
        BigDecimal totalPushLocalAmt = BigDecimal.ZERO;
        // Sums every row, discount rows included, whatever their own push fields hold, into the
        // four header totals.
        for (DynamicObject item : items) {
            totalUnPushAmt = totalUnPushAmt.add(item.getBigDecimal("unpushamt"));
            totalUnPushLocalAmt = totalUnPushLocalAmt.add(item.getBigDecimal("unpushlocalamt"));
            totalPushAmt = totalPushAmt.add(item.getBigDecimal("pushamt"));
            totalPushLocalAmt = totalPushLocalAmt.add(item.getBigDecimal("pushlocalamt"));
        }
        // Header fields are overwritten, not accumulated, so repeated calls give the same totals
        // for unchanged rows.
        bill.set("pushamount", totalPushAmt);
        bill.set("pushlocalamount", totalPushLocalAmt);
        bill.set("unpushlocalamount", totalUnPushLocalAmt);
        bill.set("unpushamount", totalUnPushAmt);
    }
    
    /**
     * 校验作废或红冲涉及的应收核销数据
     *
     * @param redInfos
     * @param operation  ISSUE_RED_NORMAL、ISSUE_RED_INFO、ISSUE_RED_CONFIRM、CANCEL_INVOICE
     * @return
     */
    public static JSONObject cancelOrRedArInvoice(DynamicObject[] redInfos, CancelRedEum operation) {
        // Only the first document's id is logged, and that read requires a non-empty array.
        LOGGER.info("cancelOrRedArInvoicePk:" + redInfos[0].getPkValue());
        List<Long> needConfirms = new ArrayList<>();
        Set<Long> billPks = new HashSet<>();
        // Each operation has its own tracing; an operation without a case leaves both collections
        // empty.
        switch (operation) {
            case ISSUE_RED_NORMAL:
                billPks = canRedArInvoice(redInfos, needConfirms);
                break;
            case ISSUE_RED_INFO:
                billPks = canIssueArRedInfo(redInfos, needConfirms);
                break;
            case ISSUE_RED_CONFIRM:
                billPks = canIssueArRedConfirm(redInfos, needConfirms);
                break;
            case CANCEL_INVOICE:
                billPks = canCancelArInvoices(redInfos, needConfirms);
                break;
            default:
                break;
        }
        // The result holds billPks, needConfirms and billPksSize; writeOffArBillAndAddMark expects
        // its string form later to perform the write-off and set the mark.
        JSONObject param = new JSONObject();
        param.put("billPks", billPks);
        param.put("needConfirms", needConfirms);
        param.put("billPksSize", billPks.size());
        return param;
    }
    
    /**
     * 核销应收交易，并打标识
     *
     * @param paramStr
     * @param tableKey sim_red_info/sim_red_confirm_bill/sim_vatinvoice
     */
    public static void writeOffArBillAndAddMark(String paramStr, String tableKey) {
        // Blank input means nothing was collected, so no service is called.
        if (StringUtils.isBlank(paramStr)) {
            return;
        }
        JSONObject json = JSONObject.parseObject(paramStr);
        JSONArray needConfirms = json.getJSONArray("needConfirms");
        // tableKey must name the entity that the needConfirms ids belong to, since exactly those
        // records receive the cancel/red mark after the write-off.
        DynamicObject[] confirms = BusinessDataServiceHelper.load(tableKey, "cancelredlable",
                new QFilter("id", "in", needConfirms.toArray()).toArray());
        JSONArray billPks = json.getJSONArray("billPks");
        comfirmArBills(billPks, confirms);
    }
    
    /**
     * 空实现
     */
    public static void cancelOrRedInvoice(String paramStr, String tableKey) {
    }
    
    private static void comfirmArBills(JSONArray billPks, DynamicObject[] needConfirms) {
        Set<Long> billPkSet = new HashSet<>();
        Collections.addAll(billPkSet, billPks.toArray(new Long[0]));
        boolean isConfirm;
        // Original bill ids are mapped to downstream ar_finarbill ids before the write-off service
        // is called.
        ArrayList<Long> arPkList = getArBillPksFromOriginalBillPks(billPkSet);
        LOGGER.info("needConfrimArPks:" + billPks.toJSONString());
        // Marks are written only when confirm reports success; a tolerated failure returns false
        // and leaves the documents unmarked.
        isConfirm = BotpHelper.confirm(arPkList);
        if (isConfirm) {
            updateCancelRedStatus(needConfirms);
        }
    }
    
    private static Set<Long> canIssueArRedInfo(DynamicObject[] redInfos, List<Long> needConfirmInvoices) {
        // The map lists the original blue invoices covered by the whole batch, so a split group
        // passes only if all of its open blue invoices are reddened together.
        HashMap<String, DynamicObject> blueMap = getBlueMap(redInfos);
        HashSet<Long> billPkSet = new HashSet<>();
        for (DynamicObject redInfo : redInfos) {
            // Red info sheets look up linked bills by their own pk, while red confirmation bills
            // look up relations by target id.
            DynamicObject[] relations = RelationHelper.getBillsByRedInfoPk(redInfo.getPkValue());
            checkBillsConfirmAr(needConfirmInvoices, blueMap, billPkSet, redInfo, relations, "红字信息表");
        }
        return billPkSet;
    }
    
    
    private static Set<Long> canIssueArRedConfirm(DynamicObject[] redConfirms, List<Long> needConfirmInvoices) {
        HashMap<String, DynamicObject> blueMap = getBlueMap(redConfirms);
        HashSet<Long> billPkSet = new HashSet<>();
        for (DynamicObject redConfirm : redConfirms) {
            DynamicObject[] relations = RelationHelper.getRelationsByTBillId(redConfirm.getPkValue());
            checkBillsConfirmAr(needConfirmInvoices, blueMap, billPkSet, redConfirm, relations, "红字确认单");
        }
        return billPkSet;
    }
    
    
    /**
     * 拆分单据红冲校验
     *
     * @param needConfirmInvoices 需要核销的数据
     * @param blueMap
     * @param billPkSet
     * @param redConfirm
     * @param relations           关联关系
     * @param billName
     */
    private static void checkBillsConfirmAr(List<Long> needConfirmInvoices,
                                            HashMap<String, DynamicObject> blueMap, HashSet<Long> billPkSet,
                                            DynamicObject redConfirm,
                                            DynamicObject[] relations, String billName) {
        // A red document that already has relations is skipped here.
        if (relations.length != 0) {
            LOGGER.info("checkBillsConfirmAr:RelationQueried");
            return;
        }
        // Documents already carrying the cancel/red mark are not collected again.
        if (BaseInvoiceConstant.CanCancelLable.YES.equals(redConfirm.getString("cancelredlable"))) {
            return;
        }
        String oriInvoiceCode = redConfirm.getString("originalinvoicecode");
        String oriInvoiceNo = redConfirm.getString("originalinvoiceno");
        // The blue invoice is found by seller tax number plus original code and number; the final
        // argument is passed as false.
        DynamicObject[] blueInvoices = InvoiceUtils.getInvoice(redConfirm.getString("salertaxno"),
                oriInvoiceCode, oriInvoiceNo, false);
        //此逻辑只处理拆分单据状态
        if (blueInvoices.length > 0) {
            DynamicObject blueInvoice = blueInvoices[0];
            // Only blue invoices with buyertype "4" go on; the others are logged and skipped.
            if (!"4".equals(blueInvoice.getString("buyertype"))) {
                LOGGER.info("checkBillsConfirmAr:isNotBillSplit");
                return;
            }
            DynamicObject[] blueRelations = RelationHelper.getRelationByInvoice(blueInvoice);
            RelationProcessDTO process = RelationHelper.getProcess(blueRelations);
            DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "pushamount,closestatus,systemsource",
                    new QFilter("id", "in", process.getsBillIdSet().toArray()).toArray());
            // Target ids of the blue invoice's source bills, used as the default set of invoices
            // to compare.
            Set<Long> tbillIds = RelationHelper.queryTbillIds(bills);
            // isConfirm decides whether the bills count as confirmed AR; when they do not, nothing
            // is collected.
            boolean isConfirmAr = isConfirm(bills);
            LOGGER.info("checkBillsConfirmAr:" + isConfirmAr);
            if (isConfirmAr) {
                //此处需要查询所选发票对应的款项是否全部选中
                Set<Long> billIdSet = Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet());
                ArrayList<Long> arBillPkList = getArBillPksFromOriginalBillPks(billIdSet);
                // Traces the ar_finarbill records back to all their source bills, so bills that
                // share one AR record are checked as one group.
                Set<Long> allBillPks = queryUploadPks(arBillPkList);
                // allBillPks.size()==1 同源单
                if (allBillPks.size() != 1) {
                    // With any number of source bills other than one, the invoice set is widened
                    // to every invoice issued from those bills; with exactly one, the blue
                    // invoice's own set is kept.
                    tbillIds = RelationHelper.queryTbillIdsByBillIds(allBillPks);
                }
                DynamicObject[] billRelateBillInvoices = BusinessDataServiceHelper.load("sim_vatinvoice", "invoicecode,invoiceno,remainredamount",
                        new QFilter("id", "in", tbillIds.toArray()).toArray());
                for (DynamicObject billRelateBillInvoice : billRelateBillInvoices) {
                    //剩余红冲金额为0，此发票已经全部核销
                    if (BigDecimal.ZERO.compareTo(billRelateBillInvoice.getBigDecimal("remainredamount")) == 0) {
                        LOGGER.info("checkBillsConfirmArIssued:" + billRelateBillInvoice.getString("invoiceno"));
                    } else {
                        // An invoice that still has a red amount remaining must be in blueMap
                        // (keyed code plus number), i.e. it must be the original of some red
                        // document in this batch; otherwise the check throws.
                        if (!blueMap.containsKey(billRelateBillInvoice.getString("invoicecode") + billRelateBillInvoice.getString("invoiceno"))) {
                            LOGGER.info(String.format("根据红字信息表或则红字确认单%s查询的单据总关联发票，不包含蓝票号码id：%s",
                                    redConfirm.getPkValue(), billRelateBillInvoice.getString("invoiceno")));
                            throw new KDBizException(
                                    String.format(ResManager.loadKDString(
                                            "编号为：%1$s的%2$s所关联的开票申请单已确认应收，需将该开票申请所关联的所有发票进行红冲， 请检查。",
                                            "BotpHelper_93", "imc-bdm-common"), redConfirm.getString("billno"),
                                    		billName));
                        }
                    }
                }
                // Reached only after all related invoices pass; the document id and every source
                // bill of the group go into the caller's collections for the later write-off.
                needConfirmInvoices.add(redConfirm.getLong("id"));
                Collections.addAll(billPkSet, allBillPks.toArray(new Long[0]));
            }
        } else {
            LOGGER.info("checkBillsConfirmAr:blueInvoiceNotFind");
        }
    }
    
    
    public static boolean isFromArFi(Object systemSource) {
        // Two of the three values isFromAr accepts; AR_BUSBILL is left out.
        return "AR_FINARBILL".equals(systemSource) || "财务应收单".equals(systemSource);
    }
    
    public static boolean isFromArFiOrArInv(Object systemSource) {
        // Those same two values plus a third exact source value; AR_BUSBILL is not included.
        return "AR_FINARBILL".equals(systemSource) || "财务应收单".equals(systemSource) || "KINGDEE_FI".equals(systemSource);
    }
    
    public static boolean isFromArZANGU(Object systemSource) {
        // Exact match on the one source that isFromAr accepts and isFromArFi does not.
        return "AR_BUSBILL".equals(systemSource);
    }
    
    /**
     * 按原蓝票代码+号码组装红字单据映射
     */
    private static HashMap<String, DynamicObject> getBlueMap(DynamicObject[] redConfirms) {
        HashMap<String, DynamicObject> blueMap = new HashMap<>();
        for (DynamicObject redConfirm : redConfirms) {
            // Documents without an original number are left out; a null code still produces a key
            // that starts with "null".
            if (StringUtils.isNotBlank(redConfirm.getString("originalinvoiceno"))) {
                // A later document with the same original invoice replaces an earlier one.
                blueMap.put(redConfirm.getString("originalinvoicecode") + redConfirm.getString("originalinvoiceno"), redConfirm);
            }
        }
        return blueMap;
    }
    
    
    /*
     * 此处只对单票的进行处理，拆分发票和传统的不做处理
     */
    private static Set<Long> canRedArInvoice(DynamicObject[] invoices, List<Long> needConfirmInvoices) {
        HashSet<Object> invoicePkSet = new HashSet<>();
        HashSet<Long> billPkSet = new HashSet<>();
        
        // 需要的发票id集合
        for (DynamicObject invoice : invoices) {
            // If any invoice in the batch is all-electronic or special, the method returns an
            // empty set at once and checks none of them.
            invoicePkSet.add(invoice.getPkValue());
            if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))
                    || InvoiceUtils.isSpecialInvoice(invoice.getString("invoicetype"))) {
                return billPkSet;
            }
        }
        
        // 普通发票
        for (DynamicObject invoice : invoices) {
            // 是单票才处理
            if ("4".equals(invoice.getString("buyertype"))) {
                // Only buyertype "4" invoices without the cancel/red mark are traced.
                if (BaseInvoiceConstant.CanCancelLable.YES.equals(invoice.getString("cancelredlable"))) {
                    continue;
                }
                DynamicObject[] relations = RelationHelper.getRelationByInvoice(invoice);
                RelationProcessDTO process = RelationHelper.getProcess(relations);
                DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "pushamount,closestatus,systemsource",
                        new QFilter("id", "in", process.getsBillIdSet().toArray()).toArray());
                Set<Long> tbillIds = RelationHelper.queryTbillIds(bills);
                // Same grouping as in checkBillsConfirmAr: source bills → ar_finarbill → all
                // source bills, widening the invoice set when the group holds any count of bills
                // other than one.
                boolean isConfirmAr = isConfirm(bills);
                if (isConfirmAr) {
                    //应收同源的单据需要及逆向追溯，查询同笔款项下的所有开票申请
                    Set<Long> billIdSet = Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet());
                    ArrayList<Long> arBillPkList = getArBillPksFromOriginalBillPks(billIdSet);
                    Set<Long> allBillPks = queryUploadPks(arBillPkList);
                    // allBillPks.size()==1 同源单
                    if (allBillPks.size() != 1) {
                        tbillIds = RelationHelper.queryTbillIdsByBillIds(allBillPks);
                    }
                    String operateDescription = ResManager.loadKDString("红冲", "BotpHelper_76", "imc-bdm-common");
                    // Every related invoice outside the selection must already have a red
                    // document, according to isCreateTBill; otherwise the red flush is refused
                    // with the related-invoice message.
                    for (Object relatePk : tbillIds) {
                        if (!invoicePkSet.contains(relatePk)) {
                            // 这里需要判断这个红票是否已经生成
                            if (!isCreateTBill(relatePk, invoice)) {
                                LOGGER.info(String.format("根据发票%s查询的单据总关联发票，所选发票不包含发票id：%s", invoice.getPkValue(), relatePk));
                                throw new KDBizException(
                                        String.format(ResManager.loadKDString("发票号码为：%1$s所关联的开票申请单已确认应收，需将该开票申请所关联的所有发票进行%2$s， 请检查。",
                                                "BotpHelper_92", "imc-bdm-common"), invoice.getString("invoiceno"),
                                                operateDescription));
                            }
                        }
                    }
                    needConfirmInvoices.add(invoice.getLong("id"));
                    Collections.addAll(billPkSet, allBillPks.toArray(new Long[0]));
                }
            }
        }
        return billPkSet;
    }
    
    public static Set<Long> queryUploadPks(List<Long> arBillPkList) {
        HashSet<Long> billPkSet = new HashSet<>();
        // Walks one level up from the given ar_finarbill ids and collects the bill id of every
        // source node.
        List<BFRowLinkUpNode> bfRowLinkUpNodes = BFTrackerServiceHelper.loadLinkUpNodes("ar_finarbill", arBillPkList.toArray(new Long[0]), null);
        for (BFRowLinkUpNode node : bfRowLinkUpNodes) {
            Map<BFRowId, BFRowLinkUpNode> sNodes = node.getSNodes();
            for (Map.Entry<BFRowId, BFRowLinkUpNode> entry : sNodes.entrySet()) {
                BFRowId key = entry.getKey();
                // Duplicates across AR records collapse in the set, so its size counts distinct
                // source bills.
                billPkSet.add(key.getBillId());
            }
        }
        return billPkSet;
    }
    
    /*
     * 判断该发票是否已经生成红票(一张发票可能有多张红票)
     */
    public static boolean isCreateTBill(Object blueInvoicePk, DynamicObject invoice) {
        // The id is that of a related invoice, resolved to its code and number first; an unknown
        // id gives false.
        DynamicObject[] invoiceArray = BusinessDataServiceHelper.load(
                "sim_vatinvoice", "invoicecode,invoiceno", new QFilter("id", "=", blueInvoicePk).toArray());
        if (invoiceArray.length > 0) {
            QFilter filter = new QFilter("originalinvoicecode", "=", invoiceArray[0].getString("invoicecode"))
                    .and("originalinvoiceno", "=", invoiceArray[0].getString("invoiceno"));
            // The table searched follows the type of the invoice being reddened, not the related
            // one: red confirmation bills for all-electronic, red info sheets for special, and red
            // invoices in sim_vatinvoice otherwise.
            if (InvoiceUtils.isAllEInvoice(invoice.getString("invoicetype"))) {
                return QueryServiceHelper.exists("sim_red_confirm_bill", filter.toArray());
            } else if (InvoiceUtils.isSpecialInvoice(invoice.getString("invoicetype"))) {
                return QueryServiceHelper.exists("sim_red_info", filter.toArray());
            } else {
                return QueryServiceHelper.exists("sim_vatinvoice", filter.toArray());
            }
        }
        return false;
    }
    
    /**
     * 更新作废、红冲中字段值为1
     *
     * @param invoices
     */
    private static void updateCancelRedStatus(DynamicObject[] invoices) {
        // Sets the mark in memory on records loaded with only the cancelredlable field, then saves
        // them with update.
        Arrays.stream(invoices).forEach(o -> o.set("cancelredlable", BaseInvoiceConstant.CanCancelLable.YES));
        SaveServiceHelper.update(invoices);
    }
    
    /*
        根据原始单据id查询botp下推的应收单id
     */
    public static Set<Object> queryBotpTPks(List<Object> otherBillIds) {
        // Casts each id to Long, then returns the downstream ar_finarbill ids as a set.
        Set<Long> billPks = otherBillIds.stream().map(o -> (Long) o).collect(Collectors.toSet());
        ArrayList<Long> list = getArBillPksFromOriginalBillPks(billPks);
        return new HashSet<>(list);
    }
    
    private static ArrayList<Long> getArBillPksFromOriginalBillPks(Set<Long> billPkSet) {
        // Empty input skips the tracker call.
        if (billPkSet.isEmpty()) {
            return new ArrayList<>();
        }
        HashSet<Long> arPkSet = new HashSet<>();
        // Follows BOTP links down from sim_original_bill and collects every target bill id.
        List<BFRowLinkDownNode> bfRowLinkDownNodes = BFTrackerServiceHelper.loadLinkDownNodes(
                "sim_original_bill", billPkSet.toArray(new Long[0]), null);
        if (bfRowLinkDownNodes.size() > 0) {
            for (BFRowLinkDownNode node : bfRowLinkDownNodes) {
                Map<BFRowId, BFRowLinkDownNode> tNodes = node.getTNodes();
                for (Map.Entry<BFRowId, BFRowLinkDownNode> entry : tNodes.entrySet()) {
                    BFRowId key = entry.getKey();
                    Long arBillPk = key.getBillId();
                    arPkSet.add(arBillPk);
                }
            }
            // The collected ids are returned together when any of them exists in ar_finarbill;
            // otherwise, or when there are no links, the result is empty.
            if (QueryServiceHelper.exists(
                    "ar_finarbill", new QFilter("id", "in", arPkSet.toArray()).toArray())) {
                return new ArrayList<>(arPkSet);
            }
        }
        return new ArrayList<>();
    }
    
    /*
     * 作废发票时校验关联单据是否已确认应收
     *
     * @param invoices
     */
    private static Set<Long> canCancelArInvoices(DynamicObject[] invoices, List<Long> needConfirmInvoices) {
        HashSet<Object> invoicePkSet = new HashSet<>();
        HashSet<Long> billPkSet = new HashSet<>();
        for (DynamicObject invoice : invoices) {
            // Ids are read with getLong so the membership tests below compare Long values.
            invoicePkSet.add(invoice.getLong("id"));
        }
        for (DynamicObject invoice : invoices) {
            String issueType = invoice.getString("issuetype");
            // Invoices already carrying the cancel/red mark are skipped.
            if (BaseInvoiceConstant.CanCancelLable.YES.equals(invoice.getString("cancelredlable"))) {
                continue;
            }
            // 蓝票的情况，校验作废前置
            if (IssueType.BLUE_INVOICE.getTypeCode().equals(issueType)) {
                // Blue invoices whose buyertype is not "4" are not checked.
                if (!"4".equals(invoice.getString("buyertype"))) {
                    continue;
                }
                // Blue invoices go through the shared grouping check, using the cancel wording in
                // its message.
                checkRelateInvoiceChoosed(invoicePkSet, needConfirmInvoices, invoice, "作废", billPkSet);
            } else {
                // 红票的情况，检查原蓝票对应得单据是否已经确认应收
                if ("4".equals(invoice.getString("buyertype"))) {
                    DynamicObject[] relations = RelationHelper.getRelationByInvoice(invoice);
                    RelationProcessDTO process = RelationHelper.getProcess(relations);
                    DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "pushamount,closestatus,systemsource",
                            new QFilter("id", "in", process.getsBillIdSet().toArray()).toArray());
                    // For a buyertype "4" red invoice whose bills count as confirmed AR, every
                    // invoice of the whole source-bill group under the invoice's org must be in
                    // status "6" or be among the selected invoices.
                    boolean isConfirmAr = isConfirm(bills);
                    if (isConfirmAr) {
                        //应收同源的单据需要及逆向追溯，查询同笔款项下的所有开票申请
                        Set<Long> billIdSet = Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet());
                        ArrayList<Long> arBillPkList = getArBillPksFromOriginalBillPks(billIdSet);
                        Set<Long> allBillPks = queryUploadPks(arBillPkList);
                        // Deleted relations are excluded when the group's invoices are gathered.
                        DynamicObject[] allRelations = RelationHelper.getRelationsBySBillIdWithoutDelete(allBillPks.toArray(new Long[0]));
                        List<DynamicObject> allInvoices = RelationHelper.getInvoicesByRelations(allRelations, invoice.getDynamicObject("orgid").getLong("id"));
                        for (DynamicObject allInvoice : allInvoices) {
                            if ("6".equals(allInvoice.getString("invoicestatus")) || invoicePkSet.contains(allInvoice.getPkValue())) {
                                continue;
                            }
                            LOGGER.info(String.format("根据发票%s查询的单据总关联发票，所选发票不包含发票id：%s", invoice.getPkValue(), allInvoice.getPkValue()));
                            throw new KDBizException(String.format(
                                    ResManager.loadKDString("发票号码为：%s所关联的开票申请单已确认应收，需将该开票申请所关联的所有发票进行作废， 请检查。", "BotpHelper_81",
                                            "imc-bdm-common"),
                                    invoice.getString("invoiceno")));
                        }
                        needConfirmInvoices.add(invoice.getLong("id"));
                        Collections.addAll(billPkSet, allBillPks.toArray(new Long[0]));
                    }
                } else {
                    // For other red invoices the original blue invoice is found by seller tax
                    // number, and cancelling is refused outright once its bills count as confirmed
                    // AR; nothing is collected in this branch.
                    DynamicObject[] oriInvoice = InvoiceUtils.getInvoice(invoice.getString("salertaxno"),
                            invoice.getString("originalinvoicecode"), invoice.getString("originalinvoiceno"));
                    if (oriInvoice.length > 0) {
                        // 如果原蓝票关联的单据已经确认应收，不允许作废
                        if (isInvoiceBillsConfirmAr(oriInvoice[0])) {
                            throw new KDBizException(String.format(
                                    ResManager.loadKDString("发票号码为：%s的原蓝票关联的单据已经确认应收，不允许对其进行作废", "BotpHelper_94",
                                            "imc-bdm-common"),
                                    invoice.getString("invoiceno")));
                        }
                    }
                }
            }
        }
        return billPkSet;
    }
    
    private static void checkRelateInvoiceChoosed(HashSet<Object> invoicePkSet, List<Long> needConfirmInvoices,
                                                  DynamicObject invoice, String operateDescription, HashSet<Long> invoiceRelateBills) {
        // Trace, group and widen as in canRedArInvoice, then require every open related invoice to
        // be selected.
        DynamicObject[] relations = RelationHelper.getRelationByInvoice(invoice);
        RelationProcessDTO process = RelationHelper.getProcess(relations);
        DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "pushamount,closestatus,systemsource",
                new QFilter("id", "in", process.getsBillIdSet().toArray()).toArray());
        Set<Long> tbillIds = RelationHelper.queryTbillIds(bills);
        boolean isConfirmAr = isConfirm(bills);
        if (isConfirmAr) {
            //应收同源的单据需要及逆向追溯，查询同笔款项下的所有开票申请
            Set<Long> billIdSet = Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet());
            ArrayList<Long> arBillPkList = getArBillPksFromOriginalBillPks(billIdSet);
            Set<Long> allBillPks = queryUploadPks(arBillPkList);
            // allBillPks.size()==1 同源单
            if (allBillPks.size() != 1) {
                tbillIds = RelationHelper.queryTbillIdsByBillIds(allBillPks);
            }
            // Throws before anything is added, so the collections only grow for invoices that
            // pass.
            BotpHelper.containsAllRelateInvoices(invoicePkSet, tbillIds, invoice, operateDescription);
            needConfirmInvoices.add(invoice.getLong("id"));
            Collections.addAll(invoiceRelateBills, allBillPks.toArray(new Long[0]));
        }
    }
    
    /*
     * 核销应收
     */
    public static boolean confirm(List<Long> arPks) {
        Map<String, Object> map;
        boolean isSuccess = false;
        try {
            // Calls the AR write-off service with the id list; any invocation error becomes a
            // KDBizException with the same message.
            map = (Map<String, Object>) DispatchServiceHelper.invokeBizService("fi", "ar",
                    "ArWriteoffByInvCloudService", "execute", new Object[] { arPks });
        } catch (Exception e) {
            throw new KDBizException(e.getMessage());
        }
        LOGGER.info(String.format("ArWriteoffByInvCloudServiceResult:%s", JSONObject.toJSONString(map)));
        // A null reply leaves isSuccess false without throwing.
        if (null != map) {
            isSuccess = (boolean) map.get("isSuccess");
            String errMsg = map.get("errMsg") == null ? "" : String.valueOf(map.get("errMsg"));
            // A failed write-off throws unless every listed ar_finarbill is already written off;
            // even then a non-blank errMsg throws. So a failure is tolerated only when all bills
            // are written off and the message is blank.
            if (!isSuccess) {
                if (!isAllFiArBillWriteOff(arPks)) {
                    throw new KDBizException(String
                            .format(ResManager.loadKDString("关联应收单据冲销失败：%s", "BotpHelper_82", "imc-bdm-common"), errMsg));
                }
            }
            if (!isSuccess && StringUtils.isNotBlank(errMsg)) {
                throw new KDBizException(String
                        .format(ResManager.loadKDString("关联应收单据冲销失败：%s", "BotpHelper_82", "imc-bdm-common"), errMsg));
            }
        }
        return isSuccess;
    }
    
    /*
     * 是否全部核销
     */
    public static boolean isAllFiArBillWriteOff(List<Long> arPks) {
        // True when every loaded bill has hadwrittenoff set; if no rows load, the result is also
        // true.
        boolean isAllWriteOff = true;
        DynamicObject[] fiBills = BusinessDataServiceHelper.load("ar_finarbill", "hadwrittenoff",
                new QFilter("id", "in", arPks.toArray()).toArray());
        for (DynamicObject fiBill : fiBills) {
            if (!fiBill.getBoolean("hadwrittenoff")) {
                isAllWriteOff = false;
                break;
            }
        }
        return isAllWriteOff;
    }
    
    /*
     * 发票关联的单据是否已确认应收
     */
    public static boolean isInvoiceBillsConfirmAr(DynamicObject invoice) {
        DynamicObject[] relations = RelationHelper.getRelationByInvoice(invoice);
        RelationProcessDTO process = RelationHelper.getProcess(relations);
        DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", "pushamount,closestatus,systemsource",
                new QFilter("id", "in", process.getsBillIdSet().toArray()).toArray());
        return isConfirm(bills);
    }
    
    public static boolean isConfirm(DynamicObject[] bills) {
        Set<Long> billPks = Arrays.stream(bills)
                .map(o -> o.getLong("id")).collect(Collectors.toSet());
        // The AR link check covers the whole batch at once: if any bill has a downstream
        // ar_finarbill, isPushAr holds for every bill.
        List<Long> arBill = getArBillPksFromOriginalBillPks(billPks);
        boolean isPushAr = arBill.size() > 0;
        boolean isConfirmAr = false;
        for (DynamicObject bill : bills) {
            boolean fromArFi = isFromArFi(bill.getString("systemsource"));
            boolean isClosed = "1".equals(bill.getString("closestatus"));
            // A bill qualifies when it is closed and not itself sourced from AR_FINARBILL or its
            // text label; one such bill marks the whole batch as confirmed.
            if (!fromArFi && isPushAr && isClosed) {
                isConfirmAr = true;
                break;
            }
        }
        return isConfirmAr;
    }
    
    public static void containsAllRelateInvoices(Set<Object> invoicePkSet, Set<Long> relateInvoices,
                                                 DynamicObject invoice, String operateDescription) {
        // A blank description falls back to the red flush wording.
        if (StringUtils.isBlank(operateDescription)) {
            operateDescription = ResManager.loadKDString("红冲", "BotpHelper_76", "imc-bdm-common");
        }
        DynamicObject[] tInvoices = BusinessDataServiceHelper.load("sim_vatinvoice",
                String.join(",", "remainredamount", "invoicestatus", "id"),
                new QFilter("id", "in", relateInvoices.toArray()).toArray());
        for (DynamicObject tInvoice : tInvoices) {
            // Invoices in status "6", or with zero remaining red amount, are ignored; every other
            // related invoice must be among the selected ids.
            if (!"6".equals(tInvoice.getString("invoicestatus"))
                    && BigDecimal.ZERO.compareTo(tInvoice.getBigDecimal("remainredamount")) != 0) {
                // Membership uses the value of get("id"), so the set must hold ids of the same
                // type.
                if (!invoicePkSet.contains(tInvoice.get("id"))) {
                    LOGGER.info(String.format(ResManager.loadKDString(
                                    "根据发票%1$s查询的单据总关联发票，所选发票不包含发票id：%2$s", "BotpHelper_77", "imc-bdm-common"),
                            invoice.getPkValue(), tInvoice.get("id")));
                    throw new KDBizException(
                            String.format(ResManager.loadKDString("发票号码为：%1$s所关联的开票申请单已确认应收，需将该开票申请所关联的所有发票进行%2$s， 请检查。",
                                    "BotpHelper_92", "imc-bdm-common"), invoice.getString("invoiceno"),
                                    operateDescription));
                }
            }
        }
    }
    
    /*
     * 来源红字确认单、红字信息表或原蓝票是否已打作废红冲标识
     * false 表示未打标识
     * true  表示已打标识
     */
    public static boolean isSrcCancelRedMarked(DynamicObject waitInvoice) {
        // 蓝票不做校验
        if (IssueType.BLUE_INVOICE.getTypeCode().equals(waitInvoice.getString("issuetype"))) {
            return false;
        }
        DynamicObject[] froms;
        // All-electronic red invoices are traced to the red confirmation bill numbered by their
        // info code within the org filter, special ones to the red info sheet by info code and
        // org, and all others to their original blue invoice.
        if (InvoiceUtils.isAllEInvoice(waitInvoice.getString("invoicetype"))) {
            Long orgPk = (Long) waitInvoice.getDynamicObject("orgid").getPkValue();
            Object infoCode = waitInvoice.get("infocode");
            QFilter baseFilter = ImcBaseDataHelper.getRedConfirmFilter(orgPk);
            QFilter filter = new QFilter("number", "=", infoCode).and(baseFilter);
            froms = BusinessDataServiceHelper.load("sim_red_confirm_bill", "cancelredlable", filter.toArray());
        } else if (InvoiceUtils.isSpecialInvoice(waitInvoice.getString("invoicetype"))) {
            Object orgPk = waitInvoice.getDynamicObject("orgid").getPkValue();
            Object infoCode = waitInvoice.get("infocode");
            QFilter filter = new QFilter("infocode", "=", infoCode).and("org", "=", orgPk);
            froms = BusinessDataServiceHelper.load("sim_red_info", "cancelredlable", filter.toArray());
        } else {
            String oriInvoiceCode = waitInvoice.getString("originalinvoicecode");
            String oriInvoiceNo = waitInvoice.getString("originalinvoiceno");
            String sellerTaxNo = waitInvoice.getString("salertaxno");
            froms = InvoiceUtils.getInvoice(sellerTaxNo, oriInvoiceCode, oriInvoiceNo);
        }
        // Only the first match is inspected; when no source is found, the result is not marked.
        return froms.length > 0 && BaseInvoiceConstant.CanCancelLable.YES
                .equals(froms[0].getString("cancelredlable"));
    }
    
    /*
     * 历史数据处理开关
     */
    public static void dealHistoryData() {
        // Keys are prefixed with the tenant id so each tenant tracks its own run, and each key is
        // stored as its own value.
        String tenant = RequestContext.get().getTenantId();
        String endCacheKey = tenant + "originalBillHistoryDealEnd";
        // The cached end marker is checked first, the cheapest exit, before any query.
        if (endCacheKey.equals(CacheHelper.get(endCacheKey))) {
            return;
        }
        QFilter filter = new QFilter("config_key", "=", "originalBillHistoryDealEnd")
                .and("config_value", "=", "end");
        // Finding the end record in configuration also re-seeds the cache, with a timeout argument
        // of 25920000.
        if (QueryServiceHelper.exists("invsm_param_configuration", filter.toArray())) {
            CacheHelper.put(endCacheKey, endCacheKey, 25920000);
            return;
        }
        
        String dealingKey = tenant + "originalBillHistoryDealing";
        // A dealing marker means a run is already in progress, so no second task is started.
        if (dealingKey.equals(CacheHelper.get(dealingKey))) {
            return;
        }
        
        // Submitted by name through ThreadPools.executeOnceIncludeRequestContext, which carries
        // the request context into the task; this method returns without waiting for it.
        ThreadPools.executeOnceIncludeRequestContext("dealHistoryPushData", new Runnable() {
            @Override
            public void run() {
                BotpHelper.startDealData(endCacheKey, dealingKey);
            }
        });
    }
    
    /*
     * 处理历史单据的下推字段
     */
    private static void startDealData(String endCacheKey, String dealingKey) {
        try {
            Date start = new Date();
            // Set first and removed in finally, so the marker exists only while this method runs.
            CacheHelper.put(dealingKey, dealingKey);
            QFilter startFilter = new QFilter("config_type", "=", "originalBillHistoryDealStart");
            DynamicObject[] config = BusinessDataServiceHelper.load("invsm_param_configuration",
                    PropertieUtil.getAllPropertiesSplitByComma("invsm_param_configuration"), startFilter.toArray());
            DynamicObject startConfig;
            // Created on the first run: config_key holds the window start, six months before now,
            // and config_value holds now, both as yyyy-MM-dd HH:mm:ss text.
            if (config.length == 0) {
                startConfig = BusinessDataServiceHelper.newDynamicObject("invsm_param_configuration");
                startConfig.set("config_type", "originalBillHistoryDealStart");
                Date end = new Date();
                String endStr = DateUtils.format(end, "yyyy-MM-dd HH:mm:ss");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(end);
                calendar.add(Calendar.MONTH, -6);
                Date startTime = calendar.getTime();
                startConfig.set("config_key", DateUtils.format(startTime, "yyyy-MM-dd HH:mm:ss"));
                startConfig.set("config_value", endStr);
                SaveServiceHelper.save(new DynamicObject[]{startConfig});
            } else {
                startConfig = config[0];
            }
            
            // Later runs reuse the saved window, so bills created after the first run fall outside
            // it.
            String endTimeStr = startConfig.getString("config_value");
            String startTimeStr = startConfig.getString("config_key");
            Date endDate = DateUtils.stringToDate(endTimeStr, "yyyy-MM-dd HH:mm:ss");
            Date startDate = DateUtils.stringToDate(startTimeStr, "yyyy-MM-dd HH:mm:ss");
            // 下推金额和未下推金额都为0，且创建日期在配置的时间范围内
            QFilter filter = new QFilter("createdate", "<=", endDate).and("createdate", ">=", startDate).and("unpushamount", "=", 0).and("pushamount", "=", 0);
            // 最多处理1000批
            for (int i = 0; i < 1000; i++) {
                // Only the header and item fields that the push calculation reads and writes are
                // loaded.
                String fields = "billno,systemsource,fromcurr,pushlocalamount,unpushlocalamount,unpushamount,totalamount,pushamount,foreigntotalamount,sim_original_bill_item.unpushnum,sim_original_bill_item.num,sim_original_bill_item.unpushlocalamt,sim_original_bill_item.taxamount,sim_original_bill_item.fromtaxamount,sim_original_bill_item.rowtype,sim_original_bill_item.pushnum,sim_original_bill_item.pushamt,sim_original_bill_item.unpushamt,sim_original_bill_item.pushlocalamt,sim_original_bill_item.unpushlocalamt";
                // 每批查询500条
                DynamicObject[] bills = BusinessDataServiceHelper.load("sim_original_bill", fields,
                        filter.toArray(), "id desc", 500);
                // Each batch relies on dealBusiness moving every processed bill out of the filter;
                // otherwise the same 500 rows would come back each time. At most 1000 batches of
                // 500, i.e. 500000 bills, are handled per run.
                if (bills.length != 0) {
                    dealBusiness(bills);
                } else {
                    // An empty batch means the window is done: the end record is saved, the
                    // elapsed seconds are logged, and the end marker is cached so later calls stop
                    // early.
                    markEnd();
                    Date dateEnd = new Date();
                    int seconds = DateUtils.timeDifferenceSecond(dateEnd, start);
                    LOGGER.info("originalBillHistoryDealEndTime:" + seconds);
                    CacheHelper.put(endCacheKey, endCacheKey, 25920000);
                    break;
                }
            }
            // Logged after the loop in both cases, including when it stopped at 1000 batches
            // without finishing; a later call then starts again and picks up the remaining bills.
            LOGGER.info("originalBillHistoryDealEnd1000");
        } catch (Exception e) {
            LOGGER.error(String.format("originalBillHistoryDealEnd:%s", e.getMessage()), e);
            // Errors are logged and rethrown, while the finally block still clears the dealing
            // marker so a later call can retry.
            throw e;
        } finally {
            CacheHelper.remove(dealingKey);
        }
    }
    
    private static void markEnd() {
        // Saved with config_key originalBillHistoryDealEnd and config_value end, the pair that
        // dealHistoryData looks for.
        DynamicObject endConfig = BusinessDataServiceHelper.newDynamicObject("invsm_param_configuration");
        endConfig.set("config_type", "originalBillHistoryDealStart");
        endConfig.set("config_key", "originalBillHistoryDealEnd");
        endConfig.set("config_value", "end");
        SaveServiceHelper.save(new DynamicObject[]{endConfig});
    }
    
    private static void dealBusiness(DynamicObject[] bills) {
        for (DynamicObject bill : bills) {
            String systemSource = bill.getString("systemsource");
            // AR-sourced bills derive pushed values and others unpushed values, as in
            // dealPushArFields, but without its state checks.
            BotpHelper.dealBillPushFields(bill, isFromArFiOrArInv(systemSource));
            DynamicObjectCollection items = bill.getDynamicObjectCollection("sim_original_bill_item");
        
            // Header totals after recalculation; a bill with no items, or still at zero on both,
            // is forced to one on both so that the next batch's zero filter no longer matches it.
            BigDecimal unpushAmount = bill.getBigDecimal("unpushamount");
            BigDecimal pushAmount = bill.getBigDecimal("pushamount");
            // 无明细行，或下推金额和未下推金额都为0
            if (items.size() == 0 || (BigDecimal.ZERO.compareTo(pushAmount) == 0
                    && BigDecimal.ZERO.compareTo(unpushAmount) == 0)) {
                // 设为非0值，避免下一批重复查询到
                bill.set("unpushamount", BigDecimal.ONE);
                bill.set("pushamount", BigDecimal.ONE);
            }
        }
        if (bills.length > 0) {
            // The whole batch is written back with update, forced values included.
            SaveServiceHelper.update(bills);
        }
    }

    public static boolean isArNeedShowTip(Set<Long> billPks) {
        // The id set is sent to the AR service as a JSON array string.
        String ids = JSONObject.toJSONString(billPks);
        boolean isShowTip = false;
        try {
            // Any service failure is logged and treated as no tip.
            isShowTip = (boolean) DispatchServiceHelper.invokeBizService("fi", "ar",
                    "ArOriginalMessageService", "isExistIsVoucher", new Object[] { ids });
            LOGGER.info("isArNeedShowTipResult" + isShowTip);
        } catch (Exception e) {
            LOGGER.info("isArNeedShowTip" + e.getMessage(), e);
        }
        return isShowTip;
    }

    /**
     * 判断是否开票申请单下推的红字信息表或红字确认单是否需要弹出应收相关的提示
     * @param confirmObjs
     * @return
     */
    public static boolean isRedConfirmOrInfoNeedShowArTips(DynamicObject[] confirmObjs) {
        for (DynamicObject confirmObj : confirmObjs) {
            // Stops at the first document that needs the tip.
            if (isRedConfirmOrInfoNeedShowArTip(confirmObj)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRedConfirmOrInfoNeedShowArTip(DynamicObject confirmObj) {
        // Checks in order, each returning false when unmet: the document comes from AR, it is not
        // the target of any bill relation, a blue invoice is found by original code and number,
        // and that blue invoice comes from AR and has original bills.
        if(!isFromAr(confirmObj.getString("systemsource"))){
            return false;
        }
        QFilter filter = new QFilter("tbillid", "=", confirmObj.getPkValue());
        if(QueryServiceHelper.exists("sim_bill_inv_relation", filter.toArray())){
            return false;
        }
        String oriInvoiceCode = confirmObj.getString("originalinvoicecode");
        String oriInvoiceNo = confirmObj.getString("originalinvoiceno");
        DynamicObject[] blueInvoics = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice"),
                InvoiceUtils.getInvoiceFilter(oriInvoiceCode, oriInvoiceNo).toArray());
        if(blueInvoics.length == 0){
            return false;
        }
        // 蓝票来自应收就提示
        if(!isFromAr(blueInvoics[0].getString("systemsource"))){
            return false;
        }
        DynamicObject[] oriBills = RelationHelper.getOriBillByInvoice(blueInvoics[0]);
        if(oriBills.length == 0){
            return false;
        }
        Set<Long> billPkSet = Arrays.stream(oriBills).map(o -> o.getLong("id")).collect(Collectors.toSet());
        return isArNeedShowTip(billPkSet);
    }
    
    public static boolean isRedNeedShowArTip(DynamicObject invoice) {
        String systemSource = invoice.getString("systemsource");
        // Same chain for a red invoice: AR source, not a blue issue, no relation of its own, and
        // an original blue invoice from AR with original bills; only then does the AR service
        // decide.
        if (!isFromAr(systemSource)) {
            return false;
        }
        String issueType = invoice.getString("issuetype");
        if (IssueType.BLUE_INVOICE.getTypeCode().equals(issueType)) {
            return false;
        }
        DynamicObject[] relations = RelationHelper.getRelationByInvoice(invoice);
        if (relations.length > 0) {
            return false;
        }
        String oriInvoiceCode = invoice.getString("originalinvoicecode");
        String oriInvoiceNo = invoice.getString("originalinvoiceno");
        // Here the blue invoice is matched by plain code and number equality instead of
        // InvoiceUtils.getInvoiceFilter.
        QFilter allFilter = new QFilter("invoicecode", "=", oriInvoiceCode)
                .and(new QFilter("invoiceno", "=", oriInvoiceNo));
        DynamicObject[] oriBlueInvoice = BusinessDataServiceHelper.load("sim_vatinvoice",
                PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true),
                allFilter.toArray());
        if (oriBlueInvoice.length == 0) {
            return false;
        }
        String blueSystemSource = oriBlueInvoice[0].getString("systemsource");
        if (!isFromAr(blueSystemSource)) {
            return false;
        }
        DynamicObject[] bills = RelationHelper.getOriBillByInvoice(oriBlueInvoice[0]);
        if (bills.length == 0) {
            return false;
        }
        Set<Long> oriPks = Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet());
        return isArNeedShowTip(oriPks);
    }
    
    public static boolean needCancelShowArTip(DynamicObject[] invoiceList) {
        Set<Long> billPks = new HashSet<>();
        for (DynamicObject invoice : invoiceList) {
            // Invoices not from AR are ignored, and the original bills of the rest are pooled so
            // the AR service is called at most once.
            if (!isFromAr(invoice.getString("systemsource"))) {
                continue;
            }
            DynamicObject[] bills = RelationHelper.getOriBillByInvoice(invoice);
            if (bills.length > 0) {
                billPks.addAll(Arrays.stream(bills).map(o -> o.getLong("id")).collect(Collectors.toSet()));
            }
        }
        // With no bills, no tip is shown and the service is not called.
        if (billPks.size() > 0) {
            return isArNeedShowTip(billPks);
        }
        return false;
    }
}
