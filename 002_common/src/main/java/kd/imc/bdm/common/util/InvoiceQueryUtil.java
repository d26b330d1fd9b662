/*
 * Answers an order lookup by finding the invoices linked to a seller's original bills and
 * returning them grouped by original bill number. Each public query loads the requested original
 * bills and reads their rows in sim_bill_inv_relation. From those rows it builds two TreeMaps,
 * target id to bill ids and bill id to target ids, and later lookups read them to attach a bill
 * number and a split/merge flag. Results come from VAT invoices, red info records, red confirm
 * bills and bill add invoice records, each turned into an OrderDetailVo. Each bill's tax deviation
 * is then spread over its invoices, and the API variant also normalises goods rows.
 */
package kd.imc.bdm.common.util;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Sets;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import kd.bos.dataentity.entity.DataEntityBase;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.enums.IssueStatusEnum;
import kd.imc.bdm.common.helper.bill.BillHelper;
import kd.imc.bdm.common.openapi.FindOrderOpenVo;
import kd.imc.bdm.common.openapi.InvoiceDetailVo;
import kd.imc.bdm.common.openapi.OrderDetailVo;

import org.apache.commons.lang3.ObjectUtils;

/**
 * Holds no per-call state in fields; every helper receives the relation maps and bill map built by
 * its caller, so those maps must come from the same getRelations result.
 */
public class InvoiceQueryUtil {
    private static final Log LOGGER = LogFactory.getLog(InvoiceQueryUtil.class);

    /**
     * Selected fields of sim_original_bill: id and billno key the two lookup maps,
     * splitormergeflag feeds getSplitOrMergeFlag and maintaxdeviation is the tax difference spread
     * across invoices.
     */
    private static final String originalBillField = String.join(",", "id", "billno", "splitormergeflag", "maintaxdeviation");

    /**
     * Full API lookup that also handles source type "C" bills, bill add invoices and red info
     * reached through target bill numbers, and normalises each goods row. The serial number is a
     * comma-separated list of original bill numbers. The result maps each bill number that has at
     * least one invoice to its OrderDetailVo list, so bills without results are absent rather than
     * mapped to an empty list.
     */
    public static Map<String /*billNo*/, List<OrderDetailVo>> queryInvoiceDataByBillNosForApi(FindOrderOpenVo vo) {
        // Splitting does no trimming: "A,B,A" gives {A, B}, while "A, B" gives "A" and " B", and
        // the second will not match a bill number.
        Set<String> inputOriginalBillNoSet = Sets.newHashSet(vo.getSerialNo().split(","));

        // Only bills with the given seller tax number are loaded, so a bill number belonging to
        // another seller yields nothing.
        DynamicObject[] billArr = BusinessDataServiceHelper.load("sim_original_bill", originalBillField, new QFilter("billno", "in", inputOriginalBillNoSet.toArray()).and("salertaxno", "=", vo.getSellerTaxpayerId()).toArray());
        Map<Long/*id*/, DynamicObject> originalBillMap = Stream.of(billArr).collect(Collectors.toMap(k -> k.getLong("id"), v -> v));
        // If two loaded bills share a bill number, Collectors.toMap throws IllegalStateException
        // here.
        Map<String /*billno*/, DynamicObject> originalBillNoMap = Stream.of(billArr).collect(Collectors.toMap(k -> k.getString("billno"), v -> v));
        DynamicObject[] relations = getRelations(billArr);
        // Relation rows link a source bill (sbillid) to a target document (tbillid); this map lets
        // a target find its bills, and the next one lets a bill count its targets.
        Map<Long /*inv*/, Set<Long>> invIdToBillIdMap = Stream.of(relations).collect(Collectors.groupingBy(k -> k.getLong("tbillid"), TreeMap::new, Collectors.mapping(v -> v.getLong("sbillid"), Collectors.toSet())));
        Map<Long /*bill*/, Set<Long>> billIdToInvIdMap = Stream.of(relations).collect(Collectors.groupingBy(k -> k.getLong("sbillid"), TreeMap::new, Collectors.mapping(v -> v.getLong("tbillid"), Collectors.toSet())));

        List<OrderDetailVo> voList = getAllInvoiceByBillNos(inputOriginalBillNoSet, invIdToBillIdMap, originalBillMap, billIdToInvIdMap, relations);

        // groupingBy only creates non-empty lists, so orderDetailSize below is at least one and
        // the division is never by zero.
        Map<String /*billNo*/, List<OrderDetailVo>> billNoOrderList = voList.stream().collect(Collectors.groupingBy(OrderDetailVo::getBillNo));
        Set<Map.Entry<String, List<OrderDetailVo>>> billEntries = billNoOrderList.entrySet();
        for (Map.Entry<String, List<OrderDetailVo>> billEntry : billEntries) {
            String billNo = billEntry.getKey();
            // A vo can carry a bill number outside the request, for example one taken from a
            // relation or bill add invoice map; its key is kept but its value is set to null.
            // Replacing the value of an existing key is not a structural change, so the entry-set
            // loop goes on without a ConcurrentModificationException.
            if (!inputOriginalBillNoSet.contains(billNo)) {
                billNoOrderList.put(billNo, null);
                continue;
            }
            // 原始单税差均摊到各张发票，最后一张发票承担余数
            BigDecimal originalTaxDiff = originalBillNoMap.get(billNo).getBigDecimal("maintaxdeviation");
            List<OrderDetailVo> orderDetailList = billEntry.getValue();
            int orderDetailSize = orderDetailList.size();
            // Worked example: a deviation of 0.10 over three invoices gives diff 0.03 (rounded
            // toward zero). The first two get 0.03 each and the last gets 0.10 - 0.06 = 0.04; a
            // deviation of -0.10 gives -0.03, -0.03 and -0.04.
            BigDecimal diff = originalTaxDiff.divide(new BigDecimal(orderDetailSize), 2, BigDecimal.ROUND_DOWN);
            for (int i = 0; i < orderDetailList.size(); i++) {
                OrderDetailVo detail = orderDetailList.get(i);
                if (i != orderDetailSize - 1) {
                    detail.setMergeDifferTaxAmount(diff);
                    originalTaxDiff = originalTaxDiff.subtract(diff);
                } else {
                    detail.setMergeDifferTaxAmount(originalTaxDiff);
                }
                List<InvoiceDetailVo> goods = detail.getGoods();
                // Seq numbers are made to start at zero: if no row already has seq 0, every row's
                // seq drops by one, so 1, 2, 3 become 0, 1, 2, while rows of an invoice that
                // already has a 0 keep theirs. detailRowNo is renumbered 1..n in list order either
                // way.
                boolean startZero = goods.stream().anyMatch(good1 -> good1.getSeq() == 0);
                int inx = 1;
                for (InvoiceDetailVo good : goods) {
                    if (!startZero) {
                        good.setSeq(good.getSeq() - 1);
                    }
                    good.setTaxFlag(detail.getTaxFlag());
                    good.setPrice(stripTrailingZeros(good.getPrice()));
                    good.setIncludeTaxPrice(stripTrailingZeros(good.getIncludeTaxPrice()));
                    good.setQuantity(stripTrailingZeros(good.getQuantity()));
                    good.setDetailRowNo(inx++);
                }
            }
        }
        return billNoOrderList;
    }

