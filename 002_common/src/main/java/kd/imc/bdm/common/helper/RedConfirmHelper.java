/*
 * Supports issuing red invoices from red confirmation bills. It builds QFilters over
 * sim_red_confirm_bill and loads a bill by number and organization. It copies the bill's header
 * fields and detail rows into either an invoice JSON (dealRedConfirmBillItem calling dealItem per
 * row) or an invoice DynamicObject (replaceItems). The check methods throw KDBizException when a
 * confirmation number is already held by sim_vatinvoice records, the loaded bill is occupied or
 * not in issue status 2 or 3, the original blue invoice is missing or in a state that can't be
 * reversed, or required reversal fields are empty. The non-test lookups share getFilter, which
 * pairs the bill number with an organization filter from ImcBaseDataHelper; no state is kept
 * between calls.
 */
package kd.imc.bdm.common.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DBServiceHelper;
import kd.imc.bdm.common.constant.InvoiceStatus;
import kd.imc.bdm.common.constant.IssueType;
import kd.imc.bdm.common.helper.cache.TaxClassCodeCheckHelper;
import kd.imc.bdm.common.util.InvoiceQueryUtil;
import kd.imc.bdm.common.util.InvoiceUtils;
import kd.imc.bdm.common.util.PropertieUtil;

/**
 * description: 红字确认相关处理类
 */
public class RedConfirmHelper {


    /**
     * 红字确认单正常可用过滤条件
     uploadstatus -- = 1
     issuestatus  -- in (2,3)
     */
    public static QFilter getNormalUsefulFilter() {
        // Both values are compared as strings; with the next line a bill passes only when
        // uploadstatus is "1" and issuestatus is "2" or "3", the same issue statuses
        // checkRedConfirmBillNoUsed demands of a loaded bill.
        QFilter filter = new QFilter("uploadstatus", "=", "1");
        filter = filter.and("issuestatus", "in", new String[]{"2", "3"});
        return filter;
    }

    /**
     * 为供货方时过滤 ,applicant="2"
     *
     * @return QFilter
     */
    public static QFilter getApplicantFilter() {
        return new QFilter("applicant", "=", "2");
    }


    /**
     * Excludes confirmation bills whose source is "5" or "10"; checkRedConfirmBillNoUsed
     * separately rejects a loaded bill with source "5" as already occupied.
     */
    public static QFilter getBillUsedFilter() {
        return new QFilter("source", "not in", new String[]{"5", "10"});
    }

    /**
     * description:
     * 红字确认单红冲原因代码转换为单据红冲原因
     * 01 -> 2
     * 03 -> 3
     * 04 -> 4
     * 02 -> 1
     * 其余返回null
     *
     * @param redReason : 红字确认单红冲原因代码
     * @return : java.lang.String
     */
    public static String matchBillRedReason(Object redReason) {
        // Starts as null, so any code outside the four listed falls through and returns null; this
        // includes null and non-String objects such as Integer 1, since equals on a String literal
        // is false for them.
        String billRedReason = null;
        if ("01".equals(redReason)) {
            billRedReason = "2";
        } else if ("03".equals(redReason)) {
            billRedReason = "3";
        } else if ("04".equals(redReason)) {
            billRedReason = "4";
        } else if ("02".equals(redReason)) {
            billRedReason = "1";
        }
        return billRedReason;
    }