    /**
     * Normalises a numeric string: "12.500" becomes "12.5" and "100.00" becomes "100"
     * (toPlainString avoids "1E+2"). Blank or null input becomes "", and a string BigDecimal
     * cannot parse is returned unchanged.
     */
    private static String stripTrailingZeros(String str) {
        try {
            if (StringUtils.isBlank(str)) {
                return "";
            }
            return new BigDecimal(str).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return str;
        }

    }

    /**
     * Narrower lookup that reads only the relation targets themselves: red info records, VAT
     * invoices, and invoices reached through red confirm bills. It spreads the tax deviation but
     * leaves goods rows as loaded.
     */
    public static Map<String /*billNo*/, List<OrderDetailVo>> getInvoiceDataByOriginalBillNo(FindOrderOpenVo vo) {
        Set<String> inputOriginalBillNoSet = Sets.newHashSet(vo.getSerialNo().split(","));
        DynamicObject[] billArr = BusinessDataServiceHelper.load("sim_original_bill", originalBillField, new QFilter("billno", "in", inputOriginalBillNoSet.toArray()).and("salertaxno", "=", vo.getSellerTaxpayerId()).toArray());
        Map<Long/*id*/, DynamicObject> originalBillMap = Stream.of(billArr).collect(Collectors.toMap(k -> k.getLong("id"), v -> v));
        Map<String /*billno*/, DynamicObject> originalBillNoMap = Stream.of(billArr).collect(Collectors.toMap(k -> k.getString("billno"), v -> v));
        DynamicObject[] relations = getRelations(billArr);
        Map<Long /*inv*/, Set<Long>> invIdToBillIdMap = Stream.of(relations).collect(Collectors.groupingBy(k -> k.getLong("tbillid"), TreeMap::new, Collectors.mapping(v -> v.getLong("sbillid"), Collectors.toSet())));
        Map<Long /*bill*/, Set<Long>> billIdToInvIdMap = Stream.of(relations).collect(Collectors.groupingBy(k -> k.getLong("sbillid"), TreeMap::new, Collectors.mapping(v -> v.getLong("tbillid"), Collectors.toSet())));

        // Order matters: red info is read while the maps still hold the original target ids. Then
        // findRedConfirmVatInvoice rewrites red confirm entries to invoice ids in both maps, and
        // only after that are VAT invoices loaded by the map keys, so those invoices are included.
        List<OrderDetailVo> voList = findSimRedInfo(invIdToBillIdMap, originalBillMap, billIdToInvIdMap);
        findRedConfirmVatInvoice(invIdToBillIdMap, billIdToInvIdMap);
        voList.addAll(findSimVatInvoice(invIdToBillIdMap, originalBillMap, billIdToInvIdMap));

        Map<String /*billNo*/, List<OrderDetailVo>> billNoOrderList = voList.stream().collect(Collectors.groupingBy(OrderDetailVo::getBillNo));
        Set<Map.Entry<String, List<OrderDetailVo>>> billEntries = billNoOrderList.entrySet();
        for (Map.Entry<String, List<OrderDetailVo>> billEntry : billEntries) {
            String billNo = billEntry.getKey();
            // Same null marking and deviation split as the API variant; see the worked example
            // there.
            if (!inputOriginalBillNoSet.contains(billNo)) {

                billNoOrderList.put(billNo, null);
                continue;
            }
            // 原始单税差均摊到各张发票，最后一张发票承担余数
            BigDecimal originalTaxDiff = originalBillNoMap.get(billNo).getBigDecimal("maintaxdeviation");
            List<OrderDetailVo> orderDetailList = billEntry.getValue();
            int orderDetailSize = orderDetailList.size();
            BigDecimal diff = originalTaxDiff.divide(new BigDecimal(orderDetailSize), 2, BigDecimal.ROUND_DOWN);
            for (int i = 0; i < orderDetailList.size(); i++) {
                OrderDetailVo detail = orderDetailList.get(i);
                if (i != orderDetailSize - 1) {
                    detail.setMergeDifferTaxAmount(diff);
                    originalTaxDiff = originalTaxDiff.subtract(diff);
                } else {
                    detail.setMergeDifferTaxAmount(originalTaxDiff);
                }
            }
        }
        return billNoOrderList;
    }


    /**
     * Mutates both maps in place. For each red confirm bill among the relation targets, its entry
     * is removed from invIdToBillIdMap and re-added under the id of the VAT invoice with the same
     * org and an infocode equal to the confirm bill's number. Each linked bill's set then swaps
     * the old id for the new one. If no such invoice exists the entry stays removed, so that
     * confirm bill contributes no result.
     */
    private static void findRedConfirmVatInvoice(Map<Long /*inv*/, Set<Long>> invIdToBillIdMap, Map<Long /*bill*/, Set<Long>> billIdToInvIdMap) {
        QFilter filter = new QFilter("id", "in", invIdToBillIdMap.keySet());
        DynamicObject[] objs = BusinessDataServiceHelper.load("sim_red_confirm_bill", PropertieUtil.getAllPropertiesSplitByComma("sim_red_confirm_bill", true), filter.toArray());
        for (DynamicObject obj : objs) {
            Set<Long> removeBillIds = invIdToBillIdMap.remove(obj.getLong("id"));
            //根据红字确认单编号获取蓝字发票
            QFilter qFilter = new QFilter("orgid","=",DynamicObjectUtil.getDynamicObjectLongValue(obj.get("org"))).and("infocode", "=", obj.getString("number"));
            // No field list is given; only the id of the result is read below.
            DynamicObject invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", "", qFilter.toArray());
            if (invoice == null) {
                continue;
            }
            invIdToBillIdMap.put(invoice.getLong("id"), removeBillIds);
            //蓝字原始单对应的发票id更改
            for (Long removeBillId : removeBillIds) {
                Set<Long> invoiceIds = billIdToInvIdMap.get(removeBillId);
                // The swap happens only where the bill's set still contains the confirm bill id;
                // other sets are left unchanged.
                if (invoiceIds.remove(obj.getLong("id"))) {
                    invoiceIds.add(invoice.getLong("id"));
                }
            }
        }
    }