    /**
     * 查询红字确认单，将确认单信息及明细写入发票json
     *
     * @param invoiceJson 发票json
     */
    public static void dealRedConfirmBillItem(JSONObject invoiceJson) {
        String invoiceType = invoiceJson.getString("invoicetype");
        Object issueType = invoiceJson.get("issuetype");
        Object isElePaper = invoiceJson.get("iselepaper");
        // Leaves the JSON untouched unless issuetype equals the red-invoice type code and either
        // the invoice type is all-electronic or iselepaper marks an electronic paper invoice; a
        // blue invoice returns here even with infocode set.
        if (!IssueType.RED_INVOICE.getTypeCode().equals(issueType)
                || !(InvoiceUtils.isAllEInvoice(invoiceType) || AllEleAuthHelper.isElePaper(isElePaper))) {
            return;
        }
        // infocode carries the confirmation bill number; the cast throws ClassCastException if the
        // JSON holds it as a non-String value.
        String redConfirmBillNo = (String) invoiceJson.get("infocode");
        String orgId = invoiceJson.getString("orgid");
        // orgid must be a numeric string; Long.parseLong throws NumberFormatException for null or
        // non-numeric text before any query runs.
        Long orgPk = Long.parseLong(orgId);
        QFilter filter;

        // When UnitTestHelper reports a unit test run, the filter matches only number and org and
        // leaves out the base filter that getFilter adds from ImcBaseDataHelper.
        if (UnitTestHelper.isUnitTest()) {
            filter = new QFilter("number", "=", redConfirmBillNo).and("org", "=", orgPk);
        } else {
            filter = getFilter(redConfirmBillNo, orgPk);
        }

        // Loads every property of sim_red_confirm_bill, including the items entry, because both
        // header fields and detail rows are read from the result below.
        DynamicObject[] array = BusinessDataServiceHelper.load("sim_red_confirm_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill", true), filter.toArray());
        // An empty result aborts with a localized KDBizException carrying the bill number and
        // organization key, and the JSON is left unmodified.
        if (array.length == 0) {
            throw new KDBizException(String.format(ResManager.loadKDString("\u672a\u67e5\u627e\u5230\u5bf9\u5e94\u7684\u7ea2\u5b57\u786e\u8ba4\u5355,billNo:%1$s,OrgPk:%2$s",
                    "RedConfirmHelper_7", "imc-bdm-common", new Object[0]), redConfirmBillNo, orgPk));
        }
        // If several bills match, only the first one returned is used.
        DynamicObject redConfirmBill = array[0];
        DynamicObjectCollection redConfirmItems = redConfirmBill.getDynamicObjectCollection("items");