    /**
     * 获取该票据号的所有发票明细
     */
    private static List<OrderDetailVo> getAllInvoiceByBillNos(Set<String> billNos, Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap, DynamicObject[] relations) {
        // Re-reads the requested bills, limited to the ids already loaded for this seller, to get
        // the source type and the invoice code and number stored on each bill.
        DynamicObject[] originalBills = BusinessDataServiceHelper.load("sim_original_bill", String.join(",", "billsourcetype", "invoicecode", "invoiceno"), new QFilter("billno", "in", billNos).and("id", "in", originalBillMap.keySet()).toArray());
        List<DynamicObject> invalidBills = new ArrayList<>(originalBills.length);
        List<DynamicObject> validBills = new ArrayList<>(originalBills.length);
        for (DynamicObject originalBill : originalBills) {
            // Bills whose billsourcetype is "C" are matched to invoices by the code and number on
            // the bill; every other bill goes through relations and bill add invoice records.
            if ("C".equals(originalBill.getString("billsourcetype"))) {
                invalidBills.add(originalBill);
            } else {
                validBills.add(originalBill);
            }
        }
        List<OrderDetailVo> allInvoiceByBillNos = new ArrayList<>();
        allInvoiceByBillNos.addAll(getInvoiceByInvalidBills(invIdToBillIdMap, originalBillMap, billIdToInvIdMap, invalidBills));
        allInvoiceByBillNos.addAll(getInvoiceByValidBill(invIdToBillIdMap, originalBillMap, billIdToInvIdMap, validBills, relations));
        return allInvoiceByBillNos;
    }

    /**
     * Collects three kinds of result for bills not of source type "C". First come VAT invoices
     * whose billno is a relation's target bill number, then red info results for those same
     * numbers when not already present. Invoices attached through bill add invoice records are
     * added last, even when no relation has a target bill number.
     */
    private static List<OrderDetailVo> getInvoiceByValidBill(Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap, List<DynamicObject> validBills, DynamicObject[] relations) {
        List<OrderDetailVo> allInvoiceByBillNos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(validBills)) {
            Object[] billIds = validBills.stream().map(DataEntityBase::getPkValue).toArray();
            List<DynamicObject> list = Arrays.stream(relations).filter(relation -> StringUtils.isNotBlank(relation.getString("tbillno"))).collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(list)) {
                // Maps each target bill number to its source bill numbers;
                // assembleInvoiceByVatInvoice uses it to replace a result's bill number with the
                // one named by the relation.
                Map<Object, Set<Object>> sBillNoMapByTBillNo = Stream.of(relations).collect(Collectors.groupingBy(k -> k.get("tbillno"), TreeMap::new, Collectors.mapping(v -> v.get("sbillno"), Collectors.toSet())));
                List<String> tBillNos = list.stream().map(o -> o.getString("tbillno")).distinct().collect(Collectors.toList());
                DynamicObject[] invoiceList = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), new QFilter("billno", "in", tBillNos).toArray());
                for (DynamicObject invoice : invoiceList) {
                    allInvoiceByBillNos.add(assembleInvoiceByVatInvoice(invoice, invIdToBillIdMap, originalBillMap, billIdToInvIdMap, sBillNoMapByTBillNo));
                }
                List<OrderDetailVo> orderDetailVos = queryInvoiceByRedInfo(invIdToBillIdMap, originalBillMap, billIdToInvIdMap, sBillNoMapByTBillNo, tBillNos);
                for (OrderDetailVo orderDetailVo : orderDetailVos) {
                    // A red info result is skipped when a result with the same "code_number" key,
                    // such as "A_B", is already in the list, so a pair already returned from a VAT
                    // invoice is not added twice.
                    boolean exist = allInvoiceByBillNos.stream().anyMatch(a -> String.format("%s_%s", a.getInvoiceCode(), a.getInvoiceNumber()).equals(String.format("%s_%s", orderDetailVo.getInvoiceCode(), orderDetailVo.getInvoiceNumber())));
                    if (!exist) {
                        allInvoiceByBillNos.add(orderDetailVo);
                    }
                }
            }
            allInvoiceByBillNos.addAll(getInvoiceByBillAddInvoice(billIds, invIdToBillIdMap, originalBillMap, billIdToInvIdMap));
        }
        return allInvoiceByBillNos;
    }

    /**
     * Turns red info records whose billno is one of the target bill numbers into results. Status
     * "4" uses the invoices with the red info's code and number. Other statuses prefer a VAT
     * invoice sharing its infocode whose status is not "6", and use getInvoiceByRedInfo when the
     * infocode is blank or no such invoice exists.
     */
    private static List<OrderDetailVo> queryInvoiceByRedInfo(Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap, Map<Object, Set<Object>> sBillNoMapByTBillNo, List<String> tBillNos) {
        List<OrderDetailVo> allInvoiceByBillNos = new ArrayList<>();
        DynamicObject[] redInfos = BusinessDataServiceHelper.load("sim_red_info", PropertieUtil.getAllPropertiesSplitByComma("sim_red_info", true), new QFilter("billno", "in", tBillNos).toArray());
        for (DynamicObject redInfo : redInfos) {
            if ("4".equals(redInfo.getString("status"))) {
                //单据状态（步骤）4：通过发票代码+发票号码查询发票
                DynamicObject[] invoices = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true)
                        , getInvoiceByCodeAndNo(redInfo.getString("invoicecode"), redInfo.getString("invoiceno")).toArray());
                for (DynamicObject invoice : invoices) {
                    allInvoiceByBillNos.add(assembleInvoiceByVatInvoice(invoice, invIdToBillIdMap, originalBillMap, billIdToInvIdMap, sBillNoMapByTBillNo));
                }
            } else {
                //单据状态 ！=4：无票面信息编号时按红字信息组装；
                // 有票面信息编号时查询对应的非状态6发票，若有则以该发票信息显示，
                // 若没有再按红字信息组装

                if (StringUtils.isBlank(redInfo.getString("infocode"))) {
                    allInvoiceByBillNos.addAll(getInvoiceByRedInfo(redInfo, invIdToBillIdMap, originalBillMap, billIdToInvIdMap));
                } else {
                    DynamicObject invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), new QFilter("infocode", "=", redInfo.getString("infocode")).and("invoicestatus", "!=", "6").toArray());
                    if (invoice == null) {
                        allInvoiceByBillNos.addAll(getInvoiceByRedInfo(redInfo, invIdToBillIdMap, originalBillMap, billIdToInvIdMap));
                    } else {
                        allInvoiceByBillNos.add(assembleInvoiceByVatInvoice(invoice, invIdToBillIdMap, originalBillMap, billIdToInvIdMap, sBillNoMapByTBillNo));
                    }
                }
            }
        }
        return allInvoiceByBillNos;
    }

    /**
     * 获取票据号对应的所有作废后的发票开票信息
     */
    private static List<OrderDetailVo> getInvoiceByInvalidBills(Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap, List<DynamicObject> invalidBills) {
        List<OrderDetailVo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(invalidBills)) {

            QFilter qFilter = createFilterByInvoiceNos(invalidBills);
            DynamicObject[] invoices = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), qFilter.toArray());

            if (null != invoices && 0 < invoices.length) {
                for (DynamicObject invoice : invoices) {
                    result.add(assembleInvoiceByVatInvoice(invoice, invIdToBillIdMap, originalBillMap, billIdToInvIdMap, new HashMap<>()));
                }
            }
        }
        return result;
    }


    /**
     * Builds an OR filter of code-and-number pairs, one per bill. The seed pair "-1"/"-1" keeps
     * the filter valid when the list is empty, in which case it matches only invoices with that
     * code and number.
     */
    public static QFilter createFilterByInvoiceNos(List<DynamicObject> bills) {
        QFilter qFilter = new QFilter("invoicecode", "=", "-1").and("invoiceno", "=", "-1");
        for (DynamicObject bill : bills) {
            QFilter q = new QFilter("invoicecode", "=", bill.get("invoicecode")).and("invoiceno", "=", bill.get("invoiceno"));
            qFilter.or(q);
        }
        return qFilter;
    }

    /**
     * 列表编辑后的发票数据
     */
    private static List<OrderDetailVo> getInvoiceByBillAddInvoice(Object[] billIds, Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap) {
        List<OrderDetailVo> result = new ArrayList<>();
        QFilter addfilter = new QFilter("originalbillid", "in", billIds).and(BillHelper.notCancelFilter());
        DynamicObject[] billAddInvoices = BusinessDataServiceHelper.load("sim_bill_add_invoice", PropertieUtil.getAllPropertiesSplitByComma("sim_bill_add_invoice", false), addfilter.toArray());
        if (billAddInvoices != null && billAddInvoices.length > 0) {
            // Keys are "code_number" strings such as "A_B"; assembleInvoiceByVatInvoice looks up
            // the invoice's own pair here, so each result takes the bill number recorded on its
            // bill add invoice record.
            Map<Object, Set<Object>> billNoMapByInvoiceNo = Stream.of(billAddInvoices).collect(Collectors.groupingBy(k -> String.format("%s_%s", k.get("invoicecode"), k.get("invoiceno")), TreeMap::new, Collectors.mapping(v -> v.get("billno"), Collectors.toSet())));
            QFilter defaultFilter = new QFilter("invoicecode", "=", "-1").and("invoiceno", "=", "-1");
            for (DynamicObject billAddInvoice : billAddInvoices) {
                QFilter qFilter = new QFilter("invoicecode", "=", billAddInvoice.getString("invoicecode")).and(new QFilter("invoiceno", "=", billAddInvoice.getString("invoiceno")));
                defaultFilter.or(qFilter);
            }
            DynamicObject[] invoiceByEdit = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", false), defaultFilter.toArray());
            if (invoiceByEdit != null && 0 < invoiceByEdit.length) {
                for (DynamicObject invoice : invoiceByEdit) {
                    result.add(assembleInvoiceByVatInvoice(invoice, invIdToBillIdMap, originalBillMap, billIdToInvIdMap, billNoMapByInvoiceNo));
                }
            }
        }
        return result;
    }

    /**
     * Copies an invoice and its items into an OrderDetailVo. The bill number is set in three
     * steps, each later match overriding an earlier one: the first bill linked to the invoice id,
     * then the map entry for the invoice's billno, then the entry for its "code_number" key. With
     * several bills per invoice or per key, the Set's iteration order decides which is taken.
     */
    private static OrderDetailVo assembleInvoiceByVatInvoice(DynamicObject invoice, Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap, Map<Object, Set<Object>> sBillNoMapByTBillNo) {
        OrderDetailVo vo = DynamicObjectUtil.dynamicObject2Bean(OrderDetailVo.class, invoice);
        DynamicObjectCollection items = invoice.getDynamicObjectCollection("items");
        vo.setGoods(new ArrayList<>(items.size()));
        items.forEach(o -> vo.getGoods().add(DynamicObjectUtil.dynamicObject2Bean(InvoiceDetailVo.class, o)));

        vo.setOrgName(invoice.getDynamicObject("orgid").getString("name"));
        String invoiceBillNo = invoice.getString("billno");
        vo.setSerialNo(invoiceBillNo);
        vo.setInvoiceStatus(invoice.getInt("invoicestatus"));

        String invoiceCodeAndNo = String.format("%s_%s", invoice.get("invoicecode"), invoice.get("invoiceno"));

        long invoiceId = invoice.getLong("id");
        Set<Long> billIdSet = invIdToBillIdMap.get(invoiceId);
        if (!CollectionUtils.isEmpty(billIdSet)) {
            // If the invoice id has no relation entry, as for an invoice found only through bill
            // add invoice records, neither bill number nor flag is set from the relations.
            DynamicObject bill = originalBillMap.get(billIdSet.toArray(new Long[0])[0]);
            if (bill != null) {
                vo.setSplitOrMergeFlag(getSplitOrMergeFlag(billIdToInvIdMap, bill));
                vo.setBillNo(bill.getString("billno"));

            }
        }
        Set<Object> billNoSet = sBillNoMapByTBillNo.get(invoiceBillNo);
        if (!CollectionUtils.isEmpty(billNoSet)) {
            vo.setBillNo(billNoSet.toArray(new Object[0])[0].toString());
        }
        Set<Object> codeSet = sBillNoMapByTBillNo.get(invoiceCodeAndNo);
        if (!CollectionUtils.isEmpty(codeSet)) {
            vo.setBillNo(codeSet.toArray(new Object[0])[0].toString());
        }
        vo.setResult(invoice.getString("result"));
        return vo;
    }

    /**
     * 根据票面信息编号获取发票状态为6的结果信息
     */
    public static List<OrderDetailVo> getInvoiceByRedInfo(DynamicObject redInfo, Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap) {
        OrderDetailVo vo = DynamicObjectUtil.dynamicObject2Bean(OrderDetailVo.class, redInfo);
        String selectField = String.join(",", "invoicecode", "invoiceno", "invoicestatus", "orgid");
        String invoiceCode = redInfo.getString("invoicecode");
        String invoiceNo = redInfo.getString("invoiceno");
        List<OrderDetailVo> result = new ArrayList<>();
        if (StringUtils.isBlank(invoiceCode) || StringUtils.isBlank(invoiceNo)) {
            QFilter qFilter = new QFilter("infocode", "=", redInfo.getString("infocode"))
                    .and("orgid", "=", DynamicObjectUtil.getDynamicObjectLongValue(redInfo.get("org")))
                    .and("issuestatus", "=", IssueStatusEnum.ok.getCode())
                    .and("invoicestatus", "=", "6");
            DynamicObject[] invoices = BusinessDataServiceHelper.load("sim_vatinvoice", selectField, qFilter.toArray());
            if (invoices != null && 0 < invoices.length) {
                for (DynamicObject invoice : invoices) {
                    OrderDetailVo clone = (OrderDetailVo) ObjectUtils.clone(vo);
                    clone.setInvoiceStatus(Integer.parseInt("6"));
                    clone.setInvoiceCode(invoice.getString("invoicecode"));
                    clone.setInvoiceNumber(invoice.getString("invoiceno"));
                    result.add(clone);
                }
            }
        } else {
            result.add(vo);
        }
        result.forEach(a -> createInvoiceDetailByRedInfo(a, redInfo, invIdToBillIdMap, originalBillMap, billIdToInvIdMap));
        return result;
    }

    /**
     * Fills a vo from a red info record: fixed source, property and issue status values, a zero
     * red-able amount, and the red info's bill number, org name and items. Requires the red info
     * id to be a key of invIdToBillIdMap and its first bill to be in originalBillMap, since both
     * lookups are used without a check.
     */
    public static void createInvoiceDetailByRedInfo(OrderDetailVo orderDetailVo, DynamicObject redInfo, Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap) {
        orderDetailVo.setSerialNo(redInfo.getString("billno"));
        orderDetailVo.setInvoiceSource("3");
        orderDetailVo.setBuyerProperty(0);
        orderDetailVo.setInvoiceProperty(1);
        orderDetailVo.setCanRedAmount(BigDecimal.ZERO);
        orderDetailVo.setOrgName(redInfo.getDynamicObject("org").getString("name"));
        orderDetailVo.setIssueStatus("2");
        DynamicObject bill = originalBillMap.get(invIdToBillIdMap.get(redInfo.getLong("id")).toArray(new Long[0])[0]);
        orderDetailVo.setBillNo(bill.getString("billno"));
        orderDetailVo.setSplitOrMergeFlag(getSplitOrMergeFlag(billIdToInvIdMap, bill));
        DynamicObjectCollection items = redInfo.getDynamicObjectCollection("items");
        orderDetailVo.setGoods(new ArrayList<>(items.size()));
        items.forEach(o -> orderDetailVo.getGoods().add(DynamicObjectUtil.dynamicObject2Bean(InvoiceDetailVo.class, o)));
    }

    public static QFilter getInvoiceByCodeAndNo(String invoiceCode, String invoiceNo) {
        QFilter qFilter = new QFilter("invoiceno", "=", invoiceNo);
        qFilter.and("invoicecode", "=", invoiceCode);
        return qFilter;
    }

    /**
     * Returns the relation rows whose source is any of the given bills.
     */
    public static DynamicObject[] getRelations(DynamicObject[] inputOriginalBillArray) {
        QFilter filter = new QFilter("sbillid", "in", Arrays.stream(inputOriginalBillArray).map(DataEntityBase::getPkValue).toArray());
        return BusinessDataServiceHelper.load("sim_bill_inv_relation", PropertieUtil.getAllPropertiesSplitByComma("sim_bill_inv_relation"), filter.toArray());
    }

    /**
     * Loads red info records that are relation targets. A record with no code or number takes them
     * from the issued status "6" invoice with the same infocode and org, and is dropped when none
     * exists. Every kept record is then filled by createInvoiceDetailByRedInfo.
     */
    private static List<OrderDetailVo> findSimRedInfo(Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap) {
        QFilter filter = new QFilter("id", "in", invIdToBillIdMap.keySet());
        DynamicObject[] objs = BusinessDataServiceHelper.load("sim_red_info", PropertieUtil.getAllPropertiesSplitByComma("sim_red_info", true), filter.toArray());
        List<OrderDetailVo> voList = new ArrayList<>(objs.length);
        for (DynamicObject obj : objs) {
            OrderDetailVo vo = DynamicObjectUtil.dynamicObject2Bean(OrderDetailVo.class, obj);
            String invoiceCode = obj.getString("invoicecode");
            String invoiceNo = obj.getString("invoiceno");
            if (StringUtils.isBlank(invoiceCode) || StringUtils.isBlank(invoiceNo)) {
                //根据票面信息编号获取蓝字发票
                QFilter qFilter = new QFilter("infocode", "=", obj.getString("infocode"))
                        .and("orgid", "=", DynamicObjectUtil.getDynamicObjectLongValue(obj.get("org")))
                        .and("issuestatus", "=", IssueStatusEnum.ok.getCode())
                        .and("invoicestatus", "=", "6");
                DynamicObject invoice = BusinessDataServiceHelper.loadSingle("sim_vatinvoice", String.join(",", "invoicecode", "invoiceno", "invoicestatus", "orgid"), qFilter.toArray());
                // 票面信息编号对应的发票不存在时跳过
                if (invoice == null) {
                    continue;
                }
                vo.setInvoiceStatus(Integer.parseInt("6"));
                vo.setInvoiceCode(invoice.getString("invoicecode"));
                vo.setInvoiceNumber(invoice.getString("invoiceno"));
            }
            createInvoiceDetailByRedInfo(vo, obj, invIdToBillIdMap, originalBillMap, billIdToInvIdMap);
            voList.add(vo);

        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("BillInvoiceQuery-Api-RedInfo:" + JSON.toJSONString(voList));
        }
        return voList;
    }

    /**
     * Loads relation-target VAT invoices and converts them as assembleInvoiceByVatInvoice does,
     * but the bill number comes only from the first bill linked to the invoice id, which must
     * exist in originalBillMap.
     */
    private static List<OrderDetailVo> findSimVatInvoice(Map<Long, Set<Long>> invIdToBillIdMap, Map<Long, DynamicObject> originalBillMap, Map<Long, Set<Long>> billIdToInvIdMap) {
        QFilter filter = new QFilter("id", "in", invIdToBillIdMap.keySet());
        DynamicObject[] invoiceList = BusinessDataServiceHelper.load("sim_vatinvoice", PropertieUtil.getAllPropertiesSplitByComma("sim_vatinvoice", true), filter.toArray());
        List<OrderDetailVo> voList = new ArrayList<>(invoiceList.length);
        for (DynamicObject invoice : invoiceList) {
            OrderDetailVo vo = DynamicObjectUtil.dynamicObject2Bean(OrderDetailVo.class, invoice);
            DynamicObjectCollection items = invoice.getDynamicObjectCollection("items");
            vo.setGoods(new ArrayList<>(items.size()));
            items.forEach(o -> vo.getGoods().add(DynamicObjectUtil.dynamicObject2Bean(InvoiceDetailVo.class, o)));

            vo.setOrgName(invoice.getDynamicObject("orgid").getString("name"));
            vo.setSerialNo(invoice.getString("billno"));
            vo.setInvoiceStatus(invoice.getInt("invoicestatus"));
            // toArray(...)[0] takes whichever bill the Set yields first; with several bills per
            // invoice the choice follows Set iteration order.
            DynamicObject bill = originalBillMap.get(invIdToBillIdMap.get(invoice.getLong("id")).toArray(new Long[0])[0]);
            vo.setSplitOrMergeFlag(getSplitOrMergeFlag(billIdToInvIdMap, bill));
            vo.setBillNo(bill.getString("billno"));

            voList.add(vo);
        }
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("BillInvoiceQuery-Api-VatInvoice:" + JSON.toJSONString(voList));
        }
        return voList;
    }

    /**
     * Adjusts the stored flag by how many invoices the bill links to: with more than one, "2"
     * becomes "3" and "0" becomes "1". For example, flag "0" with invoice ids {10, 11} gives "1".
     * Any other flag, or a bill with at most one invoice or no map entry, keeps its stored value.
     */
    private static String getSplitOrMergeFlag(Map<Long, Set<Long>> billIdToInvIdMap, DynamicObject bill) {
        String splitOrMergeFlag = bill.getString("splitormergeflag");
        Set<Long> invoiceIdSet = billIdToInvIdMap.get(bill.getLong("id"));
        if (CollectionUtils.isEmpty(invoiceIdSet)) {
            return splitOrMergeFlag;
        }
        if ("2".equals(splitOrMergeFlag) && invoiceIdSet.size() > 1) {
            return "3";
        }
        if ("0".equals(splitOrMergeFlag) && invoiceIdSet.size() > 1) {
            return "1";
        }
        return splitOrMergeFlag;
    }

    /**
     * Loads every distinct relation target of the given bills from the entity named by its ttable,
     * one loadSingle per target. A target linked to several bills is loaded once, and the bill
     * number from the first relation row read is written into its billno. The change is only on
     * the loaded object; nothing here saves it.
     */
    public static List<DynamicObject> getInvoiceByRelationTableSBillId(List<Long> billIdList) {
        QFilter rFilter = new QFilter("sbillid", "in", billIdList);
        DynamicObject[] rInvObjs = BusinessDataServiceHelper.load("sim_bill_inv_relation", String.join(",", "tbillid", "sbillno", "ttable"), rFilter.toArray());
        List<DynamicObject> list = new ArrayList<>(rInvObjs.length);
        HashMap<Long, Long> map = new HashMap<>();
        for (DynamicObject rInvObj : rInvObjs) {
            if (!map.containsKey(rInvObj.getLong("tbillid"))) {
                map.put(rInvObj.getLong("tbillid"), rInvObj.getLong("tbillid"));
                DynamicObject dynamicObject = BusinessDataServiceHelper.loadSingle(rInvObj.getLong("tbillid"), rInvObj.getString("ttable"));
                dynamicObject.set("billno", rInvObj.getString("sbillno"));
                list.add(dynamicObject);
            }
        }
        return list;
    }
}