        // 将确认单信息写入发票json
        invoiceJson.put("govuuid", redConfirmBill.get("govuuid"));
        // Like govuuid above, orderno and specialtype are copied in their stored types, without
        // the string conversion dealItem applies to row values.
        invoiceJson.put("orderno", redConfirmBill.get("orderno"));
        // 专票标识
        invoiceJson.put("specialtype", redConfirmBill.get("specialtype"));
        // 写发票明细
        JSONArray newItems = new JSONArray();
        // The array is put into the JSON before it is filled, replacing any items already there;
        // dealItem appends to this same instance, so the JSON ends up holding every row.
        invoiceJson.put("items", newItems);
        // Row numbering starts at 0, so the first item gets seq "0", the second "1", and so on;
        // each dealItem call returns the next number.
        int i = 0;
        // hsbz is read once from the bill header and written as taxflag on every row.
        String hsbz = redConfirmBill.getString("hsbz");
        for (DynamicObject redConfirmItem : redConfirmItems) {
            i = dealItem(newItems, i, hsbz, redConfirmItem);
        }
    }

    /**
     * 将一行确认单明细转换为发票明细json并追加到newItems
     *
     * @param newItems       : 发票明细json数组
     * @param i              : 当前行序号
     * @param hsbz           : 含税标识
     * @param redConfirmItem : 红字确认单明细
     * @return : int 下一行序号
     */
    public static int dealItem(JSONArray newItems, int i, String hsbz, DynamicObject redConfirmItem) {
        // The row is appended to the array before its fields are set; it is the same object, so
        // the array ends up holding the filled row.
        JSONObject newItem = new JSONObject();
        newItems.add(newItem);
        //商品编码
        String goodsCode = getStrValue(redConfirmItem.get("goodscode"));
        //简码名称
        if (StringUtils.isNotBlank(goodsCode)) {
            // When a goods code is present, the tax classification lookup supplies
            // simplegoodsname; if the lookup returns null, that key is not put at all.
            DynamicObject taxClassCode = TaxClassCodeCheckHelper.geTaxCode(goodsCode);
            if (taxClassCode != null) {
                newItem.put("simplegoodsname", taxClassCode.getString("simplename"));
            }
        }
        // 数量
        newItem.put("num", getStrValue(redConfirmItem.get("num")));
        //项目名称
        newItem.put("goodsname", getStrValue(redConfirmItem.get("goodsname")));
        //商品明细剩余可红冲金额
        newItem.put("itemremainredamount", null);
        //起始日期
        newItem.put("startdate", null);
        //商品单价（不含税）
        newItem.put("unitprice", getStrValue(redConfirmItem.get("unitprice")));
        // tableName and the explicitly null keys give each row the full key set of an invoice
        // item, even where the confirmation bill has no value for a key.
        newItem.put("tableName", "items");
        //折扣金额
        newItem.put("discountamount", null);
        //商品明细剩余可红冲税额
        newItem.put("itemremainredtax", null);
        // Each row gets a fresh global id from DBServiceHelper, stored as a string, so converting
        // the same bill twice yields different row ids.
        newItem.put("id", String.valueOf(DBServiceHelper.genGlobalLongId()));
        newItem.put("spbm", null);
        // seq is the caller's counter as text; for example, i = 2 gives "2".
        newItem.put("seq", getStrValue(i));
        // 商品单价（含税）
        newItem.put("taxunitprice", getStrValue(redConfirmItem.get("taxunitprice")));
        //税收优惠政策标识
        newItem.put("taxpremark", null);
        newItem.put("taxrate", getStrValue(redConfirmItem.get("taxrate")));
        //金额
        newItem.put("amount", getStrValue(redConfirmItem.get("amount")));
        newItem.put("goodscode", goodsCode);
        //增值税特殊管理
        newItem.put("zzstsgl", null);
        //商品行性质
        newItem.put("rowtype", getStrValue(redConfirmItem.get("rowtype")));
        //规格型号
        newItem.put("specification", getStrValue(redConfirmItem.get("specification")));
        newItem.put("zerotaxmark", null);
        newItem.put("vehplate", null);
        newItem.put("tax", getStrValue(redConfirmItem.get("tax")));
        newItem.put("writeoffqty", null);
        newItem.put("discountrate", null);
        newItem.put("zxbm", null);
        //单位
        newItem.put("unit", getStrValue(redConfirmItem.get("unit")));
        //结束日期
        newItem.put("enddate", null);
        //含税标识
        newItem.put("taxflag", hsbz);
        newItem.put("taxamount", getStrValue(redConfirmItem.get("taxamount")));
        // billsourceid and originseq are stored as read, unlike the other copied values, which
        // pass through getStrValue.
        newItem.put("billsourceid", redConfirmItem.get("billsourceid"));
        newItem.put("originseq", redConfirmItem.get("originseq"));
        //原发票明细id
        newItem.put("originalinvoiceitemid", getStrValue(redConfirmItem.get("originalinvoiceitemid")));
        // Returns i + 1 so the caller can pass it into the next call; passing 0 returns 1.
        i++;
        return i;
    }


    /**
     * Keeps null as null instead of turning it into the text "null" as String.valueOf would, so
     * empty source fields stay null in the JSON.
     */
    private static String getStrValue(Object value) {
        if (null == value) {
            return null;
        }
        return String.valueOf(value);
    }

    /**
     * Requires an exact match on the bill number, ANDed with the organization filter that
     * ImcBaseDataHelper builds for orgId.
     */
    public static QFilter getFilter(String redConfirmBillNo, Long orgId) {
        QFilter baseFilter = ImcBaseDataHelper.getRedConfirmFilter(orgId);
        return new QFilter("number", "=", redConfirmBillNo).and(baseFilter);
    }

    /**
     * Runs the same query as dealRedConfirmBillItem and checkRedConfirmBillNoUsed, but returns
     * null instead of throwing when nothing matches, and returns the first bill when several do.
     */
    public static DynamicObject loadConfirmBill(String redConfirmBillNo, Long orgId) {
        QFilter filter = getFilter(redConfirmBillNo, orgId);
        DynamicObject[] array = BusinessDataServiceHelper.load("sim_red_confirm_bill",
                PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill", true), filter.toArray());
        if (array.length == 0) {
            return null;
        }
        return array[0];
    }

    /**
     * description: 是否是红字确认单生成
     *
     * @param bill : kd.bos.dataentity.entity.DynamicObject
     * @return : boolean
     */
    public static boolean isRedConfirmBill(DynamicObject bill) {
        // A bill counts as generated from a red confirmation bill when billproperties is "-1" and,
        // as in dealRedConfirmBillItem, the invoice type is all-electronic or iselepaper marks
        // electronic paper.
        String billProperty = bill.getString("billproperties");
        String invoiceType = bill.getString("invoicetype") ;
        String isElePaper = bill.getString("iselepaper");
        return "-1".equals(billProperty)
                && (InvoiceUtils.isAllEInvoice(invoiceType)|| AllEleAuthHelper.isElePaper(isElePaper));
    }

    /**
     * description: 替换成确认单明细值.
     *
     * @param confirmBill : kd.bos.dataentity.entity.DynamicObject
     * @param invoice     : kd.bos.dataentity.entity.DynamicObject
     */
    public static void replaceItems(DynamicObject confirmBill, DynamicObject invoice) {
        DynamicObjectCollection items = invoice.getDynamicObjectCollection("items");
        // Existing invoice rows are discarded first, so afterwards the invoice holds exactly one
        // row per confirmation item, or none if the bill has no items.
        items.clear();
        DynamicObjectCollection confirmItems = confirmBill.getDynamicObjectCollection("items");
        // Counter for seq, starting at 0 as in dealRedConfirmBillItem.
        int i = 0;
        String hsbz = confirmBill.getString("hsbz");
        invoice.set("govuuid", confirmBill.get("govuuid"));
        invoice.set("orderno", confirmBill.get("orderno"));
        // 专票标识
        invoice.set("specialtype", confirmBill.get("specialtype"));
        for (DynamicObject confirmItem : confirmItems) {
            // addNew appends an empty row to the invoice's items entry and returns it for filling.
            DynamicObject newItem = items.addNew();
            //商品编码
            String goodsCode = getStrValue(confirmItem.get("goodscode"));
            //简码名称
            if (StringUtils.isNotBlank(goodsCode)) {
                DynamicObject taxClassCode = TaxClassCodeCheckHelper.geTaxCode(goodsCode);
                if (taxClassCode != null) {
                    newItem.set("simplegoodsname", taxClassCode.getString("simplename"));
                }
            }
            // 数量
            newItem.set("num", confirmItem.get("num"));
            //项目名称
            newItem.set("goodsname", confirmItem.get("goodsname"));
            //商品明细剩余可红冲金额
            newItem.set("itemremainredamount", null);
            //起始日期
            newItem.set("startdate", null);
            //商品单价（不含税）
            newItem.set("unitprice", confirmItem.get("unitprice"));
            //折扣金额
            newItem.set("discountamount", null);
            //商品明细剩余可红冲税额
            newItem.set("itemremainredtax", null);
            // Unlike dealItem, values are set in their stored types here, with id as a Long and
            // amounts unconverted; only goodscode and seq are strings.
            newItem.set("id", DBServiceHelper.genGlobalLongId());
            newItem.set("spbm", null);
            newItem.set("seq", getStrValue(i));
            // 商品单价（含税）
            newItem.set("taxunitprice", confirmItem.get("taxunitprice"));
            //税收优惠政策标识
            newItem.set("taxpremark", null);
            newItem.set("taxrate", confirmItem.get("taxrate"));
            //金额
            newItem.set("amount", confirmItem.get("amount"));
            newItem.set("goodscode", goodsCode);
            //增值税特殊管理
            newItem.set("zzstsgl", null);
            //商品行性质
            newItem.set("rowtype", confirmItem.get("rowtype"));
            //规格型号
            newItem.set("specification", confirmItem.get("specification"));
            newItem.set("zerotaxmark", null);
            newItem.set("vehplate", null);
            newItem.set("tax", confirmItem.get("tax"));
            newItem.set("writeoffqty", null);
            newItem.set("discountrate", null);
            newItem.set("zxbm", null);
            //单位
            newItem.set("unit", confirmItem.get("unit"));
            //结束日期
            newItem.set("enddate", null);
            //含税标识
            newItem.set("taxflag", hsbz);
            newItem.set("taxamount", confirmItem.get("taxamount"));
            newItem.set("billsourceid", confirmItem.get("billsourceid"));
            newItem.set("originseq", confirmItem.get("originseq"));
            //原发票明细id
            newItem.set("originalinvoiceitemid", confirmItem.get("originalinvoiceitemid"));
            i++;
        }
    }

    /**
     * description: 检查红字确认单编号是否已被待开数据或发票使用，已使用则报错
     *
     * @param confirmBillNo : 红字确认单编号
     */
    public static void checkInvoiceExistConfirmBillNo(String confirmBillNo) {
        // Matches sim_vatinvoice records whose infocode is this number and whose invoicetype is
        // 08xdp or 10xdp.
        QFilter filter = new QFilter("infocode", "=", confirmBillNo)
                .and("invoicetype", "in", new String[]{"08xdp", "10xdp"});
        DynamicObject[] array = BusinessDataServiceHelper.load("sim_vatinvoice", "invoicecode,invoiceno,billno", filter.toArray());
        // No match means the number is unused and the method returns normally; any match leads to
        // one of the two exceptions below.
        if (array.length == 0) {
            return;
        }
        // Only the first matching record is inspected; a blank invoiceno selects the first message
        // and a filled one the second, and both messages name the confirmation number.
        String invoiceNo = array[0].getString("invoiceno");
        // 不存在发票号码
        if (StringUtils.isBlank(invoiceNo)) {
            throw new KDBizException(String.format(ResManager.loadKDString("\u5b58\u5728\u7ea2\u5b57\u786e\u8ba4\u5355\u6807\u53f7\u4e3a%s\u7684\u5f85\u5f00\u6570\u636e\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9",
                    "RedConfirmHelper_1", "imc-bdm-common", new Object[0]), confirmBillNo));
        }
        // 已生成过发票
        throw new KDBizException(String.format(ResManager.loadKDString("\u5b58\u5728\u7ea2\u5b57\u786e\u8ba4\u5355\u6807\u53f7\u4e3a%s\u7684\u53d1\u7968\u6570\u636e\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9",
                "RedConfirmHelper_2", "imc-bdm-common", new Object[0]), confirmBillNo));
    }

    /**
     * description: 检查单据的红字确认单号是否已经被占用或不可开；无确认单号时检查原蓝票状态
     *
     * @param oriBill : kd.bos.dataentity.entity.DynamicObject
     */
    public static void checkRedConfirmBillNoUsed(DynamicObject oriBill) {
        String redConfirmBillNo = oriBill.getString("infocode");
        // With a confirmation number, the bill is checked against sim_red_confirm_bill; without
        // one, the blue invoice named by code and number is checked instead.
        if (StringUtils.isNotEmpty(redConfirmBillNo)) {
            DynamicObject org = oriBill.getDynamicObject("orgid");
            // orgid must be set on the bill, since its id scopes the lookup through getFilter.
            QFilter filter = getFilter(redConfirmBillNo, org.getLong("id"));
            DynamicObject[] array = BusinessDataServiceHelper.load("sim_red_confirm_bill",
                    PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill", true), filter.toArray());
            if (array.length == 0) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u672a\u627e\u5230\u7ea2\u5b57\u786e\u8ba4\u5355\u5355\u636e\u7f16\u53f7\u4e3a\uff1a%s\u7684\u7ea2\u5b57\u786e\u8ba4\u5355",
                        "RedConfirmHelper_3", "imc-bdm-common", new Object[0]), redConfirmBillNo));
            }
            String billNo = oriBill.getString("billno");
            String source = array[0].getString("source");
            // source "5" marks the confirmation bill as occupied; this check runs before the issue
            // status check.
            if ("5".equals(source)) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u5355\u636e:%1$s\u7684\u7ea2\u5b57\u786e\u8ba4\u5355:%2$s\u5df2\u7ecf\u88ab\u5360\u7528\uff0c\u8bf7\u68c0\u67e5\u786e\u8ba4",
                        "RedConfirmHelper_8", "imc-bdm-common", new Object[0]), billNo, redConfirmBillNo));
            }
            String issueStatus = array[0].getString("issuestatus");
            // Only issuestatus "2" or "3" passes, matching getNormalUsefulFilter; any other value,
            // including null, throws.
            if (!("2".equals(issueStatus) || "3".equals(issueStatus))) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u5355\u636e:%1$s\u7684\u7ea2\u5b57\u786e\u8ba4\u5355:%2$s\u975e\u672a\u5f00\u7968\u72b6\u6001\uff0c\u8bf7\u68c0\u67e5\u786e\u8ba4",
                        "RedConfirmHelper_9", "imc-bdm-common", new Object[0]), billNo, redConfirmBillNo));
            }
            // 校验通过
        } else { // 校验关联的原蓝票是否正常或部分红冲
            // Code and number are trimmed, and nulls become empty strings, before they are passed
            // to the lookup.
            String blueInvoiceCode = org.apache.commons.lang.StringUtils.trimToEmpty(oriBill.getString("blueinvoicecode"));
            String blueInvoiceNo = org.apache.commons.lang.StringUtils.trimToEmpty(oriBill.getString("blueinvoiceno"));
            QFilter qFilter = InvoiceQueryUtil.getInvoiceByCodeAndNo(blueInvoiceCode, blueInvoiceNo);
            // loadSingle returns null when nothing matches, and that case throws with the blue
            // invoice number in the message.
            DynamicObject invoiceObj = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma(
                    "sim_vatinvoice", false), qFilter.toArray());
            if (null == invoiceObj) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u672a\u627e\u5230\u53d1\u7968\u53f7\u7801\u4e3a\uff1a%s\u7684\u539f\u84dd\u7968\u4fe1\u606f",
                        "RedConfirmHelper_10", "imc-bdm-common", new Object[0]), blueInvoiceNo));
            }
            // InvoiceStatus.isNormalInvIncludePartRed decides whether the blue invoice's status is
            // acceptable; any other status throws.
            if (!InvoiceStatus.isNormalInvIncludePartRed(invoiceObj.getString("invoicestatus"))) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u53d1\u7968\u53f7\u7801\u4e3a\uff1a%s\u7684\u539f\u84dd\u7968\u4fe1\u606f\u975e\u6b63\u5e38\u6216\u90e8\u5206\u7ea2\u51b2\u72b6\u6001\uff0c\u8bf7\u68c0\u67e5\u6570\u636e",
                        "RedConfirmHelper_11", "imc-bdm-common", new Object[0]), blueInvoiceNo));
            }
        }
    }

    /**
     * Checks a bill's required reversal fields. With no confirmation number but a red reason, the
     * blue invoice number, original issue time and blue invoice type are required; in every other
     * case all five fields are required, including the confirmation number and red reason. For
     * example, a bill with both infocode and redreason empty takes the second branch and throws
     * because infocode is blank. The first branch tests isEmpty, so an infocode of only spaces
     * reaches the second branch and fails its isBlank check.
     */
    public static void checkOriginalBillRedConfirmInfo(DynamicObject bill) {
        String redConfirmBillNo = bill.getString("infocode");
        String blueInvoiceNo = bill.getString("blueinvoiceno");
        String redReason = bill.getString("redreason");
        Date blueIssueTime = bill.getDate("originalissuetime");
        String blueInvoiceType = bill.getString("blueinvoicetype");
        if (StringUtils.isEmpty(redConfirmBillNo) && StringUtils.isNotEmpty(redReason)) {
            // 待冲蓝票号码、待冲蓝票开票日期不为空; 待冲发票种类也为必填项
            if (StringUtils.isBlank(blueInvoiceNo) || null == blueIssueTime || StringUtils.isBlank(blueInvoiceType)) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u5355\u636e\uff1a%s,\u5f85\u51b2\u84dd\u7968\u53f7\u7801\u3001\u5f85\u51b2\u84dd\u7968\u5f00\u7968\u65e5\u671f\u3001\u5f85\u51b2\u53d1\u7968\u79cd\u7c7b\u3001\u7ea2\u51b2\u539f\u56e0\u5fc5\u586b",
                        "RedConfirmHelper_12", "imc-bdm-common", new Object[0]), bill.getString("billno")));
            }
        } else {
            if (StringUtils.isBlank(redConfirmBillNo) || StringUtils.isBlank(blueInvoiceNo) || StringUtils.isBlank(redReason)
                    || null == blueIssueTime || StringUtils.isBlank(blueInvoiceType)) {
                throw new KDBizException(String.format(ResManager.loadKDString("\u5355\u636e\uff1a%s,\u7ea2\u5b57\u786e\u8ba4\u5355\u7f16\u53f7\u3001\u5f85\u51b2\u84dd\u7968\u53f7\u7801\u3001\u5f85\u51b2\u84dd\u7968\u5f00\u7968\u65e5\u671f\u3001\u5f85\u51b2\u53d1\u7968\u79cd\u7c7b\u3001\u7ea2\u51b2\u539f\u56e0\u5fc5\u586b",
                        "RedConfirmHelper_6", "imc-bdm-common", new Object[0]), bill.getString("billno")));
            }
        }
    }

    /**
     * description: 待开数据买受方手机、邮箱都为空时，从红字确认单填充.
     *
     * @param confirmBill : kd.bos.dataentity.entity.DynamicObject
     * @param invoice     : kd.bos.dataentity.entity.DynamicObject
     */
    public static void replaceWaitInvFromBillBuyerReceiveInvInfo(DynamicObject confirmBill, DynamicObject invoice) {
        // The confirmation bill's phone and email are read up front and copied together.
        String buyerPhone = confirmBill.getString("buyerphone");
        String buyerEmail = confirmBill.getString("buyeremail");

        // Copies only when both invoice fields are blank; if either is filled nothing changes, and
        // when copying, both are set even if the bill's values are null or blank.
        if (StringUtils.isBlank(invoice.getString("buyerphone"))
                && StringUtils.isBlank(invoice.getString("buyeremail"))) {
            invoice.set("buyerphone", buyerPhone);
            invoice.set("buyeremail", buyerEmail);
        }
    }
}
